package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.ClassDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;

public class RealisticTorches
{
    /**
     * A lit torch burns down on scheduled ticks, which the random tick hook never sees. Each time
     * updateTick schedules the next one, the torch is handed to WorldData.onBlockRandomTick.
     */
    public static class BlockTorch extends FuelHook
    {
        public BlockTorch()
        {
            super(MethodSignature.of("com.chaosthedude.realistictorches.blocks.BlockTorchLit", MethodDescriptor.VOID
                            .withParameters(Classes.WORLD, Classes.BLOCK_POS, Classes.BLOCK_STATE, Classes.RANDOM),
                            "updateTick", "func_180650_b"),
                    MethodSignature.of(Classes.WORLD.name, MethodDescriptor.VOID.withParameters(
                            Classes.BLOCK_POS, ClassDescriptor.from("net.minecraft.block.Block"), Types.INT),
                            "scheduleUpdate", "func_175684_a"),
                    Handlers.ON_BLOCK_RANDOM_TICK, false);
        }

        /**
         * Locals 1 and 2 must be the world and the position. The handler's Boolean is not used.
         */
        @Override
        protected void injectInstructions(InstructList instructions)
        {
            instructions
                    .loadObjFrom(1, "world")
                    .loadObjFrom(2, "pos")
                    .invokeStatic(getHandler())
                    .pop()
                    .insertBefore();
        }
    }
}
