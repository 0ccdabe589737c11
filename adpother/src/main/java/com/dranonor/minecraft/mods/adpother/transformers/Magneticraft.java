/*
 * Hooks Magneticraft combustion chamber modules so that solid or liquid fuel they burn is
 * reported, with the module's tile entity, to a handler. BaseChamber turns a module class name and
 * a boolean-returning method name into the patched method. It also builds the getContainer and
 * getTile calls that the injected code uses to reach the tile from the module. The base version
 * hooks ItemStack.shrink and reads the fuel stack from a local variable. BigChamberLiquidFuel
 * instead hooks a Tank drain and adds the drained amount.
 */
package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.InstructList;
import com.dranonor.minecraft.forge.coremod.descriptors.ClassDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.tree.MethodInsnNode;

public class Magneticraft
{
    /**
     * Dotted package prefixes for module classes and for the tile entity types they return.
     */
    private static final String tileModules = "com.cout970.magneticraft.systems.tilemodules.";
    private static final String tileEntities = "com.cout970.magneticraft.systems.tileentities.";

    private static abstract class BaseChamber extends ForgeClassTransformer
    {
        private final MethodSignature targetMethod;

        protected final MethodSignature getContainer;
        protected final MethodSignature getTile;

        /**
         * targetClassName arrives as a simple name and is reassigned to the full one, for example
         * ModuleCombustionChamber becomes
         * com.cout970.magneticraft.systems.tilemodules.ModuleCombustionChamber. getContainer is
         * looked up on that module class, and getTile on IModuleContainer returning TileBase.
         */
        public BaseChamber(String targetClassName, String targetMethodName)
        {
            targetClassName = tileModules + targetClassName;

            this.targetMethod = MethodSignature.of(
                    targetClassName,
                    targetMethodName,
                    MethodDescriptor.of(Types.BOOLEAN));

            String iModuleContainer = tileEntities + "IModuleContainer";

            this.getContainer = MethodSignature.of(
                    targetClassName,
                    "getContainer",
                    MethodDescriptor.of(ClassDescriptor.from(iModuleContainer)));

            this.getTile = MethodSignature.of(
                    iModuleContainer,
                    "getTile",
                    MethodDescriptor.of(ClassDescriptor.from(tileEntities + "TileBase")));
        }

        /**
         * Opts into the base transformer's compatibility mode for all three chamber transformers.
         */
        @Override
        public boolean isCompatibilityMode()
        {
            return true;
        }

        @Override
        protected MethodSignature getTargetMethod()
        {
            return this.targetMethod;
        }

        @Override
        protected MethodSignature getHandler()
        {
            return Handlers.ON_FUEL_BURNED_BY_TILE;
        }

        @Override
        protected boolean isProperInstruction(MethodInsnNode instruct)
        {
            return MethodSignature.ITEM_STACK_SHRINK.complyWith(instruct);
        }

        @Override
        protected boolean shouldSearchNextInstruction(MethodInsnNode lastProperInstruct)
        {
            return false;
        }

        @Override
        protected void injectInstructions(InstructList instructions)
        {
            // Inserted before shrink, whose receiver and argument stay below.
            // this.getContainer().getTile() pushes the TileBase, and local variable 1 (fuel)
            // pushes the stack being burned, for handler(tile, fuel).
            instructions
                    .loadThis()
                    .invokeVirtual(this.getContainer)
                    .invokeInterface(this.getTile)
                    .loadObjFrom(1, "fuel")
                    .invokeStatic(getHandler())
                    .insertBefore();
        }
    }

    public static class CombustionChamber extends BaseChamber
    {
        public CombustionChamber()
        {
            super("ModuleCombustionChamber", "consumeFuel");
        }
    }

    /**
     * Same module class as BigChamberLiquidFuel, but it patches burnSolidFuel instead of
     * burnLiquidFuel.
     */
    public static class BigChamberSolidFuel extends BaseChamber
    {
        public BigChamberSolidFuel()
        {
            super("ModuleBigCombustionChamber", "burnSolidFuel");
        }
    }

    public static class BigChamberLiquidFuel extends BaseChamber
    {
        private final MethodSignature fluidTankDrain;

        public BigChamberLiquidFuel()
        {
            super("ModuleBigCombustionChamber", "burnLiquidFuel");
            // The shared drain signature rebound to Magneticraft's Tank class as owner.
            this.fluidTankDrain = MethodSignature.FLUID_TANK_DRAIN.with("com/cout970/magneticraft/misc/fluid/Tank");
        }

        @Override
        protected boolean isProperInstruction(MethodInsnNode instruct)
        {
            return this.fluidTankDrain.complyWith(instruct);
        }

        @Override
        protected MethodSignature getHandler()
        {
            return Handlers.ON_FLUID_FUEL_STACK_BURNED_BY_TILE_AMOUNT;
        }

        @Override
        protected void injectInstructions(InstructList instructions)
        {
            // Like the base injection, but it also pushes the int in local variable 2
            // (fluidAmount), giving handler(tile, fluid, amount) before the drain call.
            instructions
                    .loadThis()
                    .invokeVirtual(this.getContainer)
                    .invokeInterface(this.getTile)
                    .loadObjFrom(1, "fluid")
                    .loadIntFrom(2, "fluidAmount")
                    .invokeStatic(getHandler())
                    .insertBefore();
        }
    }
}
