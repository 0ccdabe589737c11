// Replacement for the forgeendertech library: the mod's main config file, config/<modid>.cfg; the
// per-unit files go to config/<modid>/.
package com.dranonor.minecraft.forge.configs;

import com.dranonor.common.IntBounds;
import com.dranonor.minecraft.forge.ForgeBounds;
import com.dranonor.minecraft.forge.math.Percentage;

import java.io.File;

import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public abstract class ModConfig extends UnitConfig {
    public static final IntBounds BOUNDS_PERCENTAGE_SLIDER = ForgeBounds.PERCENTAGE.getIntBounds();

    private final File configDir;

    public ModConfig(String modId, FMLPreInitializationEvent event) {
        super(new File(event.getModConfigurationDirectory(), modId + EXTENSION));
        configDir = new File(event.getModConfigurationDirectory(), modId);
    }

    /** Reads the settings into the mod; runs at load and again after the file changed. */
    public abstract void init();

    /** Reads the file again, applies it through init() and writes it back complete. */
    public void reload() {
        load();
        init();
        save();
    }

    public File getConfigDir() {
        return configDir;
    }

    public Percentage getPercentage(String category, String key, int defPercent, IntBounds bounds, String comment) {
        return Percentage.value(getInt(category, key, defPercent, bounds, comment));
    }
}
