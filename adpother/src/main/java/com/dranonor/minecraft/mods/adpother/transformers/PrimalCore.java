package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

public class PrimalCore
{
    /**
     * Primal's fire pits, forges and kilns burn their fuel through the static
     * RecipeHelper.consumeFuel(world, pos, fuel), which has no tile to report with, so it reports
     * at the position.
     */
    public static class RecipeHelper extends FuelHook.Shrink
    {
        public RecipeHelper()
        {
            super(MethodSignature.of("nmd.primal.core.common.helper.RecipeHelper", "consumeFuel",
                            MethodDescriptor.VOID.withParameters(Classes.WORLD, Classes.BLOCK_POS, Classes.ITEM_STACK)),
                    MethodSignature.ITEM_STACK_SHRINK, Handlers.ON_FUEL_BURNED_AT_AMOUNT);
        }

        /**
         * Before shrink the stack is [stack, n]. dup copies n, and each swap moves it up past
         * the world, the position and the stack (locals 0 to 2), giving handler(world, pos,
         * stack, n) over the untouched [stack, n].
         */
        @Override
        protected void injectInstructions(InstructList instructions)
        {
            instructions
                    .dup()
                    .loadObjFrom(0, "world")
                    .swap()
                    .loadObjFrom(1, "pos")
                    .swap()
                    .loadObjFrom(2, "fuel")
                    .swap()
                    .invokeStatic(getHandler())
                    .insertBefore();
        }
    }
}
