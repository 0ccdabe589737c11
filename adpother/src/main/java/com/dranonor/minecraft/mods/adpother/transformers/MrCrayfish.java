package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;
import com.dranonor.minecraft.mods.adpother.pollution.WorldData;

import net.minecraft.entity.Entity;
import net.minecraftforge.fluids.FluidRegistry;

public class MrCrayfish
{
    private static final String CLASS_NAME = "com.mrcrayfish.vehicle.entity.EntityPoweredVehicle";

    /**
     * A powered vehicle's fuel is a plain number, burned where onUpdateVehicle reads
     * getFuelConsumption. Each read burns one unit of fuelium, the fluid it is filled with.
     */
    public static class Vehicle extends FuelHook
    {
        public Vehicle()
        {
            super(MethodSignature.of(CLASS_NAME, "onUpdateVehicle", MethodDescriptor.VOID),
                    MethodSignature.of(CLASS_NAME, "getFuelConsumption", MethodDescriptor.of(Types.FLOAT)),
                    null, true);
        }

        public static void handle(Entity vehicle)
        {
            WorldData.onFuelBurned(vehicle, FluidRegistry.getFluid("fuelium"), 1);
        }

        @Override
        protected MethodSignature getHandler()
        {
            return getDefaultHandlerWith(MethodDescriptor.VOID.withParameters(Classes.ENTITY));
        }

        /**
         * The float read stays on the stack below the call.
         */
        @Override
        protected void injectInstructions(InstructList instructions)
        {
            instructions
                    .loadThis()
                    .invokeStatic(getHandler())
                    .insertAfter();
        }
    }
}
