// Replacement for the forgeendertech library: a box of block positions.
package com.dranonor.minecraft.forge.world;

import com.dranonor.common.IntBounds;

import java.util.Iterator;

import net.minecraft.util.math.BlockPos;

public class WorldBounds implements Iterable<BlockPos> {
    private final IntBounds x;
    private final IntBounds y;
    private final IntBounds z;

    public WorldBounds(IntBounds x, IntBounds y, IntBounds z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public IntBounds getX() { return x; }
    public IntBounds getY() { return y; }
    public IntBounds getZ() { return z; }

    public boolean encloses(BlockPos pos) {
        return x.encloses(pos.func_177958_n()) && y.encloses(pos.func_177956_o()) && z.encloses(pos.func_177952_p());
    }

    /** Every position, x fastest, then y, then z. */
    @Override
    public Iterator<BlockPos> iterator() {
        int nx = x.getMax() - x.getMin() + 1;
        int ny = y.getMax() - y.getMin() + 1;
        int n = nx * ny * (z.getMax() - z.getMin() + 1);
        return new Iterator<BlockPos>() {
            private int i = 0;

            @Override
            public boolean hasNext() {
                return i < n;
            }

            @Override
            public BlockPos next() {
                int k = i++;
                return new BlockPos(x.getMin() + k % nx, y.getMin() + (k / nx) % ny, z.getMin() + k / (nx * ny));
            }
        };
    }
}
