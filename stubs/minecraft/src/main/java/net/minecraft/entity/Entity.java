// Stand-in for Minecraft 1.12.2's Entity: position, box, id, air and NBT of a thing in a world.
package net.minecraft.entity;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.world.World;
import net.minecraftforge.common.util.INBTSerializable;

public abstract class Entity implements ICommandSender, INBTSerializable<NBTTagCompound> {
    private static int nextEntityID;

    private int entityId = nextEntityID++;
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public float field_70177_z, field_70125_A, field_70130_N = 0.6F, field_70131_O = 1.8F;
    public boolean field_70128_L;
    public int field_70173_aa, field_70176_ah, field_70162_ai;
    private AxisAlignedBB boundingBox;
    private int air = 300;
    private boolean invulnerable;

    public Entity(World world) {
        field_70170_p = world;
        func_70107_b(0, 0, 0);
        func_70088_a();
    }

    protected void func_70088_a() {}
    /** The game loads an entity through it; nothing here loads entities. */
    protected void func_70037_a(NBTTagCompound compound) {}
    protected void func_70014_b(NBTTagCompound compound) {}

    public int func_145782_y() { return entityId; }
    public void func_145769_d(int id) { entityId = id; }
    public World func_130014_f_() { return field_70170_p; }

    protected void func_70105_a(float width, float height) {
        field_70130_N = width;
        field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        boundingBox = new AxisAlignedBB(x - field_70130_N / 2, y, z - field_70130_N / 2, x + field_70130_N / 2, y + field_70131_O, z + field_70130_N / 2);
    }

    public AxisAlignedBB func_174813_aQ() { return boundingBox; }
    public void func_70071_h_() { func_70030_z(); }
    /**
     * Empty here, unlike the game's onEntityUpdate, so field_70173_aa never increases and no fire
     * or water handling runs.
     */
    public void func_70030_z() {}
    public void func_70106_y() { field_70128_L = true; }
    public boolean func_70089_S() { return !field_70128_L; }
    public float func_70047_e() { return field_70131_O * 0.85F; }
    /**
     * partialTicks is ignored here and below; the game interpolates previous position and rotation
     * when it is under 1.
     */
    public Vec3d func_174824_e(float partialTicks) { return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v); }

    public Vec3d func_70676_i(float partialTicks) {
        float yaw = -field_70177_z * 0.017453292F - (float) Math.PI, pitch = -field_70125_A * 0.017453292F;
        return new Vec3d(Math.sin(yaw) * -Math.cos(pitch), Math.sin(pitch), Math.cos(yaw) * -Math.cos(pitch));
    }

    /** The block at eye height decides first (isEntityInsideMaterial); otherwise its material must match. */
    public boolean func_70055_a(Material material) {
        double eyeY = field_70163_u + func_70047_e();
        BlockPos pos = new BlockPos(field_70165_t, eyeY, field_70161_v);
        IBlockState state = field_70170_p.func_180495_p(pos);
        Boolean result = state.func_177230_c().isEntityInsideMaterial(field_70170_p, pos, state, this, eyeY, material, true);
        // Unlike Forge, a matching material counts here without ForgeHooks.isInsideOfMaterial
        // checking the liquid's surface height.
        return result != null ? result : state.func_185904_a() == material;
    }

    public int func_70086_ai() { return air; }
    public void func_70050_g(int air) { this.air = air; }
    public void func_184224_h(boolean invulnerable) { this.invulnerable = invulnerable; }
    /**
     * Unlike the game, out-of-world and creative-player damage are not exempted.
     */
    public boolean func_180431_b(DamageSource source) { return invulnerable; }
    public boolean func_70097_a(DamageSource source, float amount) { return false; }
    public void func_184185_a(SoundEvent sound, float volume, float pitch) {}

    public NBTTagCompound func_189511_e(NBTTagCompound compound) {
        // The game writes a Pos list instead.
        compound.func_74780_a("PosX", field_70165_t);
        compound.func_74780_a("PosY", field_70163_u);
        compound.func_74780_a("PosZ", field_70161_v);
        compound.func_74768_a("Air", air);
        compound.func_74757_a("Invulnerable", invulnerable);
        func_70014_b(compound);
        return compound;
    }

    @Override public NBTTagCompound serializeNBT() { return func_189511_e(new NBTTagCompound()); }
    @Override public boolean func_70003_b(int permLevel, String commandName) { return permLevel <= 0; }
    @Override public MinecraftServer func_184102_h() { return field_70170_p.func_73046_m(); }
    @Override public BlockPos func_180425_c() { return new BlockPos(field_70165_t, field_70163_u + 0.5D, field_70161_v); }
    @Override public Entity func_174793_f() { return this; }
}
