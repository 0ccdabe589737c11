// Replacement for the forgeendertech library: a block with a meta, or with any meta (UnitId.ANY_META);
// equal by block and meta.
package com.dranonor.minecraft.forge.blocks;

import com.dranonor.minecraft.forge.units.UnitId;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

public class BlockState {
    @Nullable
    private final Block block;
    private final int meta;

    public BlockState(@Nullable Block block, int meta) {
        this.block = block;
        this.meta = meta;
    }

    public static BlockState from(IBlockState state) {
        Block block = state.func_177230_c();
        return new BlockState(block, block.func_176201_c(state));
    }

    public boolean matches(IBlockState state) {
        return state.func_177230_c() == block && (meta == UnitId.ANY_META || meta == block.func_176201_c(state));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState && ((BlockState) o).block == block && ((BlockState) o).meta == meta;
    }

    @Override
    public int hashCode() {
        return Objects.hash(block, meta);
    }

    @Override
    public String toString() {
        String name = (block == null) ? "none" : String.valueOf(block.getRegistryName());
        return (meta == UnitId.ANY_META) ? name : name + ":" + meta;
    }
}
