// Stand-in for Minecraft 1.12.2's ChunkPos.
package net.minecraft.util.math;

public class ChunkPos {
    public final int field_77276_a, field_77275_b;

    public ChunkPos(int x, int z) { field_77276_a = x; field_77275_b = z; }
    public ChunkPos(BlockPos pos) { this(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4); }

    public static long func_77272_a(int x, int z) { return (long) x & 4294967295L | ((long) z & 4294967295L) << 32; }
    public BlockPos func_180331_a(int x, int y, int z) { return new BlockPos((field_77276_a << 4) + x, y, (field_77275_b << 4) + z); }

    @Override public boolean equals(Object o) { return o instanceof ChunkPos && ((ChunkPos) o).field_77276_a == field_77276_a && ((ChunkPos) o).field_77275_b == field_77275_b; }
    /**
     * Hashes the packed long, which gives other values than vanilla's own hash formula.
     */
    @Override public int hashCode() { return Long.hashCode(func_77272_a(field_77276_a, field_77275_b)); }
    @Override public String toString() { return "[" + field_77276_a + ", " + field_77275_b + "]"; }
}
