/*
 * The FurnaceTE tile reports its fuel to WorldData before its tick's first ItemStack.shrink.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

public class ImmersiveCraft
{
    public static class FurnaceTE extends FuelHook.Shrink
    {
        public FurnaceTE()
        {
            super("mctmods.immersivecraft.tileentities.FurnaceTE");
        }
    }
}
