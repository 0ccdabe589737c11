// Replacement for the forgeendertech library: searches through blocks: vent pipes, the neighbours of a
// (multiblock) tile entity, vertical columns, and bounded walks.
package com.dranonor.minecraft.forge.world;

import com.dranonor.minecraft.forge.ForgeBounds;
import com.dranonor.minecraft.forge.api.ISmokeContainer;
import com.dranonor.minecraft.forge.blocks.BlockState;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiPredicate;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class WorldSearch {
    /** The most blocks a pipe or a multiblock structure is followed through. */
    public static final int MAX_BLOCKS = 256;

    static boolean isContainer(World world, BlockPos pos, BiPredicate<ISmokeContainer, IBlockState> kind) {
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        return block instanceof ISmokeContainer && kind.test((ISmokeContainer) block, state);
    }

    static boolean isPipe(World world, BlockPos pos) {
        return isContainer(world, pos, (c, s) -> c.isVent(s) || c.isPump(s));
    }

    /** Vents and pumps joined side by side; gas leaves them sideways, at the outlets. */
    public static class VentPipe {
        public interface Pumper {
            int pump(World world, BlockPos pos, int maxAmount);
        }

        public static final BiPredicate<World, BlockPos> VALID_CHIMNEY_BLOCK = (world, pos) -> isContainer(world, pos, ISmokeContainer::isChimney);

        private final Set<BlockPos> pipe = new LinkedHashSet<>();
        private final Set<BlockPos> outlets = new LinkedHashSet<>();

        public static VentPipe from(World world, BlockPos start) {
            VentPipe result = new VentPipe();
            Deque<BlockPos> queue = new ArrayDeque<>();
            result.pipe.add(start);
            queue.add(start);
            while (!queue.isEmpty()) {
                BlockPos pos = queue.poll();
                for (EnumFacing facing : ForgeWorld.Direction.CLOCKWISE_HORIZONTALS) {
                    BlockPos next = pos.func_177972_a(facing);
                    if (result.pipe.contains(next)) continue;
                    if (result.pipe.size() < MAX_BLOCKS && isPipe(world, next)) {
                        result.pipe.add(next);
                        queue.add(next);
                    } else {
                        result.outlets.add(next);
                    }
                }
            }
            result.outlets.removeAll(result.pipe);
            return result;
        }

        /** Some pump of the pipe is working. */
        public boolean isActive(World world) {
            return pipe.stream().anyMatch(pos -> ForgeWorld.SmokeContainers.isActivePump(world, pos));
        }

        /** Pumps up to amount through the outlets of the vents' pipes that pass filter; returns the amount pumped. */
        public static int pump(World world, List<BlockPos> vents, int amount, BiPredicate<World, BlockPos> filter, Pumper pumper) {
            int count = 0;
            for (BlockPos vent : vents) {
                for (BlockPos outlet : from(world, vent).outlets) {
                    if (count >= amount) return count;
                    if (filter.test(world, outlet)) count += pumper.pump(world, outlet, amount - count);
                }
            }
            return count;
        }
    }

    /**
     * The surroundings of a tile entity and the related blocks joined to it (a multiblock): vents (active
     * when a pump of their pipe works), chimneys above or beside it, and the other neighbours (found).
     */
    public static class TileNeighbors {
        private final Set<BlockPos> structure = new HashSet<>();
        private final List<BlockPos> found = new ArrayList<>();
        private final List<BlockPos> aboveBlocks = new ArrayList<>();
        private final List<BlockPos> underBlocks = new ArrayList<>();
        private final List<BlockPos> activeVents = new ArrayList<>();
        private final List<BlockPos> passiveVents = new ArrayList<>();
        private final List<BlockPos> topChimneys = new ArrayList<>();
        private final List<BlockPos> sideChimneys = new ArrayList<>();
        /** The box of the structure: lowest and highest x, y, z. */
        private final int[] low = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};
        private final int[] high = {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};

        public static TileNeighbors from(TileEntity tile, Set<BlockState> relatedBlocks) {
            World world = tile.func_145831_w();
            TileNeighbors result = new TileNeighbors();
            Deque<BlockPos> queue = new ArrayDeque<>();
            result.structure.add(tile.func_174877_v());
            queue.add(tile.func_174877_v());
            while (!queue.isEmpty()) {
                for (EnumFacing facing : EnumFacing.values()) {
                    BlockPos next = queue.peek().func_177972_a(facing);
                    IBlockState state = world.func_180495_p(next);
                    if (!result.structure.contains(next) && result.structure.size() < MAX_BLOCKS && relatedBlocks.stream().anyMatch(b -> b.matches(state))) {
                        result.structure.add(next);
                        queue.add(next);
                    }
                }
                queue.poll();
            }
            Set<BlockPos> seen = new HashSet<>(result.structure);
            for (BlockPos pos : result.structure) {
                int[] xyz = coordinates(pos);
                for (int i = 0; i < 3; i++) {
                    result.low[i] = Math.min(result.low[i], xyz[i]);
                    result.high[i] = Math.max(result.high[i], xyz[i]);
                }
                for (EnumFacing facing : EnumFacing.values()) {
                    if (seen.add(pos.func_177972_a(facing))) result.classify(world, pos.func_177972_a(facing), facing);
                }
            }
            return result;
        }

        private static int[] coordinates(BlockPos pos) {
            return new int[]{pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()};
        }

        private void classify(World world, BlockPos pos, EnumFacing facing) {
            if (isPipe(world, pos)) {
                (VentPipe.from(world, pos).isActive(world) ? activeVents : passiveVents).add(pos);
            } else if (VentPipe.VALID_CHIMNEY_BLOCK.test(world, pos)) {
                if (facing != EnumFacing.DOWN) (facing == EnumFacing.UP ? topChimneys : sideChimneys).add(pos);
            } else {
                found.add(pos);
                if (facing.func_176740_k() == EnumFacing.Axis.Y) (facing == EnumFacing.UP ? aboveBlocks : underBlocks).add(pos);
            }
        }

        public List<BlockPos> getFound() { return found; }
        public List<BlockPos> getAboveBlocks() { return aboveBlocks; }
        public List<BlockPos> getUnderBlocks() { return underBlocks; }
        public List<BlockPos> getActiveVents() { return activeVents; }
        public List<BlockPos> getPassiveVents() { return passiveVents; }
        public Iterable<BlockPos> getTopChimneys() { return topChimneys; }
        public Iterable<BlockPos> getSideChimneys() { return sideChimneys; }

        /** pos is inside the box of a structure of several blocks without being part of it. */
        public boolean isMultiblockHollow(BlockPos pos) {
            int[] xyz = coordinates(pos);
            for (int i = 0; i < 3; i++) {
                if (xyz[i] < low[i] || xyz[i] > high[i]) return false;
            }
            return structure.size() > 1 && !structure.contains(pos);
        }
    }

    /** The vertical run of the same block through a position. */
    public static class Column {
        private final List<BlockPos> chain = new ArrayList<>();

        public static Column from(World world, BlockPos pos) {
            Block block = world.func_180495_p(pos).func_177230_c();
            BlockPos bottom = pos;
            while (ForgeBounds.HEIGHT.getIntBounds().encloses(bottom.func_177956_o() - 1) && world.func_180495_p(bottom.func_177977_b()).func_177230_c() == block) {
                bottom = bottom.func_177977_b();
            }
            Column column = new Column();
            for (BlockPos p = bottom; ForgeBounds.HEIGHT.getIntBounds().encloses(p.func_177956_o()) && world.func_180495_p(p).func_177230_c() == block; p = p.func_177984_a()) {
                column.chain.add(p);
            }
            return column;
        }

        /** From bottom to top. */
        public List<BlockPos> getChain() {
            return chain;
        }

        public BlockPos getTop() {
            return chain.get(chain.size() - 1);
        }
    }

    /**
     * A walk from startPos through the neighbours in getDirections() order, entering each position once
     * if isValidPath allows, for at most lifeLeft positions; onValidFound handles each valid block and
     * stops the walk by returning false.
     */
    public abstract static class BlockChain {
        protected final World world;
        protected final BlockPos startPos;
        /** The step that led to the current position; null at startPos. */
        @Nullable
        protected EnumFacing lastUsedDirection;
        private int lifeLeft;
        private final Set<BlockPos> visited = new HashSet<>();

        protected BlockChain(World world, BlockPos startPos, int lifeLeft) {
            this.world = world;
            this.startPos = startPos;
            this.lifeLeft = lifeLeft;
        }

        protected abstract Collection<EnumFacing> getDirections();

        protected abstract boolean isValidPath(BlockPos pos);

        protected abstract boolean isValidBlock(BlockPos pos);

        protected abstract boolean onValidFound(BlockPos pos);

        public void build() {
            walk(startPos, null);
        }

        private boolean walk(BlockPos pos, @Nullable EnumFacing direction) {
            if (lifeLeft <= 0 || !visited.add(pos)) return true;
            lastUsedDirection = direction;
            if (!isValidPath(pos)) return true;
            lifeLeft--;
            if (isValidBlock(pos) && !onValidFound(pos)) return false;
            for (EnumFacing next : getDirections()) {
                if (!walk(pos.func_177972_a(next), next)) return false;
            }
            return true;
        }
    }
}
