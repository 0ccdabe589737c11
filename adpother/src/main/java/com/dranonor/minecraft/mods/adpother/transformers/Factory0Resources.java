/*
 * The burner drill tile reports its fuel to WorldData before its tick's first ItemStack.shrink.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

public class Factory0Resources
{
    public static class BurnerDrill extends FuelHook.Shrink
    {
        public BurnerDrill()
        {
            super("factory0resources.tileentity.TileEntityBurnerDrill");
        }
    }
}
