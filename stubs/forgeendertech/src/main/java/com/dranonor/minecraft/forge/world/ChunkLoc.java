// Replacement for the forgeendertech library: a chunk in a dimension; equal by dimension and position.
package com.dranonor.minecraft.forge.world;

import java.util.Objects;

import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

public class ChunkLoc {
    private final int dimension;
    private final ChunkPos pos;

    public ChunkLoc(World world, ChunkPos pos) {
        this(world.field_73011_w.getDimension(), pos);
    }

    public ChunkLoc(int dimension, ChunkPos pos) {
        this.dimension = dimension;
        this.pos = pos;
    }

    public int getDimension() { return dimension; }
    public ChunkPos getPos() { return pos; }

    public ChunkBounds getBounds() {
        return new ChunkBounds(pos);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChunkLoc)) return false;
        ChunkLoc other = (ChunkLoc) o;
        return other.dimension == dimension && other.pos.field_77276_a == pos.field_77276_a && other.pos.field_77275_b == pos.field_77275_b;
    }

    @Override
    public int hashCode() {
        return Objects.hash(dimension, pos.field_77276_a, pos.field_77275_b);
    }

    @Override
    public String toString() {
        return "(dim: " + dimension + ", x: " + pos.field_77276_a + ", z: " + pos.field_77275_b + ")";
    }
}
