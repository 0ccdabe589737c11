package com.dranonor.minecraft.mods.adpother.transformers;

/**
 * The blast furnace and smoker tile.
 */
public class FutureMC
{
    public static class AdvancedFurnace extends FuelHook.Shrink
    {
        public AdvancedFurnace()
        {
            super("thedarkcolour.futuremc.tile.TileFurnaceAdvanced");
        }
    }
}
