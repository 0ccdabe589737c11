/*
 * The iron furnace tile reports the stack its tick shrinks first as fuel burned.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

public class MoreFurnaces
{
    public static class IronFurnace extends FuelHook.Shrink
    {
        public IronFurnace()
        {
            super("cubex2.mods.morefurnaces.tileentity.TileEntityIronFurnace");
        }
    }
}
