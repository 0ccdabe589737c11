// Replacement for the forgeendertech library: a field, parameter or return type by its JVM descriptor; the constants are primitives.
package com.dranonor.minecraft.forge.coremod.descriptors;

public class Types {
    public static final Types INT = new Types("I");
    public static final Types BOOLEAN = new Types("Z");
    public static final Types FLOAT = new Types("F");
    public static final Types VOID = new Types("V");

    /** The type itself, so a constant and its descriptor can be passed alike. */
    public final Types descriptor = this;
    private final String text;

    protected Types(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
