// Stand-in for Minecraft 1.12.2's BlockPos (and MutableBlockPos).
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i {
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(double x, double y, double z) { super(x, y, z); }
    public BlockPos(Vec3i v) { this(v.func_177958_n(), v.func_177956_o(), v.func_177952_p()); }

    public BlockPos func_177963_a(double x, double y, double z) { return new BlockPos(func_177958_n() + x, func_177956_o() + y, func_177952_p() + z); }
    /**
     * Like func_177963_a, this always builds a new BlockPos, even for a zero offset, where vanilla
     * returns this same object; every offset method below ends up here.
     */
    public BlockPos func_177982_a(int x, int y, int z) { return new BlockPos(func_177958_n() + x, func_177956_o() + y, func_177952_p() + z); }
    public BlockPos func_177984_a() { return func_177981_b(1); }
    public BlockPos func_177981_b(int n) { return func_177967_a(EnumFacing.UP, n); }
    public BlockPos func_177977_b() { return func_177979_c(1); }
    public BlockPos func_177979_c(int n) { return func_177967_a(EnumFacing.DOWN, n); }
    public BlockPos func_177972_a(EnumFacing f) { return func_177967_a(f, 1); }
    public BlockPos func_177967_a(EnumFacing f, int n) { return func_177982_a(f.func_82601_c() * n, f.func_96559_d() * n, f.func_82599_e() * n); }
    public BlockPos func_185334_h() { return this; }

    public long func_177986_g() {
        return ((long) func_177958_n() & 0x3FFFFFFL) << 38 | ((long) func_177956_o() & 0xFFFL) << 26 | (long) func_177952_p() & 0x3FFFFFFL;
    }

    public static BlockPos func_177969_a(long l) { return new BlockPos((int) (l >> 38), (int) (l << 26 >> 52), (int) (l << 38 >> 38)); }

    public static class MutableBlockPos extends BlockPos {
        protected int x, y, z;

        public MutableBlockPos(BlockPos pos) { this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()); }
        public MutableBlockPos(int x, int y, int z) { super(0, 0, 0); this.x = x; this.y = y; this.z = z; }

        @Override public int func_177958_n() { return x; }
        @Override public int func_177956_o() { return y; }
        @Override public int func_177952_p() { return z; }
        public void func_185336_p(int y) { this.y = y; }
        @Override public BlockPos func_185334_h() { return new BlockPos(this); }
    }
}
