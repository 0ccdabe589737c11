/*
 * The furnace tile, a nested class written with $, reports its fuel before its tick's first
 * shrink.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

public class EngineersDecor
{
    public static class DecorFurnace extends FuelHook.Shrink
    {
        public DecorFurnace()
        {
            super("wile.engineersdecor.blocks.BlockDecorFurnace$BTileEntity");
        }
    }
}
