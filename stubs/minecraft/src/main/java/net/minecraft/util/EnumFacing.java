// Stand-in for Minecraft 1.12.2's EnumFacing: the six directions.
package net.minecraft.util;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;

public enum EnumFacing implements IStringSerializable {
    DOWN(1, -1, Axis.Y, 0, -1, 0), UP(0, -1, Axis.Y, 0, 1, 0), NORTH(3, 2, Axis.Z, 0, 0, -1),
    SOUTH(2, 0, Axis.Z, 0, 0, 1), WEST(5, 1, Axis.X, -1, 0, 0), EAST(4, 3, Axis.X, 1, 0, 0);

    public static final EnumFacing[] field_176754_o = {SOUTH, WEST, NORTH, EAST};

    private final int opposite, horizontalIndex, dx, dy, dz;
    private final Axis axis;

    EnumFacing(int opposite, int horizontalIndex, Axis axis, int dx, int dy, int dz) {
        this.opposite = opposite; this.horizontalIndex = horizontalIndex; this.axis = axis; this.dx = dx; this.dy = dy; this.dz = dz;
    }

    public EnumFacing func_176734_d() { return values()[opposite]; }
    public Axis func_176740_k() { return axis; }
    public int func_82601_c() { return dx; }
    public int func_96559_d() { return dy; }
    public int func_82599_e() { return dz; }
    @Override public String func_176610_l() { return name().toLowerCase(); }
    @Override public String toString() { return func_176610_l(); }

    public static EnumFacing func_176731_b(int index) { return field_176754_o[Math.abs(index % 4)]; }

    public static EnumFacing func_190914_a(BlockPos pos, EntityLivingBase entity) {
        if (Math.abs(entity.field_70165_t - pos.func_177958_n() - 0.5) < 2 && Math.abs(entity.field_70161_v - pos.func_177952_p() - 0.5) < 2) {
            double eyeY = entity.field_70163_u + entity.func_70047_e();
            if (eyeY - pos.func_177956_o() > 2) return UP;
            if (pos.func_177956_o() - eyeY > 0) return DOWN;
        }
        return func_176731_b(MathHelper.func_76128_c(entity.field_70177_z * 4.0F / 360.0F + 0.5D) & 3).func_176734_d();
    }

    public enum Axis {
        X, Y, Z;

        public boolean func_176722_c() { return this != Y; }
    }
}
