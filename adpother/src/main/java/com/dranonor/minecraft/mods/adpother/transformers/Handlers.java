package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.descriptors.ClassDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import static com.dranonor.minecraft.forge.coremod.descriptors.Classes.*;

/**
 * WorldData's static handlers that injected code calls. WorldData is named by a string, because
 * loading it here would load the Minecraft classes it extends in the coremod phase. FUEL stands
 * for an ItemStack, FLUID_FUEL_STACK for a FluidStack, FLUID_FUEL for a Fluid, and AMOUNT for a
 * trailing int.
 */
public class Handlers
{
    private static final String WORLD_DATA = "com.dranonor.minecraft.mods.adpother.pollution.WorldData";

    public static final MethodSignature ON_FUEL_BURNED_BY_TILE = fuel(TILE_ENTITY, ITEM_STACK);
    public static final MethodSignature ON_FUEL_BURNED_BY_ENTITY = fuel(ENTITY, ITEM_STACK);
    public static final MethodSignature ON_FUEL_BURNED_AT_AMOUNT = fuel(WORLD, BLOCK_POS, ITEM_STACK, Types.INT);
    public static final MethodSignature ON_FLUID_FUEL_STACK_BURNED_BY_TILE = fuel(TILE_ENTITY, FLUID_STACK);
    public static final MethodSignature ON_FLUID_FUEL_STACK_BURNED_BY_TILE_AMOUNT = fuel(TILE_ENTITY, FLUID_STACK, Types.INT);
    public static final MethodSignature ON_FLUID_FUEL_STACK_BURNED_BY_ENTITY = fuel(ENTITY, FLUID_STACK);
    public static final MethodSignature ON_FLUID_FUEL_STACK_BURNED_BY_ENTITY_AMOUNT = fuel(ENTITY, FLUID_STACK, Types.INT);
    public static final MethodSignature ON_FLUID_FUEL_BURNED_BY_ENTITY_AMOUNT = fuel(
            ENTITY, ClassDescriptor.from("net.minecraftforge.fluids.Fluid"), Types.INT);

    public static final MethodSignature ON_BLOCK_BROKEN = MethodSignature.of(WORLD_DATA, "onBlockBroken",
            MethodDescriptor.VOID.withParameters(WORLD, BLOCK_POS, BLOCK_STATE));

    public static final MethodSignature ON_BLOCK_RANDOM_TICK = MethodSignature.of(WORLD_DATA, "onBlockRandomTick",
            MethodDescriptor.of(ClassDescriptor.from("java.lang.Boolean")).withParameters(WORLD, BLOCK_POS));

    /**
     * The handle methods of WorldData's hooks, for mods that replace the vanilla furnace or fire.
     * They keep the hooks' generateEmissions switches.
     */
    public static final MethodSignature ON_FURNACE_FUEL_BURNED = MethodSignature.of(WORLD_DATA + "$FurnaceFuelBurned",
            "handle", MethodDescriptor.VOID.withParameters(TILE_ENTITY, ITEM_STACK));
    public static final MethodSignature ON_BLOCK_CAUGHT_FIRE = MethodSignature.of(WORLD_DATA + "$BlockCaughtFire",
            "handle", MethodDescriptor.VOID.withParameters(WORLD, BLOCK_POS));

    private static MethodSignature fuel(Types... parameters)
    {
        return MethodSignature.of(WORLD_DATA, "onFuelBurned", MethodDescriptor.VOID.withParameters(parameters));
    }
}
