package com.dranonor.minecraft.mods.adpother.transformers;

public class BetterWithMods
{
    /** BWM's furnace tile takes the place of the vanilla one. */
    public static class Furnace extends Minecraft.FurnaceBurning
    {
        public Furnace()
        {
            super("betterwithmods.common.tile.TileFurnace");
        }
    }
}
