// Replacement for the forgeendertech library: the classes coremod code names, built from strings so no game class loads early.
package com.dranonor.minecraft.forge.coremod.descriptors;

public final class Classes {
    public static final ClassDescriptor OBJECT = ClassDescriptor.from("java.lang.Object");
    public static final ClassDescriptor NON_NULL_LIST = ClassDescriptor.from("net.minecraft.util.NonNullList");
    public static final ClassDescriptor ITEM_STACK = ClassDescriptor.from("net.minecraft.item.ItemStack");
    public static final ClassDescriptor ENTITY = ClassDescriptor.from("net.minecraft.entity.Entity");
    public static final ClassDescriptor TILE_ENTITY = ClassDescriptor.from("net.minecraft.tileentity.TileEntity");
    public static final ClassDescriptor WORLD = ClassDescriptor.from("net.minecraft.world.World");
    public static final ClassDescriptor BLOCK_POS = ClassDescriptor.from("net.minecraft.util.math.BlockPos");
    public static final ClassDescriptor BLOCK_STATE = ClassDescriptor.from("net.minecraft.block.state.IBlockState");
    public static final ClassDescriptor CHUNK = ClassDescriptor.from("net.minecraft.world.chunk.Chunk");
    public static final ClassDescriptor ENUM_FACING = ClassDescriptor.from("net.minecraft.util.EnumFacing");
    public static final ClassDescriptor RANDOM = ClassDescriptor.from("java.util.Random");
    public static final ClassDescriptor EXPLOSION = ClassDescriptor.from("net.minecraft.world.Explosion");
    public static final ClassDescriptor VEC3D = ClassDescriptor.from("net.minecraft.util.math.Vec3d");
    public static final ClassDescriptor FLUID_TANK = ClassDescriptor.from("net.minecraftforge.fluids.FluidTank");
    public static final ClassDescriptor FLUID_STACK = ClassDescriptor.from("net.minecraftforge.fluids.FluidStack");

    private Classes() {
    }
}
