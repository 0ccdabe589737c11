/*
 * Hooks the airship core entity with the three-argument Shrink form, paired with the entity fuel
 * handler rather than a tile one.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

public class ViesCraft
{
    /**
     * An airship burns fuel items from its inventory in onUpdate.
     */
    public static class AirShip extends FuelHook.Shrink
    {
        public AirShip()
        {
            // Both names are listed so the signature can match onUpdate under either of them.
            super(MethodSignature.of("com.viesis.viescraft.common.entity.airships.EntityAirshipCore", MethodDescriptor.VOID,
                            "onUpdate", "func_70071_h_"),
                    MethodSignature.ITEM_STACK_SHRINK, Handlers.ON_FUEL_BURNED_BY_ENTITY);
        }
    }
}
