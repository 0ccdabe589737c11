/*
 * Six transformers, one per essence furnace tier, each hook that tier's tile tick before its first
 * ItemStack.shrink and report the stack, with the tile, to WorldData.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

/**
 * Each essence furnace has its own tile class, Tile + the tier + Furnace.
 */
public class MysticalAgriculture
{
    /**
     * All six tiers share the same hook and differ only in the class they target.
     */
    private static abstract class Furnace extends FuelHook.Shrink
    {
        Furnace(String tier)
        {
            // The class name is built from the tier, so "Inferium" gives
            // com.blakebr0.mysticalagriculture.tileentity.furnace.TileInferiumFurnace. A tier
            // string must therefore match that part of the class name exactly, including case.
            super("com.blakebr0.mysticalagriculture.tileentity.furnace.Tile" + tier + "Furnace");
        }
    }

    public static class InferiumFurnace extends Furnace
    {
        public InferiumFurnace()
        {
            super("Inferium");
        }
    }

    public static class IntermediumFurnace extends Furnace
    {
        public IntermediumFurnace()
        {
            super("Intermedium");
        }
    }

    public static class PrudentiumFurnace extends Furnace
    {
        public PrudentiumFurnace()
        {
            super("Prudentium");
        }
    }

    public static class SuperiumFurnace extends Furnace
    {
        public SuperiumFurnace()
        {
            super("Superium");
        }
    }

    public static class SupremiumFurnace extends Furnace
    {
        public SupremiumFurnace()
        {
            super("Supremium");
        }
    }

    public static class UltimateFurnace extends Furnace
    {
        public UltimateFurnace()
        {
            super("Ultimate");
        }
    }
}
