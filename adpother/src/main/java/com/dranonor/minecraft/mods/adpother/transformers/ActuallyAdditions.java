package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

/**
 * Actually Additions shrinks its stacks through StackUtil.shrink(stack, n), which takes the same
 * arguments as ItemStack.shrink.
 */
public class ActuallyAdditions
{
    private static final String TILE = "de.ellpeck.actuallyadditions.mod.tile.";
    private static final MethodSignature STACK_UTIL_SHRINK = MethodSignature.of(
            "de.ellpeck.actuallyadditions.mod.util.StackUtil",
            "shrink",
            MethodDescriptor.of(Classes.ITEM_STACK).withParameters(Classes.ITEM_STACK, Types.INT));

    /**
     * The double furnace runs on power, so what it reports is the input it smelts, as the vanilla
     * furnace does in Minecraft.FurnaceSmelting.
     */
    public static class FurnaceDouble extends FuelHook.Shrink
    {
        public FurnaceDouble()
        {
            super(MethodSignature.of(TILE + "TileEntityFurnaceDouble", "finishBurning",
                            MethodDescriptor.VOID.withParameters(Types.INT, Types.INT)),
                    STACK_UTIL_SHRINK, Handlers.ON_FUEL_BURNED_BY_TILE);
        }
    }

    public static class CoalGenerator extends FuelHook.Shrink
    {
        public CoalGenerator()
        {
            super(MethodSignature.of(TILE + "TileEntityCoalGenerator", "updateEntity", MethodDescriptor.VOID),
                    STACK_UTIL_SHRINK, Handlers.ON_FUEL_BURNED_BY_TILE);
        }
    }
}
