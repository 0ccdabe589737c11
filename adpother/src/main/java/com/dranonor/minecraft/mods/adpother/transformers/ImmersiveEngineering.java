/*
 * Patches three Immersive Engineering tile entities so that a handler from Handlers is called with
 * the tile and the fuel it burns. Each nested class names the tile's update method through
 * TileBase and picks the fuel-consuming call inside it with isProperInstruction. It then builds
 * the bytecode that goes just before or after that call. The inserted code pushes the handler's
 * arguments and passes them straight to the handler, so the hooked call's own arguments or result
 * stay beneath them on the operand stack.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.ArrayDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;
import com.dranonor.minecraft.forge.coremod.signatures.FieldSignature;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.tree.MethodInsnNode;

public class ImmersiveEngineering
{
    /**
     * Slash-separated class-name prefixes. getNamePrefix returns one of the last two, for example
     * PREFIX_STONE gives blusunrize/immersiveengineering/common/blocks/stone/.
     */
    private static final String PREFIX_COMMON = "blusunrize/immersiveengineering/common/";
    private static final String PREFIX_STONE = PREFIX_COMMON + "blocks/stone/";
    private static final String PREFIX_METAL = PREFIX_COMMON + "blocks/metal/";

    /**
     * Shared base class. The patched class is the prefix plus the subclass's simple name, so each
     * subclass must be named exactly like the tile class it targets.
     */
    private static abstract class TileBase extends ForgeClassTransformer
    {
        private final MethodSignature target;
        protected final FieldSignature inventory;

        {
            // This instance initializer runs before subclass field initializers, so getNamePrefix
            // must return a constant and not read subclass fields. For example, TileEntityCokeOven
            // yields blusunrize/immersiveengineering/common/blocks/stone/TileEntityCokeOven.
            target = MethodSignature.I_TICKABLE_UPDATE.with(
                    getNamePrefix() + getClass().getSimpleName());

            // Built from the target's owner class, so target must be assigned first. It describes
            // the tile's NonNullList field named inventory.
            inventory = FieldSignature.of(
                    getTargetMethod().className.normal,
                    "inventory",
                    Classes.NON_NULL_LIST.descriptor);
        }

        protected abstract String getNamePrefix();

        @Override
        protected MethodSignature getTargetMethod()
        {
            return this.target;
        }

        @Override
        protected boolean shouldSearchNextInstruction(MethodInsnNode lastProperNode)
        {
            return false;
        }

        /**
         * Default handler taking the tile and one ItemStack. TileEntityDieselGenerator overrides
         * it to report fluids.
         */
        protected MethodSignature getHandler()
        {
            return Handlers.ON_FUEL_BURNED_BY_TILE;
        }
    }

    public static class TileEntityCokeOven extends TileBase
    {
        /**
         * The static Utils.modifyInvStackSize(NonNullList, int, int) call, which is hooked inside
         * the coke oven's update.
         */
        private final MethodSignature targetInstruct = MethodSignature.of(
                "blusunrize/immersiveengineering/common/util/Utils",
                "modifyInvStackSize",
                MethodDescriptor.VOID
                        .withParameters(
                                Classes.NON_NULL_LIST.descriptor,
                                Types.INT.descriptor,
                                Types.INT.descriptor));

        @Override
        protected String getNamePrefix()
        {
            return PREFIX_STONE;
        }

        /**
         * Opts into the base transformer's compatibility mode. The other two transformers in this
         * file keep the default.
         */
        @Override
        public boolean isCompatibilityMode()
        {
            return true;
        }

        @Override
        protected boolean isProperInstruction(MethodInsnNode node)
        {
            return this.targetInstruct.complyWith(node);
        }

        @Override
        protected void injectInstructions(InstructList instructions)
        {
            // Before the call the stack holds [list, slot, amount]. Reading this.inventory.get(0)
            // and casting to ItemStack pushes slot 0's stack, and loadThis plus swap reorder the
            // top to [tile, stack] for handler(tile, stack). The three arguments stay in place for
            // modifyInvStackSize, and because the code is inserted before the call, the handler
            // sees slot 0 before its count changes.
            instructions
                    .forceNormalNames()
                    .loadThis()
                    .getField(this.inventory)
                    .pushInt(0)
                    .invokeVirtual(MethodSignature.NON_NULL_LIST_GET)
                    .checkCast(Classes.ITEM_STACK.name)
                    .loadThis()
                    .swap()
                    .invokeStatic(getHandler())
                    .insertBefore();
        }
    }

    public static class TileEntityBlastFurnace extends TileBase
    {
        /**
         * getBlastFuelTime(ItemStack) returns an int, and the hook is placed on that call.
         */
        private MethodSignature targetInstruct = MethodSignature.of(
                "blusunrize/immersiveengineering/api/crafting/BlastFurnaceRecipe",
                "getBlastFuelTime",
                MethodDescriptor.of(Types.INT)
                        .withParameters(Classes.ITEM_STACK));

        @Override
        protected String getNamePrefix()
        {
            return PREFIX_STONE;
        }

        @Override
        protected boolean isProperInstruction(MethodInsnNode node)
        {
            return this.targetInstruct.complyWith(node);
        }

        @Override
        protected void injectInstructions(InstructList instructions)
        {
            // Inserted after the call, so its int result stays below [tile, slot 1 stack], which
            // the handler consumes. Slot 1 of inventory is the stack reported.
            instructions
                    .forceNormalNames()
                    .loadThis()
                    .loadThis()
                    .getField(this.inventory)
                    .pushInt(1)
                    .invokeVirtual(MethodSignature.NON_NULL_LIST_GET)
                    .checkCast(Classes.ITEM_STACK.name)
                    .invokeStatic(getHandler())
                    .insertAfter();
        }
    }

    public static class TileEntityDieselGenerator extends TileBase
    {
        /**
         * The tanks field, an array of FluidTank. This initializer runs after TileBase's, so
         * getTargetMethod already returns this tile's signature.
         */
        private final FieldSignature tanks = FieldSignature.of(
                this.getTargetMethod().className.normal,
                "tanks",
                ArrayDescriptor.of(Classes.FLUID_TANK));

        @Override
        protected String getNamePrefix()
        {
            return PREFIX_METAL;
        }

        @Override
        protected boolean isProperInstruction(MethodInsnNode node)
        {
            return MethodSignature.FLUID_TANK_DRAIN.complyWith(node);
        }

        @Override
        protected void injectInstructions(InstructList instructions)
        {
            // Pushes tanks[0].getFluid() and reorders the top to [tile, fluid]. It then adds the
            // int in local variable 3 (fluidConsumed) for handler(tile, fluid, amount). Because
            // this runs before the drain call, the tank's fluid is read before draining.
            instructions
                    .forceNormalNames()
                    .loadThis()
                    .getField(this.tanks)
                    .loadFromArray(0)
                    .invokeVirtual(MethodSignature.FLUID_TANK_GET_FLUID)
                    .loadThis()
                    .swap()
                    .loadIntFrom(3, "fluidConsumed")
                    .invokeStatic(getHandler())
                    .insertBefore();
        }

        @Override
        protected MethodSignature getHandler()
        {
            return Handlers.ON_FLUID_FUEL_STACK_BURNED_BY_TILE_AMOUNT;
        }
    }
}
