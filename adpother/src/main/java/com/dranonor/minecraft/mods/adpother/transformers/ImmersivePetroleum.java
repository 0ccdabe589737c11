/*
 * Defines two ASM transformers that add fuel-burn reports to Immersive Petroleum classes. Each one
 * names a target method and a call instruction to match inside it. It stops after the first match,
 * then injects a static handler call through an InstructList, before or after that call. Motorboat
 * hooks a network sync task that updates a speedboat's fluid, and PortableGenerator hooks a
 * generator tile's tick.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;
import com.dranonor.minecraft.forge.coremod.signatures.FieldSignature;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.tree.MethodInsnNode;

public class ImmersivePetroleum
{
    /**
     * Uses slash-separated internal class names, as bytecode names do, and the trailing slash lets
     * subpaths be appended directly.
     */
    private static final String COMMON_PATH = "flaxbeard/immersivepetroleum/common/";

    /**
     * Hooks ConsumeBoatFuelPacket$DoSync.run and reports the boat's burned fuel after
     * setContainedFluid is called.
     */
    public static class Motorboat extends ForgeClassTransformer
    {
        /**
         * The dollar sign marks DoSync as a nested class of ConsumeBoatFuelPacket in its internal
         * name.
         */
        private final String classDoSync = COMMON_PATH + "network/ConsumeBoatFuelPacket$DoSync";
        private final String classSpeedboat = COMMON_PATH + "entity/EntitySpeedboat";

        private final MethodSignature targetMethod = MethodSignature.of(
                this.classDoSync,
                "run",
                MethodDescriptor.VOID);

        /**
         * Matched by owner, name and descriptor, so only setContainedFluid(FluidStack) calls on
         * EntitySpeedboat count.
         */
        private final MethodSignature targetInstruct = MethodSignature.of(
                this.classSpeedboat,
                "setContainedFluid",
                MethodDescriptor.VOID
                        .withParameters(Classes.FLUID_STACK));

        /**
         * An int field of DoSync itself, read through this because run is an instance method of
         * that class.
         */
        private final FieldSignature amount = FieldSignature.of(
                this.classDoSync,
                "amount",
                Types.INT.descriptor);

        @Override
        protected MethodSignature getTargetMethod()
        {
            return this.targetMethod;
        }

        @Override
        protected MethodSignature getHandler()
        {
            // Its arguments are an entity, a fluid and an amount, matching the three values
            // injectInstructions pushes.
            return Handlers.ON_FLUID_FUEL_STACK_BURNED_BY_ENTITY_AMOUNT;
        }

        @Override
        protected boolean isProperInstruction(MethodInsnNode instruct)
        {
            return this.targetInstruct.complyWith(instruct);
        }

        @Override
        protected boolean shouldSearchNextInstruction(MethodInsnNode lastProperInstruct)
        {
            // Returning false means only the first setContainedFluid call in run gets the injected
            // report.
            return false;
        }

        /**
         * Inserted after setContainedFluid. In run, locals 2 and 3 must hold the boat and the
         * fluid, and the amount comes from the packet's own field, giving handler(boat, fluid,
         * amount).
         */
        @Override
        protected void injectInstructions(InstructList instructions)
        {
            instructions
                    .loadObjFrom(2, "boat")
                    .loadObjFrom(3, "fluid")
                    .loadThis()
                    .getField(this.amount)
                    .invokeStatic(getHandler())
                    .insertAfter();
        }
    }

    /**
     * Hooks the gas generator tick at its FluidTank.drain(FluidStack, boolean) call.
     */
    public static class PortableGenerator extends ForgeClassTransformer
    {
        private final String className = COMMON_PATH + "blocks/metal/TileEntityGasGenerator";

        /**
         * Targets the ITickable update method of the gas generator tile, so the hook runs each
         * tick.
         */
        private final MethodSignature targetMethod = MethodSignature.I_TICKABLE_UPDATE.with(
                this.className);

        /**
         * The descriptor fixes the parameters to a FluidStack and a boolean, so a drain call with
         * any other parameter list does not comply.
         */
        private final MethodSignature targetInstruct = MethodSignature.of(
                Classes.FLUID_TANK.name,
                "drain",
                MethodDescriptor.of(Classes.FLUID_STACK)
                        .withParameters(
                                Classes.FLUID_STACK.descriptor,
                                Types.BOOLEAN.descriptor));

        @Override
        protected MethodSignature getTargetMethod()
        {
            return this.targetMethod;
        }

        @Override
        protected MethodSignature getHandler()
        {
            // Unlike the Motorboat handler, this one takes only the tile and the drained stack,
            // with no separate amount.
            return Handlers.ON_FLUID_FUEL_STACK_BURNED_BY_TILE;
        }

        @Override
        protected boolean isProperInstruction(MethodInsnNode instruct)
        {
            return this.targetInstruct.complyWith(instruct);
        }

        @Override
        protected boolean shouldSearchNextInstruction(MethodInsnNode lastProperInstruct)
        {
            // Only the first matching drain call in the tick method is hooked.
            return false;
        }

        /**
         * After drain the stack is [drained]. dup, this and swap give [drained, this, drained], so
         * the handler gets (tile, drained) and the original result is left for the target code. A
         * null result is passed on unchanged.
         */
        @Override
        protected void injectInstructions(InstructList instructions)
        {
            instructions
                    .dup()
                    .loadThis()
                    .swap()
                    .invokeStatic(getHandler())
                    .insertAfter();
        }
    }

}
