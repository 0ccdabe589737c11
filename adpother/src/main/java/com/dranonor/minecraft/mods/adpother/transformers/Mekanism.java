/*
 * Hooks two Mekanism tiles, the fuelwood heater and the heat generator, so that each
 * ItemStack.shrink call matched in their onUpdate methods reports the tile and the burned stack to
 * the item-fuel handler. The two differ in where the stack comes from and in timing. The heater
 * reads a local variable after the shrink, while the generator reads inventory slot 0 before it.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.signatures.FieldSignature;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.tree.MethodInsnNode;

public class Mekanism
{
    public static class FuelwoodHeater extends ForgeClassTransformer
    {
        /**
         * Dotted class name, and onUpdate takes no arguments and returns void.
         */
        private final String className = "mekanism.common.tile.TileEntityFuelwoodHeater";
        private final MethodSignature target = MethodSignature.of(
                this.className,
                "onUpdate",
                MethodDescriptor.VOID);

        @Override
        protected MethodSignature getTargetMethod()
        {
            return this.target;
        }

        @Override
        protected boolean isProperInstruction(MethodInsnNode node)
        {
            return MethodSignature.ITEM_STACK_SHRINK.complyWith(node);
        }

        @Override
        protected boolean shouldSearchNextInstruction(MethodInsnNode lastProperNode)
        {
            return false;
        }

        @Override
        protected void injectInstructions(InstructList instructions)
        {
            // shrink returns nothing, so after it the stack is as it was before the call. this and
            // local variable 2 (preShrunk) feed handler(tile, stack). Because the code is inserted
            // after, the handler runs once the shrink is done.
            instructions
                    .loadThis()
                    .loadObjFrom(2, "preShrunk")
                    .invokeStatic(getHandler())
                    .insertAfter();
        }

        @Override
        protected MethodSignature getHandler()
        {
            return Handlers.ON_FUEL_BURNED_BY_TILE;
        }
    }

    public static class HeatGenerator extends ForgeClassTransformer
    {
        /**
         * Slash-separated internal name, unlike the dotted name in FuelwoodHeater. The inventory
         * field below is read from this class.
         */
        private final String className = "mekanism/generators/common/tile/TileEntityHeatGenerator";
        private final FieldSignature inventory = FieldSignature.of(
                this.className,
                "inventory",
                Classes.NON_NULL_LIST.descriptor);
        private final MethodSignature target = MethodSignature.of(
                this.className,
                "onUpdate",
                MethodDescriptor.VOID);

        @Override
        protected MethodSignature getTargetMethod()
        {
            return this.target;
        }

        @Override
        protected boolean isProperInstruction(MethodInsnNode node)
        {
            return MethodSignature.ITEM_STACK_SHRINK.complyWith(node);
        }

        @Override
        protected boolean shouldSearchNextInstruction(MethodInsnNode lastProperNode)
        {
            return false;
        }

        @Override
        protected void injectInstructions(InstructList instructions)
        {
            // Inserted before shrink, leaving its receiver and argument below. It pushes the tile
            // and inventory slot 0 cast to ItemStack for handler(tile, stack), so the handler sees
            // slot 0 before it shrinks.
            instructions
                    .loadThis()
                    .loadThis()
                    .getField(this.inventory)
                    .pushInt(0)
                    .invokeVirtual(MethodSignature.NON_NULL_LIST_GET)
                    .checkCast(Classes.ITEM_STACK.name)
                    .invokeStatic(getHandler())
                    .insertBefore();
        }

        @Override
        protected MethodSignature getHandler()
        {
            return Handlers.ON_FUEL_BURNED_BY_TILE;
        }
    }
}
