/*
 * The generator tile reports its fuel, with itself, to WorldData before its tick's first
 * ItemStack.shrink.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

public class DraconicEvolution
{
    public static class Generator extends FuelHook.Shrink
    {
        public Generator()
        {
            super("com.brandon3055.draconicevolution.blocks.tileentity.TileGenerator");
        }
    }
}
