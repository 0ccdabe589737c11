// Replacement for the forgeendertech library: world helpers (sides, air, wind, neighbour positions,
// directions, smoke containers).
package com.dranonor.minecraft.forge.world;

import com.dranonor.minecraft.forge.api.ISmokeContainer;
import com.dranonor.minecraft.forge.api.IWind;
import com.dranonor.minecraft.forge.math.Vect3d;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

public class ForgeWorld {

    public static boolean isServerSide(World world) {
        return !world.field_72995_K;
    }

    public static boolean isClientSide(World world) {
        return world.field_72995_K;
    }

    public static boolean isAirBlock(World world, BlockPos pos) {
        return isAirBlock(world.func_180495_p(pos));
    }

    public static boolean isAirBlock(IBlockState state) {
        return state.func_185904_a() == Material.field_151579_a;
    }

    public static IWind getWindAt(World world, BlockPos pos) {
        return Wind.at(world, pos);
    }

    public static Vect3d getBlockCenter(BlockPos pos) {
        return Vect3d.from(pos).move(0.5, 0.5, 0.5);
    }

    public static class Direction {
        public static final List<EnumFacing> CLOCKWISE_HORIZONTALS = Collections.unmodifiableList(Arrays.asList(EnumFacing.NORTH, EnumFacing.EAST, EnumFacing.SOUTH, EnumFacing.WEST));

        /** A new list in random order each call. */
        public static List<EnumFacing> getShuffledHorizontals() {
            List<EnumFacing> list = new ArrayList<>(CLOCKWISE_HORIZONTALS);
            Collections.shuffle(list);
            return list;
        }

        public static List<EnumFacing> getShuffledAll() {
            List<EnumFacing> list = new ArrayList<>(Arrays.asList(EnumFacing.values()));
            Collections.shuffle(list);
            return list;
        }
    }

    public static class Position {
        /** The four horizontal neighbours, the centre if asked, then the extra positions; each once. */
        public static Collection<BlockPos> getAroundHoriz(BlockPos center, boolean includeCenter, BlockPos... extra) {
            Set<BlockPos> positions = new LinkedHashSet<>();
            for (EnumFacing facing : Direction.CLOCKWISE_HORIZONTALS) {
                positions.add(center.func_177972_a(facing));
            }
            if (includeCenter) positions.add(center);
            positions.addAll(Arrays.asList(extra));
            return positions;
        }

        public static Collection<ChunkPos> getAroundHoriz(ChunkPos center, boolean includeCenter, ChunkPos... extra) {
            Set<ChunkPos> positions = new LinkedHashSet<>();
            for (EnumFacing facing : Direction.CLOCKWISE_HORIZONTALS) {
                positions.add(new ChunkPos(center.field_77276_a + facing.func_82601_c(), center.field_77275_b + facing.func_82599_e()));
            }
            if (includeCenter) positions.add(center);
            positions.addAll(Arrays.asList(extra));
            return positions;
        }

        /** The 26 positions around the centre, in a new list. */
        public static List<BlockPos> getAroundCube(BlockPos center) {
            List<BlockPos> positions = new ArrayList<>();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx != 0 || dy != 0 || dz != 0) positions.add(center.func_177982_a(dx, dy, dz));
                    }
                }
            }
            return positions;
        }
    }

    public static class SmokeContainers {
        public static boolean isActivePump(World world, BlockPos pos) {
            IBlockState state = world.func_180495_p(pos);
            Block block = state.func_177230_c();
            return block instanceof ISmokeContainer && ((ISmokeContainer) block).isPump(state) && ((ISmokeContainer) block).isActive(world, pos);
        }
    }
}
