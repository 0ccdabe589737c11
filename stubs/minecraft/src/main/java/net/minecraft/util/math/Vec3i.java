// Stand-in for Minecraft 1.12.2's Vec3i: an integer position with value semantics.
package net.minecraft.util.math;

public class Vec3i {
    private final int x, y, z;

    public Vec3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public Vec3i(double x, double y, double z) { this(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z)); }

    public int func_177958_n() { return x; }
    public int func_177956_o() { return y; }
    public int func_177952_p() { return z; }

    public double func_177951_i(Vec3i v) {
        double dx = func_177958_n() - v.func_177958_n(), dy = func_177956_o() - v.func_177956_o(), dz = func_177952_p() - v.func_177952_p();
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Vec3i)) return false;
        Vec3i v = (Vec3i) o;
        return func_177958_n() == v.func_177958_n() && func_177956_o() == v.func_177956_o() && func_177952_p() == v.func_177952_p();
    }

    @Override public int hashCode() { return (func_177956_o() + func_177952_p() * 31) * 31 + func_177958_n(); }
    /**
     * Minecraft prints the class name and braces, as BlockPos{x=1, y=2, z=3}; this prints [x=1,
     * y=2, z=3].
     */
    @Override public String toString() { return "[x=" + func_177958_n() + ", y=" + func_177956_o() + ", z=" + func_177952_p() + "]"; }
}
