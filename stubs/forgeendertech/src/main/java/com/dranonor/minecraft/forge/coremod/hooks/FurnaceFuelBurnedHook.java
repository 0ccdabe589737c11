// Replacement for the forgeendertech library: hands the subclass's handle(TileEntity, ItemStack) the fuel a vanilla furnace burns.
package com.dranonor.minecraft.forge.coremod.hooks;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.tree.MethodInsnNode;

public abstract class FurnaceFuelBurnedHook extends ForgeClassTransformer {
    private static final MethodSignature TARGET = MethodSignature.I_TICKABLE_UPDATE.with("net.minecraft.tileentity.TileEntityFurnace");

    @Override
    protected MethodSignature getTargetMethod() {
        return TARGET;
    }

    @Override
    protected MethodSignature getHandler() {
        return getDefaultHandlerWith(MethodDescriptor.VOID.withParameters(Classes.TILE_ENTITY, Classes.ITEM_STACK));
    }

    @Override
    protected boolean isProperInstruction(MethodInsnNode node) {
        return MethodSignature.ITEM_STACK_SHRINK.complyWith(node);
    }

    /** The first shrink in update takes the fuel; the smelted input shrinks in another method. */
    @Override
    protected boolean shouldSearchNextInstruction(MethodInsnNode lastProperNode) {
        return false;
    }

    /** Before shrink the stack is [fuel, n]: the handler gets (furnace, fuel) while its count is whole, then [fuel, n] is restored. */
    @Override
    protected void injectInstructions(InstructList instructions) {
        instructions.swap().dup().loadThis().swap().invokeStatic(getHandler()).swap().insertBefore();
    }
}
