// Replacement for the forgeendertech library: a one-dimensional array type.
package com.dranonor.minecraft.forge.coremod.descriptors;

public class ArrayDescriptor extends Types {
    private ArrayDescriptor(Types element) {
        super("[" + element);
    }

    public static ArrayDescriptor of(Types element) {
        return new ArrayDescriptor(element);
    }
}
