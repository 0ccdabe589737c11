/*
 * Declares one fuel hook per listed class. Each nested type passes only the class's full name to
 * the single-argument FuelHook.Shrink constructor, which sets up the rest of the hook.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

public class TechReborn
{
    public static class TileIronAlloyFurnace extends FuelHook.Shrink
    {
        public TileIronAlloyFurnace()
        {
            super("techreborn.tiles.TileIronAlloyFurnace");
        }
    }

    public static class TileIronFurnace extends FuelHook.Shrink
    {
        public TileIronFurnace()
        {
            super("techreborn.tiles.TileIronFurnace");
        }
    }

    public static class TileSolidFuelGenerator extends FuelHook.Shrink
    {
        public TileSolidFuelGenerator()
        {
            super("techreborn.tiles.generator.TileSolidFuelGenerator");
        }
    }
}
