// Replacement for the forgeendertech library: boxes inside the unit cube of a block.
package com.dranonor.minecraft.forge.math;

import java.util.Arrays;
import java.util.List;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;

public class AABB {
    public static final AxisAlignedBB BLOCK = new AxisAlignedBB(0, 0, 0, 1, 1, 1);

    /** The four full-height side walls of the block, each thickness thick. */
    public static List<AxisAlignedBB> getWalls(float thickness) {
        double t = thickness;
        return Arrays.asList(
                new AxisAlignedBB(0, 0, 0, 1, 1, t),
                new AxisAlignedBB(0, 0, 1 - t, 1, 1, 1),
                new AxisAlignedBB(0, 0, 0, t, 1, 1),
                new AxisAlignedBB(1 - t, 0, 0, 1, 1, 1));
    }

    /** The box reaches the given face of the block and covers all of it. */
    public static boolean isFullBlockingFace(AxisAlignedBB box, EnumFacing facing) {
        switch (facing) {
            case DOWN: return box.field_72338_b <= 0 && coversY(box);
            case UP: return box.field_72337_e >= 1 && coversY(box);
            case NORTH: return box.field_72339_c <= 0 && coversZ(box);
            case SOUTH: return box.field_72334_f >= 1 && coversZ(box);
            case WEST: return box.field_72340_a <= 0 && coversX(box);
            default: return box.field_72336_d >= 1 && coversX(box);
        }
    }

    /** The box spans the whole cross-section of the block across the given axis, blocking passage along it. */
    public static boolean isFullBlockingPane(AxisAlignedBB box, EnumFacing.Axis axis) {
        switch (axis) {
            case X: return coversX(box);
            case Y: return coversY(box);
            default: return coversZ(box);
        }
    }

    // Covers the full square across the axis: Y and Z for X, and so on.
    private static boolean coversX(AxisAlignedBB b) {
        return b.field_72338_b <= 0 && b.field_72337_e >= 1 && b.field_72339_c <= 0 && b.field_72334_f >= 1;
    }

    private static boolean coversY(AxisAlignedBB b) {
        return b.field_72340_a <= 0 && b.field_72336_d >= 1 && b.field_72339_c <= 0 && b.field_72334_f >= 1;
    }

    private static boolean coversZ(AxisAlignedBB b) {
        return b.field_72340_a <= 0 && b.field_72336_d >= 1 && b.field_72338_b <= 0 && b.field_72337_e >= 1;
    }
}
