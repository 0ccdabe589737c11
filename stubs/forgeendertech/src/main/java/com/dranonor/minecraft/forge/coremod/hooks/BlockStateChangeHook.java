// Replacement for the forgeendertech library: hands the subclass's handle(World, BlockPos, IBlockState, IBlockState) every block state change.
package com.dranonor.minecraft.forge.coremod.hooks;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.tree.MethodInsnNode;

public abstract class BlockStateChangeHook extends ForgeClassTransformer {
    @Override
    protected MethodSignature getTargetMethod() {
        return MethodSignature.WORLD_SET_BLOCK_STATE;
    }

    @Override
    protected MethodSignature getHandler() {
        return getDefaultHandlerWith(MethodDescriptor.VOID.withParameters(Classes.WORLD, Classes.BLOCK_POS, Classes.BLOCK_STATE, Classes.BLOCK_STATE));
    }

    /** Reached only once the chunk took the new state, so the old one is never null there. */
    @Override
    protected boolean isProperInstruction(MethodInsnNode node) {
        return MethodSignature.WORLD_MARK_AND_NOTIFY_BLOCK.complyWith(node);
    }

    /** Before the neighbours are notified. In setBlockState local 5 must hold the old state. */
    @Override
    protected void injectInstructions(InstructList instructions) {
        instructions.loadThis().loadObjFrom(1, "pos").loadObjFrom(5, "oldState").loadObjFrom(2, "newState")
                .invokeStatic(getHandler()).insertBefore();
    }
}
