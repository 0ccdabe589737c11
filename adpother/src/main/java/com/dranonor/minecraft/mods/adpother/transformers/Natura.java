/*
 * The netherrack furnace tile reports the stack its tick shrinks first, with itself, to WorldData.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

public class Natura
{
    public static class NetherrackFurnace extends FuelHook.Shrink
    {
        public NetherrackFurnace()
        {
            super("com.progwml6.natura.nether.block.furnace.tile.TileNetherrackFurnace");
        }
    }
}
