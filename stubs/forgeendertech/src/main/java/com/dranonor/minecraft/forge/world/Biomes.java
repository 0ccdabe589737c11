// Replacement for the forgeendertech library: per-biome config files in config/<modid>/biomes/, each
// naming its biome by id and overriding values only while enabled.
package com.dranonor.minecraft.forge.world;

import com.dranonor.common.IntBounds;
import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.UnitConfig;

import java.io.File;

import net.minecraft.world.biome.Biome;

public class Biomes {
    private static final String CATEGORY = "Biome";

    public static File getConfigsBaseDir(ForgeMod mod) {
        return new File(mod.getConfig().getConfigDir(), "biomes");
    }

    /** The file of the biome, named after its registry name. */
    public static UnitConfig createConfigFor(ForgeMod mod, Biome biome) {
        UnitConfig config = new UnitConfig(getConfigsBaseDir(mod), String.valueOf(biome.getRegistryName()).replace(':', '_'));
        getId(config, Biome.func_185362_a(biome));
        isConfigEnabled(config);
        return config;
    }

    public static int getId(UnitConfig config) {
        return getId(config, -1);
    }

    private static int getId(UnitConfig config, int def) {
        return config.getInt(CATEGORY, "id", def, IntBounds.from(-1, Integer.MAX_VALUE), "Id of the biome the values below apply to.");
    }

    public static boolean isConfigEnabled(UnitConfig config) {
        return config.getBool(CATEGORY, "enabled", false, "If true, the values below replace the defaults in this biome.");
    }

    public static void logMissingId(ForgeMod mod, UnitConfig config) {
        mod.getLogger().warn("No biome with id " + getId(config) + " for " + config.getConfigFile());
    }
}
