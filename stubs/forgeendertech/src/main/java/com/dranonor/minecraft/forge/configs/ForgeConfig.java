// Replacement for the forgeendertech library: config getters that give the default for a null config.
package com.dranonor.minecraft.forge.configs;

import com.dranonor.common.FloatBounds;
import com.dranonor.common.IntBounds;

import javax.annotation.Nullable;

public class ForgeConfig {
    public static int getInt(@Nullable UnitConfig cfg, String category, String key, int def, IntBounds bounds, String comment) {
        return cfg == null ? def : cfg.getInt(category, key, def, bounds, comment);
    }

    public static float getFloat(@Nullable UnitConfig cfg, String category, String key, float def, FloatBounds bounds, String comment) {
        return cfg == null ? def : cfg.getFloat(category, key, def, bounds, comment);
    }

    public static boolean getBool(@Nullable UnitConfig cfg, String category, String key, boolean def, String comment) {
        return cfg == null ? def : cfg.getBool(category, key, def, comment);
    }

    public static String getString(@Nullable UnitConfig cfg, String category, String key, String def, String comment) {
        return cfg == null ? def : cfg.getString(category, key, def, comment);
    }

    public static ColorARGB getColorARGB(@Nullable UnitConfig cfg, String category, String key, ColorARGB def, String comment) {
        return cfg == null ? def : cfg.getColorARGB(category, key, def, comment);
    }
}
