package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

public class RealisticBlockPhysics
{
    /**
     * A block that collapses into a falling block breaks without any break event, so the static
     * FallingBlock.fall(world, pos, state) reports it as broken before it spawns the falling
     * entity.
     */
    public static class FallingBlock extends FuelHook
    {
        public FallingBlock()
        {
            super(MethodSignature.of("com.realisticblockphysics.physics.FallingBlock", "fall",
                            MethodDescriptor.VOID.withParameters(Classes.WORLD, Classes.BLOCK_POS, Classes.BLOCK_STATE)),
                    MethodSignature.of(Classes.WORLD.name, MethodDescriptor.of(Types.BOOLEAN).withParameters(Classes.ENTITY),
                            "spawnEntity", "func_72838_d"),
                    Handlers.ON_BLOCK_BROKEN, false);
        }

        /**
         * Locals 0 to 2 must be the world, the position and the state of the block.
         */
        @Override
        protected void injectInstructions(InstructList instructions)
        {
            instructions
                    .loadObjFrom(0, "world")
                    .loadObjFrom(1, "pos")
                    .loadObjFrom(2, "state")
                    .invokeStatic(getHandler())
                    .insertBefore();
        }
    }
}
