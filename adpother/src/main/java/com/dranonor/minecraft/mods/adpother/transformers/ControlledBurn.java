package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.tree.MethodInsnNode;

public class ControlledBurn
{
    /**
     * Controlled Burn's fire replaces the vanilla one and with it the BlockCaughtFire hook, so its
     * own tryCatchFire reports the block before it turns into fire or air.
     */
    public static class Fire extends ForgeClassTransformer
    {
        private final MethodSignature targetMethod = MethodSignature.BLOCK_FIRE_TRY_CATCH_FIRE
                .with("controlledburn.block.BlockFireControlled");

        @Override
        protected MethodSignature getTargetMethod()
        {
            return this.targetMethod;
        }

        @Override
        protected MethodSignature getHandler()
        {
            return Handlers.ON_BLOCK_CAUGHT_FIRE;
        }

        /**
         * The block becomes fire in one branch and air in the other, so both calls are hooked.
         */
        @Override
        protected boolean isProperInstruction(MethodInsnNode instruct)
        {
            return MethodSignature.WORLD_SET_BLOCK_STATE.complyWith(instruct)
                    || MethodSignature.WORLD_SET_BLOCK_TO_AIR.complyWith(instruct);
        }

        /**
         * Locals 1 and 2 must be the world and the position of the burning block.
         */
        @Override
        protected void injectInstructions(InstructList instructions)
        {
            instructions
                    .loadObjFrom(1, "world")
                    .loadObjFrom(2, "pos")
                    .invokeStatic(getHandler())
                    .insertBefore();
        }
    }
}
