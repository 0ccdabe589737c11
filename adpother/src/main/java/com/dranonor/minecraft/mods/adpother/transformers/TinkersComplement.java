/*
 * Hooks the high oven with the three-argument Shrink form. That form names the method to patch,
 * the call to look for inside it and the handler to call, instead of taking a class name alone.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

public class TinkersComplement
{
    /**
     * The high oven burns solid fuel in its own consumeFuel.
     */
    public static class HighOven extends FuelHook.Shrink
    {
        /**
         * The arguments are the method searched, the ItemStack shrink call inside it, and the tile
         * fuel handler.
         */
        public HighOven()
        {
            super(MethodSignature.of("knightminer.tcomplement.steelworks.tileentity.TileHighOven", "consumeFuel",
                            MethodDescriptor.VOID),
                    MethodSignature.ITEM_STACK_SHRINK, Handlers.ON_FUEL_BURNED_BY_TILE);
        }
    }
}
