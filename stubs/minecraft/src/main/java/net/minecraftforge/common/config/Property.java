// Stand-in for Forge's config Property: a value (or list) kept as text, with type, default, bounds and comment.
package net.minecraftforge.common.config;

import java.util.Arrays;

public class Property {
    public enum Type { STRING, INTEGER, BOOLEAN, DOUBLE }

    private final String name;
    private String value, defaultValue, comment = "", minValue, maxValue;
    private String[] values, defaultValues;
    private Type type;
    private boolean changed;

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
    public Type getType() { return type; }
    public boolean isList() { return values != null; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public boolean hasChanged() { return changed; }
    void saved() { changed = false; }

    public String getString() { return value; }
    public String[] getStringList() { return values; }
    public boolean getBoolean() { return Boolean.parseBoolean(value); }
    public int getInt() { return (int) getDouble(); }
    public double getDouble() { try { return Double.parseDouble(value); } catch (NumberFormatException e) { return Double.parseDouble(defaultValue); } }

    public Property set(String value) { changed |= !value.equals(this.value); this.value = value; return this; }
    public Property set(String[] values) { changed |= !Arrays.equals(values, this.values); this.values = values; return this; }
    public Property set(int value) { return set(Integer.toString(value)); }
    public Property set(double value) { return set(Double.toString(value)); }
    public Property set(boolean value) { return set(Boolean.toString(value)); }
    @Override public String toString() { return isList() ? Arrays.toString(values) : value; }
}
