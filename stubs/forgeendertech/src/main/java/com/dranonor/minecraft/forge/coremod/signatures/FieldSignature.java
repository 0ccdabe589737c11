// Replacement for the forgeendertech library: a field by owner, name and type.
package com.dranonor.minecraft.forge.coremod.signatures;

import com.dranonor.minecraft.forge.coremod.descriptors.ClassDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;

public class FieldSignature {
    public final ClassDescriptor className;
    public final String name;
    public final Types type;

    private FieldSignature(String className, String name, Types type) {
        this.className = ClassDescriptor.from(className);
        this.name = name;
        this.type = type;
    }

    public static FieldSignature of(String className, String name, Types type) {
        return new FieldSignature(className, name, type);
    }
}
