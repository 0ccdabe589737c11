// Replacement for the forgeendertech library: lets the subclass's handle(Vec3d, Entity) replace the sky colour the world computes.
package com.dranonor.minecraft.forge.coremod.hooks;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.MethodInsnNode;

public abstract class GetSkyColorHook extends ForgeClassTransformer {
    @Override
    protected MethodSignature getTargetMethod() {
        return MethodSignature.WORLD_GET_SKY_COLOR;
    }

    @Override
    protected MethodSignature getHandler() {
        return getDefaultHandlerWith(MethodDescriptor.of(Classes.VEC3D).withParameters(Classes.VEC3D, Classes.ENTITY));
    }

    /** The call that leaves the returned colour on the stack. */
    @Override
    protected boolean isProperInstruction(MethodInsnNode node) {
        return node.getNext() != null && node.getNext().getOpcode() == Opcodes.ARETURN;
    }

    /** [colour] becomes handle(colour, entity), the entity being getSkyColor's first parameter. */
    @Override
    protected void injectInstructions(InstructList instructions) {
        instructions.loadObjFrom(1, "entity").invokeStatic(getHandler()).insertAfter();
    }
}
