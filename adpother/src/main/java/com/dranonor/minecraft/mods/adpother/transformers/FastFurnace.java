/*
 * Hooks one furnace tile twice: the fuel its tick shrinks goes through the vanilla furnace hook,
 * and the item smeltItem shrinks is reported as burned.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

public class FastFurnace
{
    private static final String FURNACE = "shadows.fastfurnace.block.TileFastFurnace";

    public static class Burning extends Minecraft.FurnaceBurning
    {
        public Burning()
        {
            super(FURNACE);
        }
    }

    public static class Smelting extends Minecraft.FurnaceSmelting
    {
        public Smelting()
        {
            super(FURNACE);
        }
    }
}
