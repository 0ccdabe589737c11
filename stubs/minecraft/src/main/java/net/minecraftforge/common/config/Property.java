// Stand-in for Forge's config Property: a value (or list) kept as text, with type, default, bounds and comment.
package net.minecraftforge.common.config;

import java.util.Arrays;

public class Property {
    public enum Type { STRING, INTEGER, BOOLEAN, DOUBLE }

    private final String name;
    private String value, defaultValue, comment = "", minValue, maxValue;
    private String[] values, defaultValues;
    private Type type;

    public Property(String name, String value, Type type) { this.name = name; this.value = value; this.type = type; }
    public Property(String name, String[] values, Type type) { this.name = name; this.values = values; this.type = type; }

    Property define(Type type, String def, String[] defs, String comment, Object min, Object max) {
        this.type = type;
        defaultValue = def;
        defaultValues = defs;
        this.comment = comment == null ? "" : comment;
        minValue = min == null ? null : min.toString();
        maxValue = max == null ? null : max.toString();
        return this;
    }

    public String getName() { return name; }
    public boolean isList() { return values != null; }
    public String getComment() { return comment; }

    public String getString() { return value; }
    public String[] getStringList() { return values; }
    /**
     * Goes through getDouble, so "2.7" gives 2; Forge parses an int and would return the default.
     */
    public int getInt() { return (int) getDouble(); }
    public double getDouble() { try { return Double.parseDouble(value); } catch (NumberFormatException e) { return Double.parseDouble(defaultValue); } }

    @Override public String toString() { return isList() ? Arrays.toString(values) : value; }
}
