/*
 * The air compressor tile reports its burned fuel to WorldData before its tick's first
 * ItemStack.shrink.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

public class PneumaticCraft
{
    public static class AirCompressor extends FuelHook.Shrink
    {
        public AirCompressor()
        {
            super("me.desht.pneumaticcraft.common.tileentity.TileEntityAirCompressor");
        }
    }
}
