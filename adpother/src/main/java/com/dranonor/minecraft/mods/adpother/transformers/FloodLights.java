/*
 * The carbon floodlight tile reports the stack its tick shrinks first to WorldData as fuel burned.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

public class FloodLights
{
    public static class CarbonFloodlight extends FuelHook.Shrink
    {
        public CarbonFloodlight()
        {
            super("de.keridos.floodlights.tileentity.TileEntityCarbonFloodlight");
        }
    }
}
