package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.MethodInsnNode;

public class TinkersConstruct
{
    /**
     * The smeltery and the seared furnace take their fuel from a tank in consumeFuel, which
     * drains it once to test and once for real.
     */
    public static class HeatingStructure extends FuelHook
    {
        public HeatingStructure()
        {
            super(MethodSignature.of("slimeknights.tconstruct.smeltery.tileentity.TileHeatingStructureFuelTank",
                            "consumeFuel", MethodDescriptor.VOID),
                    MethodSignature.FLUID_TANK_DRAIN.with("net.minecraftforge.fluids.IFluidTank"),
                    Handlers.ON_FLUID_FUEL_STACK_BURNED_BY_TILE, true);
        }

        /**
         * Only drain(amount, true), the one whose boolean argument is the constant true.
         */
        @Override
        protected boolean isProperInstruction(MethodInsnNode instruct)
        {
            return super.isProperInstruction(instruct) && instruct.getPrevious().getOpcode() == Opcodes.ICONST_1;
        }
    }
}
