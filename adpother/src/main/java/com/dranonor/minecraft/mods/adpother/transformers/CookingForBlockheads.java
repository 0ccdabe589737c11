/*
 * The oven tile reports its fuel to WorldData before the first ItemStack.shrink in its tick.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

public class CookingForBlockheads
{
    public static class Oven extends FuelHook.Shrink
    {
        public Oven()
        {
            super("net.blay09.mods.cookingforblockheads.tile.TileOven");
        }
    }
}
