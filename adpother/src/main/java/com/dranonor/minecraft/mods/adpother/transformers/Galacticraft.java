/*
 * Hooks each vehicle entity's onUpdate right after its first FluidTank.drain call. The entity and
 * the FluidStack that drain returned are passed to WorldData.onFuelBurned, and the stack is left
 * in place for the vehicle's own code.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

/**
 * Vehicles report the fuel their onUpdate drains from their FluidTank.
 */
public class Galacticraft
{
    private static abstract class Vehicle extends FuelHook
    {
        Vehicle(String entityClassName)
        {
            // onUpdate is matched by either of its two names. The hook goes after the drain call
            // because the fuel drained is that call's result, not an argument.
            super(MethodSignature.of(entityClassName, MethodDescriptor.VOID, "onUpdate", "func_70071_h_"),
                    MethodSignature.FLUID_TANK_DRAIN, Handlers.ON_FLUID_FUEL_STACK_BURNED_BY_ENTITY, true);
        }
    }

    public static class AutoRocket extends Vehicle
    {
        public AutoRocket()
        {
            super("micdoodle8.mods.galacticraft.api.prefab.entity.EntityAutoRocket");
        }
    }

    public static class Buggy extends Vehicle
    {
        public Buggy()
        {
            super("micdoodle8.mods.galacticraft.core.entities.EntityBuggy");
        }
    }
}
