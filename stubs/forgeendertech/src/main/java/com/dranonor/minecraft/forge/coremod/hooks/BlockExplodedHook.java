// Replacement for the forgeendertech library: hands the subclass's handle(World, BlockPos, Explosion, IBlockState) each block an explosion removed.
package com.dranonor.minecraft.forge.coremod.hooks;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.signatures.FieldSignature;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.tree.MethodInsnNode;

public abstract class BlockExplodedHook extends ForgeClassTransformer {
    private static final FieldSignature WORLD = FieldSignature.of(Classes.EXPLOSION.name, "field_77287_j", Classes.WORLD);

    @Override
    protected MethodSignature getTargetMethod() {
        return MethodSignature.EXPLOSION_DO_EXPLOSION_B;
    }

    @Override
    protected MethodSignature getHandler() {
        return getDefaultHandlerWith(MethodDescriptor.VOID.withParameters(Classes.WORLD, Classes.BLOCK_POS, Classes.EXPLOSION, Classes.BLOCK_STATE));
    }

    @Override
    protected boolean isProperInstruction(MethodInsnNode node) {
        return MethodSignature.BLOCK_ON_BLOCK_EXPLODED.complyWith(node);
    }

    /** After the block is removed. In doExplosionB local 3 must hold the position and local 4 the state read before. */
    @Override
    protected void injectInstructions(InstructList instructions) {
        instructions.loadThis().getField(WORLD).loadObjFrom(3, "pos").loadThis().loadObjFrom(4, "state")
                .invokeStatic(getHandler()).insertAfter();
    }
}
