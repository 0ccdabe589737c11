package com.dranonor.minecraft.mods.adpother.transformers;

/**
 * The shared base of the combustion machines.
 */
public class Pyrotech
{
    public static class TileCombustion extends FuelHook.Shrink
    {
        public TileCombustion()
        {
            super("com.codetaylor.mc.pyrotech.modules.tech.machine.tile.spi.TileCombustionWorkerBase");
        }
    }
}
