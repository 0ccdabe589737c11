/*
 * Declares fuel hooks for two tile entity classes, each passing only its full class name to
 * FuelHook.Shrink.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

public class ZenFoundry
{
    public static class BurnerHeater extends FuelHook.Shrink
    {
        public BurnerHeater()
        {
            super("zenfoundry.tileentity.TileEntityBurnerHeater");
        }
    }

    public static class MoldStation extends FuelHook.Shrink
    {
        public MoldStation()
        {
            super("zenfoundry.tileentity.TileEntityMoldStation");
        }
    }
}
