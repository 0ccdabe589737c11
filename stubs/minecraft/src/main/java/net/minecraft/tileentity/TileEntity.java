// Stand-in for Minecraft 1.12.2's TileEntity (with Forge's capabilities): block data at a position, saved by id.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.block.state.IBlockState;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.INBTSerializable;

public abstract class TileEntity implements ICapabilityProvider, INBTSerializable<NBTTagCompound> {
    private static final Map<Class<? extends TileEntity>, String> NAMES = new HashMap<>();

    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    protected boolean field_145846_f;

    static {
        func_190560_a("furnace", TileEntityFurnace.class);
    }

    public static void func_190560_a(String id, Class<? extends TileEntity> clazz) {
        NAMES.put(clazz, new ResourceLocation(id).toString());
    }

    public World func_145831_w() { return field_145850_b; }
    public void func_145834_a(World world) { field_145850_b = world; }
    public BlockPos func_174877_v() { return field_174879_c; }
    public void func_174878_a(BlockPos pos) { field_174879_c = pos.func_185334_h(); }
    public boolean func_145837_r() { return field_145846_f; }
    public void func_145843_s() { field_145846_f = true; }
    public void func_145829_t() { field_145846_f = false; }
    public void func_70296_d() {}
    public void onLoad() {}
    /**
     * Forge compares whole states for classes outside net.minecraft. and blocks only for its own;
     * this always compares blocks.
     */
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) { return oldState.func_177230_c() != newState.func_177230_c(); }

    public void func_145839_a(NBTTagCompound compound) { field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z")); }

    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        // An unregistered class writes the text null; Minecraft throws a RuntimeException.
        compound.func_74778_a("id", String.valueOf(NAMES.get(getClass())));
        compound.func_74768_a("x", field_174879_c.func_177958_n());
        compound.func_74768_a("y", field_174879_c.func_177956_o());
        compound.func_74768_a("z", field_174879_c.func_177952_p());
        return compound;
    }

    /**
     * Includes everything a subclass writes; Minecraft builds the update tag from the base fields
     * only unless overridden.
     */
    public NBTTagCompound func_189517_E_() { return func_189515_b(new NBTTagCompound()); }
    public SPacketUpdateTileEntity func_189518_D_() { return null; }
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet) {}
    @Override public NBTTagCompound serializeNBT() { return func_189515_b(new NBTTagCompound()); }
    @Override public boolean hasCapability(Capability<?> capability, EnumFacing facing) { return false; }
    @Override public <T> T getCapability(Capability<T> capability, EnumFacing facing) { return null; }
}
