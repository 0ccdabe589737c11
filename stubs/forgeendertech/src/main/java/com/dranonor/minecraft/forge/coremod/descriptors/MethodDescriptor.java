// Replacement for the forgeendertech library: a method descriptor, immutable.
package com.dranonor.minecraft.forge.coremod.descriptors;

public class MethodDescriptor {
    public static final MethodDescriptor VOID = of(Types.VOID);

    private final Types returnType;
    private final String text;

    private MethodDescriptor(Types returnType, Types[] parameters) {
        StringBuilder builder = new StringBuilder("(");
        for (Types parameter : parameters) {
            builder.append(parameter);
        }
        this.returnType = returnType;
        this.text = builder.append(')').append(returnType).toString();
    }

    public static MethodDescriptor of(Types returnType) {
        return new MethodDescriptor(returnType, new Types[0]);
    }

    public MethodDescriptor withParameters(Types... parameters) {
        return new MethodDescriptor(returnType, parameters);
    }

    @Override
    public String toString() {
        return text;
    }
}
