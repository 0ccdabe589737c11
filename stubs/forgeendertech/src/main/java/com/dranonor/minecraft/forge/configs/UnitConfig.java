// Replacement for the forgeendertech library: one config file of a unit (or of several units of a
// class), read when built and written by save().
package com.dranonor.minecraft.forge.configs;

import com.dranonor.common.FloatBounds;
import com.dranonor.common.IntBounds;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraftforge.common.config.Configuration;

public class UnitConfig extends Configuration {
    public static final String EXTENSION = ".cfg";

    public UnitConfig(File file) {
        super(file);
    }

    public UnitConfig(File dir, String name) {
        this(new File(dir, name + EXTENSION));
    }

    /** Config files in dir, except those whose name (without extension) is in knownNames. */
    public static Iterable<Path> listCustomConfigs(File dir, @Nullable Set<String> knownNames) {
        List<Path> paths = new ArrayList<>();
        File[] files = dir.listFiles((d, name) -> name.endsWith(EXTENSION)
                && (knownNames == null || !knownNames.contains(name.substring(0, name.length() - EXTENSION.length()))));
        if (files != null) {
            for (File file : files) paths.add(file.toPath());
        }
        paths.sort(null);
        return paths;
    }

    /** Values out of bounds are brought within them; unreadable ones give def. */
    public int getInt(String category, String key, int def, IntBounds bounds, String comment) {
        int value = get(category, key, def, comment + " [range: " + bounds.getMin() + " ~ " + bounds.getMax() + ", default: " + def + "]",
                bounds.getMin(), bounds.getMax()).getInt();
        return Math.max(bounds.getMin(), Math.min(bounds.getMax(), value));
    }

    public float getFloat(String category, String key, float def, FloatBounds bounds, String comment) {
        float value = (float) get(category, key, def, comment + " [range: " + bounds.getMin() + " ~ " + bounds.getMax() + ", default: " + def + "]",
                bounds.getMin(), bounds.getMax()).getDouble();
        return Math.max(bounds.getMin(), Math.min(bounds.getMax(), value));
    }

    public boolean getBool(String category, String key, boolean def, String comment) {
        String value = get(category, key, def, comment + " [default: " + def + "]").getString();
        return value.equalsIgnoreCase("true") || !value.equalsIgnoreCase("false") && def;
    }

    public String getString(String category, String key, String def, String comment) {
        return get(category, key, def, comment + " [default: " + def + "]").getString();
    }

    /** Written as 0xaarrggbb; an unreadable value gives def. */
    public ColorARGB getColorARGB(String category, String key, ColorARGB def, String comment) {
        try {
            return ColorARGB.fromHex(getString(category, key, def.getHexARGB(), comment));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
