/*
 * Reads one semicolon-separated config string as a list. Each getValues call reads the value
 * again, with the defaults joined by "; " as its default, and returns the trimmed, non-empty
 * entries.
 */
package com.dranonor.minecraft.mods.adpother.config;

import com.dranonor.minecraft.forge.configs.ForgeConfig;
import com.dranonor.minecraft.forge.configs.UnitConfig;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * A list of entries kept in one config value, separated by ';'. Defaults are added before the
 * value is first read.
 */
public class ConfigList {

    private final UnitConfig config;
    private final String category;
    private final String key;
    private final String comment;
    /**
     * Each addDefaultValues call adds one chunk, which may itself hold several entries.
     */
    private final List<String> defaults = new ArrayList<>();

    public ConfigList(@Nullable UnitConfig config, String category, String key, String comment) {
        this.config = config;
        this.category = category;
        this.key = key;
        this.comment = comment;
    }

    public void addDefaultValues(String values) {
        defaults.add(values);
    }

    public List<String> getValues() {
        final List<String> values = new ArrayList<>();
        // Example: " a; ;b " yields [a, b].
        for (String value : ForgeConfig.getString(config, category, key, String.join("; ", defaults), comment + "\nEntries are separated by ';'.").split(";"))
            if (!value.trim().isEmpty())
                values.add(value.trim());
        return values;
    }
}
