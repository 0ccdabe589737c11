package com.dranonor.minecraft.mods.adpother.transformers;

import com.dranonor.minecraft.forge.coremod.descriptors.ClassDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;

import org.objectweb.asm.tree.MethodInsnNode;

/**
 * Vanilla sources that WorldData's hooks leave out.
 */
public class Minecraft
{
    private static final ClassDescriptor PLAYER = ClassDescriptor.from("net.minecraft.entity.player.EntityPlayer");
    private static final String ANIMAL = "net.minecraft.entity.passive.EntityAnimal";

    /**
     * An animal fed its breeding item reports the food at each consumeItemFromStack (to breed
     * or to grow up), before the call takes it from the player.
     */
    public static class AnimalFeeding extends FuelHook
    {
        public AnimalFeeding()
        {
            super(MethodSignature.of(ANIMAL, MethodDescriptor.of(Types.BOOLEAN).withParameters(
                            PLAYER, ClassDescriptor.from("net.minecraft.util.EnumHand")), "processInteract", "func_184645_a"),
                    MethodSignature.of(ANIMAL, MethodDescriptor.VOID.withParameters(PLAYER, Classes.ITEM_STACK),
                            "consumeItemFromStack", "func_175505_a"),
                    Handlers.ON_FUEL_BURNED_BY_ENTITY, false);
        }

        @Override
        protected boolean shouldSearchNextInstruction(MethodInsnNode lastProperInstruct)
        {
            return true;
        }
    }

    /**
     * The item a furnace smelts is reported as burned, before smeltItem shrinks it. The classes
     * of other mods' furnaces subclass this one.
     */
    public static class FurnaceSmelting extends FuelHook.Shrink
    {
        public FurnaceSmelting()
        {
            this("net.minecraft.tileentity.TileEntityFurnace");
        }

        FurnaceSmelting(String furnaceClassName)
        {
            super(MethodSignature.of(furnaceClassName, MethodDescriptor.VOID, "smeltItem", "func_145949_j"),
                    MethodSignature.ITEM_STACK_SHRINK, Handlers.ON_FUEL_BURNED_BY_TILE);
        }
    }

    /**
     * The fuel burned by a furnace that replaces the vanilla one, reported through the vanilla
     * furnace's hook and its switch.
     */
    static class FurnaceBurning extends FuelHook.Shrink
    {
        FurnaceBurning(String furnaceClassName)
        {
            super(furnaceClassName, Handlers.ON_FURNACE_FUEL_BURNED);
        }
    }
}
