// Stand-in for Minecraft 1.12.2's PropertyEnum: the constants of an enum as property values.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collection;

import net.minecraft.util.IStringSerializable;

/**
 * Unlike vanilla, no duplicate-name check, no lookup of values by name and no equality by name and
 * values.
 */
public class PropertyEnum<T extends Enum<T> & IStringSerializable> implements IProperty<T> {
    private final String name;
    private final Class<T> valueClass;

    protected PropertyEnum(String name, Class<T> valueClass) { this.name = name; this.valueClass = valueClass; }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177709_a(String name, Class<T> clazz) { return new PropertyEnum<>(name, clazz); }

    @Override public String func_177701_a() { return name; }
    @Override public Collection<T> func_177700_c() { return Arrays.asList(valueClass.getEnumConstants()); }
    @Override public Class<T> func_177699_b() { return valueClass; }
}
