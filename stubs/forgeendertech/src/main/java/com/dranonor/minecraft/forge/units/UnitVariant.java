// Replacement for the forgeendertech library: a named variant (model) of a unit.
package com.dranonor.minecraft.forge.units;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.IStringSerializable;

public class UnitVariant {
    public final String name;
    public final int index;

    public UnitVariant(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /** One variant per constant, named by the constant's getName when it has one. */
    public static List<UnitVariant> listOf(Class<? extends Enum<?>> variants) {
        List<UnitVariant> list = new ArrayList<>();
        for (Enum<?> e : variants.getEnumConstants()) {
            list.add(new UnitVariant(e instanceof IStringSerializable ? ((IStringSerializable) e).func_176610_l() : e.name(), e.ordinal()));
        }
        return list;
    }

    @Override
    public String toString() {
        return name;
    }
}
