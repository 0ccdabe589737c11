// Replacement for the forgeendertech library: a method by owner, name(s) and descriptor; vanilla methods carry their MCP and SRG names.
package com.dranonor.minecraft.forge.coremod.signatures;

import com.dranonor.minecraft.forge.coremod.descriptors.ClassDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Classes;
import com.dranonor.minecraft.forge.coremod.descriptors.MethodDescriptor;
import com.dranonor.minecraft.forge.coremod.descriptors.Types;

import java.util.Arrays;

import org.objectweb.asm.tree.MethodInsnNode;

public class MethodSignature {
    private static final String BLOCK_LIQUID = "net.minecraft.block.BlockLiquid";

    public static final MethodSignature I_TICKABLE_UPDATE = new MethodSignature(
            "net.minecraft.util.ITickable", MethodDescriptor.VOID, "update", "func_73660_a");
    public static final MethodSignature ITEM_STACK_SHRINK = new MethodSignature(
            Classes.ITEM_STACK.name, MethodDescriptor.VOID.withParameters(Types.INT), "shrink", "func_190918_g");
    public static final MethodSignature NON_NULL_LIST_GET = new MethodSignature(
            Classes.NON_NULL_LIST.name, MethodDescriptor.of(Classes.OBJECT).withParameters(Types.INT), "get");
    public static final MethodSignature FLUID_TANK_DRAIN = new MethodSignature(
            Classes.FLUID_TANK.name, MethodDescriptor.of(Classes.FLUID_STACK).withParameters(Types.INT, Types.BOOLEAN), "drain");
    public static final MethodSignature FLUID_TANK_GET_FLUID = new MethodSignature(
            Classes.FLUID_TANK.name, MethodDescriptor.of(Classes.FLUID_STACK), "getFluid");
    // Vanilla methods the hooks patch or match.
    public static final MethodSignature WORLD_SET_BLOCK_STATE = new MethodSignature(Classes.WORLD.name,
            MethodDescriptor.of(Types.BOOLEAN).withParameters(Classes.BLOCK_POS, Classes.BLOCK_STATE, Types.INT),
            "setBlockState", "func_180501_a");
    public static final MethodSignature WORLD_SET_BLOCK_TO_AIR = new MethodSignature(Classes.WORLD.name,
            MethodDescriptor.of(Types.BOOLEAN).withParameters(Classes.BLOCK_POS), "setBlockToAir", "func_175698_g");
    public static final MethodSignature WORLD_MARK_AND_NOTIFY_BLOCK = new MethodSignature(Classes.WORLD.name,
            MethodDescriptor.VOID.withParameters(Classes.BLOCK_POS, Classes.CHUNK, Classes.BLOCK_STATE, Classes.BLOCK_STATE, Types.INT),
            "markAndNotifyBlock");
    public static final MethodSignature WORLD_GET_SKY_COLOR = new MethodSignature(Classes.WORLD.name,
            MethodDescriptor.of(Classes.VEC3D).withParameters(Classes.ENTITY, Types.FLOAT), "getSkyColor", "func_72833_a");
    public static final MethodSignature WORLD_SERVER_UPDATE_BLOCKS = new MethodSignature(
            "net.minecraft.world.WorldServer", MethodDescriptor.VOID, "updateBlocks", "func_147456_g");
    public static final MethodSignature BLOCK_POS_INIT = new MethodSignature(Classes.BLOCK_POS.name,
            MethodDescriptor.VOID.withParameters(Types.INT, Types.INT, Types.INT), "<init>");
    public static final MethodSignature BLOCK_FIRE_TRY_CATCH_FIRE = new MethodSignature("net.minecraft.block.BlockFire",
            MethodDescriptor.VOID.withParameters(Classes.WORLD, Classes.BLOCK_POS, Types.INT, Classes.RANDOM, Types.INT, Classes.ENUM_FACING),
            "tryCatchFire");
    public static final MethodSignature BLOCK_ON_BLOCK_EXPLODED = new MethodSignature("net.minecraft.block.Block",
            MethodDescriptor.VOID.withParameters(Classes.WORLD, Classes.BLOCK_POS, Classes.EXPLOSION), "onBlockExploded");
    public static final MethodSignature EXPLOSION_DO_EXPLOSION_B = new MethodSignature(Classes.EXPLOSION.name,
            MethodDescriptor.VOID.withParameters(Types.BOOLEAN), "doExplosionB", "func_77279_a");
    public static final MethodSignature BLOCK_LIQUID_CHECK_FOR_MIXING = new MethodSignature(BLOCK_LIQUID,
            MethodDescriptor.of(Types.BOOLEAN).withParameters(Classes.WORLD, Classes.BLOCK_POS, Classes.BLOCK_STATE),
            "checkForMixing", "func_176365_e");
    public static final MethodSignature BLOCK_LIQUID_TRIGGER_MIX_EFFECTS = new MethodSignature(BLOCK_LIQUID,
            MethodDescriptor.VOID.withParameters(Classes.WORLD, Classes.BLOCK_POS), "triggerMixEffects", "func_180688_d");

    public final ClassDescriptor className;
    public final MethodDescriptor descriptor;
    /** The normal (MCP) name first, then the obfuscated (SRG) one if it differs. */
    private final String[] names;

    private MethodSignature(String className, MethodDescriptor descriptor, String... names) {
        this.className = ClassDescriptor.from(className);
        this.descriptor = descriptor;
        this.names = names;
    }

    public static MethodSignature of(String className, String name, MethodDescriptor descriptor) {
        return new MethodSignature(className, descriptor, name);
    }

    /** A vanilla method by its normal (MCP) name, then its SRG name. */
    public static MethodSignature of(String className, MethodDescriptor descriptor, String... names) {
        return new MethodSignature(className, descriptor, names);
    }

    /** The same method declared by another class; this one is left as it is. */
    public MethodSignature with(String className) {
        return new MethodSignature(className, descriptor, names);
    }

    public boolean complyWith(MethodInsnNode node) {
        return className.name.equals(node.owner) && is(node.name, node.desc);
    }

    public boolean is(String name, String desc) {
        return descriptor.toString().equals(desc) && Arrays.asList(names).contains(name);
    }

    public String getName(boolean normal) {
        return names[normal ? 0 : names.length - 1];
    }

    @Override
    public String toString() {
        return className.name + "." + String.join("/", names) + descriptor;
    }
}
