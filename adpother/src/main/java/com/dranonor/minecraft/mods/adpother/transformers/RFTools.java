/*
 * Reports the coal the generator tile uses. In checkStateServer, after the first decrStackSize
 * call, the returned ItemStack goes with the tile to WorldData.onFuelBurned, and a copy remains
 * for the original code.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

public class RFTools
{
    private static final String CLASS_NAME = "mcjty.rftools.blocks.generator.CoalGeneratorTileEntity";

    /**
     * Hooks the server tick after its decrStackSize, which returns the coal taken.
     */
    public static class CoalGenerator extends FuelHook
    {
        public CoalGenerator()
        {
            // Either name of decrStackSize counts as a match. The final true puts the hook after
            // the call, since the coal is its result.
            super(MethodSignature.of(CLASS_NAME, "checkStateServer", MethodDescriptor.VOID),
                    MethodSignature.of(CLASS_NAME, MethodDescriptor.of(Classes.ITEM_STACK).withParameters(Types.INT, Types.INT),
                            "decrStackSize", "func_70298_a"),
                    Handlers.ON_FUEL_BURNED_BY_TILE, true);
        }
    }
}
