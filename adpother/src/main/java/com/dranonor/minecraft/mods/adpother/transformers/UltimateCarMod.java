/*
 * Patches the car base class through FuelHook and overrides only the code that gets injected, so
 * the handler receives the car's own fluid and a fixed amount.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.ClassDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

public class UltimateCarMod
{
    /**
     * The patched method, the searched call and getFluid all belong to this one class, so they
     * share its name.
     */
    private static final String CLASS_NAME = "de.maxhenkel.car.entity.car.base.EntityCarFuelBase";

    /**
     * A car keeps its fuel as an amount of its fluid. Each setFuelAmount in fuelTick burns one
     * unit of getFluid().
     */
    public static class Car extends FuelHook
    {
        /**
         * getFluid takes no parameters and returns a Fluid, so invoking it on this leaves exactly
         * one Fluid on the stack.
         */
        private final MethodSignature getFluid = MethodSignature.of(CLASS_NAME, "getFluid",
                MethodDescriptor.of(ClassDescriptor.from("net.minecraftforge.fluids.Fluid")));

        public Car()
        {
            super(MethodSignature.of(CLASS_NAME, "fuelTick", MethodDescriptor.VOID),
                    MethodSignature.of(CLASS_NAME, "setFuelAmount", MethodDescriptor.VOID.withParameters(Types.INT)),
                    Handlers.ON_FLUID_FUEL_BURNED_BY_ENTITY_AMOUNT, false);
        }

        @Override
        protected void injectInstructions(InstructList instructions)
        {
            // Builds the handler arguments (car, fluid, 1). The first this stays on the stack as
            // the car, and the second is consumed by getFluid and replaced by its Fluid.
            instructions
                    .loadThis()
                    .loadThis()
                    .invokeVirtual(this.getFluid)
                    .pushInt(1)
                    .invokeStatic(getHandler())
                    .insertBefore();
        }
    }
}
