/*
 * Hooks the tick methods of Immersive Railroading diesel and steam locomotives so that drained
 * fluid or used items are reported to WorldData.onFuelBurned at the entity's centre block. The
 * nested FluidStack and ItemStack classes describe that mod's wrapper types and their internal
 * fields, which hold the Forge and Minecraft stacks. Locomotive supplies the patched method and
 * the entity field. Each subclass picks the hooked call and injects bytecode that unwraps the
 * stack and passes it, with the entity, to a handler whose descriptor matches the subclass's own
 * static handle method.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.ClassDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;
import com.dranonor.minecraft.forge.coremod.signatures.FieldSignature;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;
import com.dranonor.minecraft.forge.entities.ForgeEntity;
import com.dranonor.minecraft.mods.adpother.pollution.WorldData;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

import org.objectweb.asm.tree.MethodInsnNode;

public class ImmersiveRailroading
{
    /**
     * drain(FluidStack, boolean) on the mod's FluidTank, returning the mod's own FluidStack. This
     * is the call hooked in LocomotiveDiesel.
     */
    private static final MethodSignature FLUID_TANK_DRAIN = MethodSignature.of(
            "cam72cam.mod.fluid.FluidTank",
            "drain",
            MethodDescriptor.of(FluidStack.DESCRIPTOR)
                    .withParameters(
                            FluidStack.DESCRIPTOR,
                            Types.BOOLEAN.descriptor));

    /**
     * Describes the mod's FluidStack, whose field internal holds a Forge FluidStack.
     */
    private static class FluidStack
    {
        final static String CLASS_NAME = "cam72cam.mod.fluid.FluidStack";
        final static ClassDescriptor DESCRIPTOR = ClassDescriptor.from(CLASS_NAME);

        final static FieldSignature INTERNAL = FieldSignature.of(
                CLASS_NAME,
                "internal",
                Classes.FLUID_STACK.descriptor);
    }

    /**
     * Describes the mod's ItemStack, whose field internal holds a Minecraft ItemStack, and its
     * setCount(int) method.
     */
    private static class ItemStack
    {
        final static String CLASS_NAME = "cam72cam.mod.item.ItemStack";

        final static MethodSignature SET_COUNT = MethodSignature.of(
                CLASS_NAME,
                "setCount",
                MethodDescriptor.VOID
                        .withParameters(Types.INT));

        final static FieldSignature INTERNAL = FieldSignature.of(
                CLASS_NAME,
                "internal",
                Classes.ITEM_STACK.descriptor);
    }

    private static abstract class Locomotive extends ForgeClassTransformer
    {
        /**
         * Derived from the subclass's simple name, for example
         * cam72cam.immersiverailroading.entity.LocomotiveDiesel. targetMethod and internalEntity
         * read it, so these three fields must keep this declaration order.
         */
        final protected String className = "cam72cam.immersiverailroading.entity." + getClass().getSimpleName();

        final protected MethodSignature targetMethod = MethodSignature.of(
                this.className,
                "onTick",
                MethodDescriptor.VOID);

        /**
         * The locomotive's field internal of type Entity, which supplies the entity passed to
         * handle.
         */
        final protected FieldSignature internalEntity = FieldSignature.of(
                this.className,
                "internal",
                Classes.ENTITY.descriptor);

        @Override
        protected MethodSignature getTargetMethod()
        {
            return this.targetMethod;
        }

        @Override
        protected boolean shouldSearchNextInstruction(MethodInsnNode lastProperNode)
        {
            return false;
        }
    }

    public static class LocomotiveDiesel extends Locomotive
    {

        /**
         * Called by the injected code after the drain. A null resource, meaning the wrapper held
         * no Forge stack, is skipped. Otherwise the fluid and its amount are reported at the
         * entity's centre block.
         */
        public static void handle(Entity entity, net.minecraftforge.fluids.FluidStack resource)
        {
            if (resource != null)
            {
                BlockPos centerPos = ForgeEntity.getCenterPosition(entity).toBlockPos();
                WorldData.onFuelBurned(entity.field_70170_p, centerPos, resource.getFluid(), resource.amount);
            }
        }

        @Override
        protected MethodSignature getHandler()
        {
            // The descriptor (Entity, FluidStack) returning void matches handle above.
            return getDefaultHandlerWith(
                    MethodDescriptor.VOID
                            .withParameters(Classes.ENTITY, Classes.FLUID_STACK)
            );
        }

        @Override
        protected boolean isProperInstruction(MethodInsnNode instruct)
        {
            return FLUID_TANK_DRAIN.complyWith(instruct);
        }

        @Override
        protected void injectInstructions(InstructList instructions)
        {
            // After drain the stack is [result]. dup gives [result, result], and the entity field
            // plus swap give [result, entity, result]. Reading internal turns that into [result,
            // entity, forgeStack] for handle, leaving the drained result for the code that
            // follows.
            instructions
                    .dup()
                    .loadThis()
                    .getField(this.internalEntity)
                    .swap()
                    .getField(FluidStack.INTERNAL)
                    .invokeStatic(getHandler())
                    .insertAfter();
        }
    }

    public static class LocomotiveSteam extends Locomotive
    {
        /**
         * Reports one item of the given stack as burned for each hooked setCount call, at the
         * entity's centre block.
         */
        public static void handle(Entity entity, net.minecraft.item.ItemStack stack)
        {
            BlockPos centerPos = ForgeEntity.getCenterPosition(entity).toBlockPos();
            WorldData.onFuelBurned(entity.field_70170_p, centerPos, stack, 1);
        }

        @Override
        protected MethodSignature getHandler()
        {
            return getDefaultHandlerWith(
                    MethodDescriptor.VOID
                            .withParameters(Classes.ENTITY, Classes.ITEM_STACK)
            );
        }

        @Override
        protected boolean isProperInstruction(MethodInsnNode instruct)
        {
            return ItemStack.SET_COUNT.complyWith(instruct);
        }

        @Override
        protected void injectInstructions(InstructList instructions)
        {
            // Before setCount(n) the stack is [stack, n]. swap and dup give [n, stack, stack], and
            // the entity plus swap give [n, stack, entity, stack]. Reading internal unwraps the
            // top to the Minecraft ItemStack for handle, and the last swap restores [stack, n].
            // Because this is inserted before the call, handle sees the stack before its count is
            // set.
            instructions
                    .swap()
                    .dup()
                    .loadThis()
                    .getField(this.internalEntity)
                    .swap()
                    .getField(ItemStack.INTERNAL)
                    .invokeStatic(getHandler())
                    .swap()
                    .insertBefore();
        }
    }
}
