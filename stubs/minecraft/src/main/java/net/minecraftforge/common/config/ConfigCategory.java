// Stand-in for Forge's ConfigCategory: the properties of one section, in the order they were asked for.
package net.minecraftforge.common.config;

import java.util.LinkedHashMap;

public class ConfigCategory extends LinkedHashMap<String, Property> {
    private final String name;
    private String comment = "";

    public ConfigCategory(String name) { this.name = name; }

    public String getName() { return name; }
    public String getComment() { return comment; }
}
