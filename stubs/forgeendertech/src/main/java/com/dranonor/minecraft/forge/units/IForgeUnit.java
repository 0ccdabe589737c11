// Replacement for the forgeendertech library: a unit of a mod (block, item, ...) with its config and
// lifecycle hooks, which ForgeMod runs.
package com.dranonor.minecraft.forge.units;

import com.dranonor.minecraft.forge.configs.UnitConfig;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface IForgeUnit {
    /** The registry-style name of a class: VacuumBag gives "vacuum_bag". */
    static String getClassRegName(Class<?> cls) {
        return cls.getSimpleName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
    }

    @Nullable
    UnitConfig getConfig();

    default boolean isEnabled() {
        return true;
    }

    default void saveConfig() {
        if (getConfig() != null) {
            getConfig().save();
        }
    }

    default void onInit() {
    }

    @SideOnly(Side.CLIENT)
    default void onInitClient() {
    }

    default void onPostInit(FMLPostInitializationEvent event) {
    }
}
