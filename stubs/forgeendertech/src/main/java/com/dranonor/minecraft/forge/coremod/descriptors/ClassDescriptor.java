// Replacement for the forgeendertech library: a class type, named in any separator form.
package com.dranonor.minecraft.forge.coremod.descriptors;

public class ClassDescriptor extends Types {
    /** The internal name ('/' and '$'), and the normal name ('.' and '$'). */
    public final String name;
    public final String normal;

    private ClassDescriptor(String className) {
        super("L" + internal(className) + ";");
        this.name = internal(className);
        this.normal = name.replace('/', '.');
    }

    public static ClassDescriptor from(String className) {
        return new ClassDescriptor(className);
    }

    /** Every '.' becomes '/', so mixed forms such as "a/b.C" are read too. */
    public static String internal(String className) {
        return className.replace('.', '/');
    }
}
