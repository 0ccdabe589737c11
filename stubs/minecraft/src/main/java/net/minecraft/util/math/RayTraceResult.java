// Stand-in for Minecraft 1.12.2's RayTraceResult: the block (and side) a ray hit.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    /**
     * ENTITY exists, but no hit entity is stored, unlike vanilla, which keeps one alongside the
     * type.
     */
    public enum Type { MISS, BLOCK, ENTITY }

    private final BlockPos blockPos;
    public Type field_72313_a;
    public EnumFacing field_178784_b;
    public Vec3d field_72307_f;

    public RayTraceResult(Type type, Vec3d hit, EnumFacing side, BlockPos pos) { field_72313_a = type; field_72307_f = hit; field_178784_b = side; blockPos = pos; }
    public RayTraceResult(Vec3d hit, EnumFacing side, BlockPos pos) { this(Type.BLOCK, hit, side, pos); }

    public BlockPos func_178782_a() { return blockPos; }
}
