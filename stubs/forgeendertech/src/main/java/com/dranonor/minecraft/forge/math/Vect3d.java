// Replacement for the forgeendertech library: an immutable double vector.
package com.dranonor.minecraft.forge.math;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

public class Vect3d {
    public final double x;
    public final double y;
    public final double z;

    public Vect3d(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vect3d from(BlockPos pos) {
        return new Vect3d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    public static Vect3d from(Vec3d vec) {
        return new Vect3d(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
    }

    public Vect3d move(double dx, double dy, double dz) {
        return new Vect3d(x + dx, y + dy, z + dz);
    }

    public BlockPos toBlockPos() {
        return new BlockPos(x, y, z);
    }

    public Vec3d toVec3d() {
        return new Vec3d(x, y, z);
    }
}
