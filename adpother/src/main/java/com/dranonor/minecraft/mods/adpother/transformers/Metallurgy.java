/*
 * Hooks the update method of two Metallurgy Reforged tile entities, the alloyer and the crusher,
 * so that the ItemStack.shrink call found there also reports the tile and the stack to the
 * item-fuel handler. BaseTileEntity holds all the logic. Each subclass only supplies the tile's
 * class name.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.tree.MethodInsnNode;

public class Metallurgy
{
    static abstract class BaseTileEntity extends ForgeClassTransformer
    {
        /**
         * Initialised while BaseTileEntity is being constructed, before any subclass field exists,
         * so getClassName must return a constant, as both subclasses do.
         */
        private MethodSignature targetMethod = MethodSignature
                .I_TICKABLE_UPDATE
                .with(getClassName());

        protected abstract String getClassName();

        /**
         * Opts into the base transformer's compatibility mode.
         */
        @Override
        public boolean isCompatibilityMode()
        {
            return true;
        }

        @Override
        protected MethodSignature getTargetMethod()
        {
            return this.targetMethod;
        }

        @Override
        protected MethodSignature getHandler()
        {
            return Handlers.ON_FUEL_BURNED_BY_TILE;
        }

        @Override
        protected boolean isProperInstruction(MethodInsnNode instruct)
        {
            return MethodSignature.ITEM_STACK_SHRINK.complyWith(instruct);
        }

        /**
         * Answers false whatever call matched, so the base transformer is not told to look for a
         * further shrink call.
         */
        @Override
        protected boolean shouldSearchNextInstruction(MethodInsnNode lastProperInstruct)
        {
            return false;
        }

        /**
         * Before shrink(n) the stack is [stack, n]. swap and dup give [n, stack, stack], this and
         * swap give [n, stack, this, stack] for handler(tile, stack), and a last swap restores
         * [stack, n] for the hooked shrink.
         */
        @Override
        protected void injectInstructions(InstructList instructions)
        {
            instructions
                    .swap()
                    .dup()
                    .loadThis()
                    .swap()
                    .invokeStatic(getHandler())
                    .swap()
                    .insertBefore();
        }
    }

    /**
     * Targets the alloyer tile's update method. The shared injection hooks its shrink call.
     */
    public static class Alloyer extends BaseTileEntity
    {
        @Override
        protected String getClassName()
        {
            return "it.hurts.metallurgy_reforged.tileentity.TileEntityAlloyer";
        }
    }

    /**
     * Targets the crusher tile the same way as Alloyer.
     */
    public static class Crusher extends BaseTileEntity
    {
        @Override
        protected String getClassName()
        {
            return "it.hurts.metallurgy_reforged.tileentity.TileEntityCrusher";
        }
    }
}
