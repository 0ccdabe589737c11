// Replacement for the forgeendertech library: hands the subclass's handle(World, BlockPos, IBlockState) each place where lava meets water.
package com.dranonor.minecraft.forge.coremod.hooks;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.tree.MethodInsnNode;

public abstract class LavaTouchesWaterHook extends ForgeClassTransformer {
    @Override
    protected MethodSignature getTargetMethod() {
        return MethodSignature.BLOCK_LIQUID_CHECK_FOR_MIXING;
    }

    @Override
    protected MethodSignature getHandler() {
        return getDefaultHandlerWith(MethodDescriptor.VOID.withParameters(Classes.WORLD, Classes.BLOCK_POS, Classes.BLOCK_STATE));
    }

    /** Every mixing branch ends with the mix effects. */
    @Override
    protected boolean isProperInstruction(MethodInsnNode node) {
        return MethodSignature.BLOCK_LIQUID_TRIGGER_MIX_EFFECTS.complyWith(node);
    }

    /** With checkForMixing's own parameters: world, pos and the lava's state. */
    @Override
    protected void injectInstructions(InstructList instructions) {
        instructions.loadObjFrom(1, "world").loadObjFrom(2, "pos").loadObjFrom(3, "state").invokeStatic(getHandler()).insertBefore();
    }
}
