/*
 * Both transformers target the same iron furnace tile. Burning reports the fuel its tick shrinks
 * under the furnace hook's switch, and Smelting reports the input that smeltItem shrinks.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

public class FurnaceOverhaul
{
    private static final String FURNACE = "furnaceoverhaul.tileentity.TileEntityIronFurnace";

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
