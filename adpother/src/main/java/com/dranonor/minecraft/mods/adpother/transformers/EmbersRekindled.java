/*
 * Two tiles, the bore and the steam engine, each report the stack their tick shrinks first to
 * WorldData as fuel burned by that tile.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

public class EmbersRekindled
{
    public static class EmberBore extends FuelHook.Shrink
    {
        public EmberBore()
        {
            super("teamroots.embers.tileentity.TileEntityBoreBottom");
        }
    }

    public static class SteamEngine extends FuelHook.Shrink
    {
        public SteamEngine()
        {
            super("teamroots.embers.tileentity.TileEntitySteamEngine");
        }
    }
}
