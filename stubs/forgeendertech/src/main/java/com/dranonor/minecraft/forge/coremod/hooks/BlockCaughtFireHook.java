// Replacement for the forgeendertech library: hands the subclass's handle(World, BlockPos) a block that fire is about to replace.
package com.dranonor.minecraft.forge.coremod.hooks;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.tree.MethodInsnNode;

public abstract class BlockCaughtFireHook extends ForgeClassTransformer {
    @Override
    protected MethodSignature getTargetMethod() {
        return MethodSignature.BLOCK_FIRE_TRY_CATCH_FIRE;
    }

    @Override
    protected MethodSignature getHandler() {
        return getDefaultHandlerWith(MethodDescriptor.VOID.withParameters(Classes.WORLD, Classes.BLOCK_POS));
    }

    /** The burning block becomes fire or air; each branch is hooked. */
    @Override
    protected boolean isProperInstruction(MethodInsnNode node) {
        return MethodSignature.WORLD_SET_BLOCK_STATE.complyWith(node) || MethodSignature.WORLD_SET_BLOCK_TO_AIR.complyWith(node);
    }

    /** Before the block is replaced, with tryCatchFire's own world and pos parameters. */
    @Override
    protected void injectInstructions(InstructList instructions) {
        instructions.loadObjFrom(1, "world").loadObjFrom(2, "pos").invokeStatic(getHandler()).insertBefore();
    }
}
