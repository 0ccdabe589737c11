/*
 * Reports the fuel the Stirling generator tile takes in processTasks. The handler is inserted
 * after the first matching decrStackSize call. It receives the tile and the returned ItemStack,
 * and a copy of that stack stays on the operand stack for the code that follows.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

public class EnderIO
{
    private static final String CLASS_NAME = "crazypants.enderio.machines.machine.generator.stirling.TileStirlingGenerator";

    /**
     * Hooks processTasks after its decrStackSize, which returns the fuel item taken.
     */
    public static class StirlingGenerator extends FuelHook
    {
        public StirlingGenerator()
        {
            // Either name of decrStackSize counts as a match. The final true places the hook after
            // the call, because the fuel is its result and not one of its arguments.
            super(MethodSignature.of(CLASS_NAME, "processTasks",
                            MethodDescriptor.of(Types.BOOLEAN).withParameters(Types.BOOLEAN)),
                    MethodSignature.of(CLASS_NAME, MethodDescriptor.of(Classes.ITEM_STACK).withParameters(Types.INT, Types.INT),
                            "decrStackSize", "func_70298_a"),
                    Handlers.ON_FUEL_BURNED_BY_TILE, true);
        }
    }
}
