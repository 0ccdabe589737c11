// Stand-in for Minecraft 1.12.2's PropertyInteger: the integers min..max as property values.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PropertyInteger implements IProperty<Integer> {
    private final String name;
    private final List<Integer> allowedValues = new ArrayList<>();

    /**
     * Vanilla throws for min below 0 or max not above min; this stub checks neither.
     */
    protected PropertyInteger(String name, int min, int max) {
        this.name = name;
        for (int i = min; i <= max; ++i) allowedValues.add(i);
    }

    public static PropertyInteger func_177719_a(String name, int min, int max) { return new PropertyInteger(name, min, max); }

    @Override public String func_177701_a() { return name; }
    @Override public Collection<Integer> func_177700_c() { return allowedValues; }
    @Override public Class<Integer> func_177699_b() { return Integer.class; }
}
