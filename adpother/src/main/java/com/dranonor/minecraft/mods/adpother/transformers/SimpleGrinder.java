/*
 * The coal grinder tile reports the stack its tick shrinks first as fuel burned.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

public class SimpleGrinder
{
    public static class CoalGrinder extends FuelHook.Shrink
    {
        public CoalGrinder()
        {
            super("simplegrinder.tileentity.TileEntityCoalGrinder");
        }
    }
}
