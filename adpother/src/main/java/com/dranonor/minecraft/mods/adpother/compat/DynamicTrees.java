/*
 * Bridges to the Dynamic Trees mod: it checks once whether that mod is loaded and, if it is,
 * drives growth of a dynamic tree from a block position. pulseGrow first walks down from the given
 * block through leaves with findBranchUnderLeaves. A branch found there leads to the tree's root
 * and a growth pulse; otherwise the leaves block itself is aged. Both public actions return early
 * when the mod is absent.
 */
package com.dranonor.minecraft.mods.adpother.compat;

import com.ferreusveritas.dynamictrees.api.TreeHelper;
import com.ferreusveritas.dynamictrees.api.treedata.ITreePart;
import com.ferreusveritas.dynamictrees.blocks.BlockDynamicLeaves;
import com.ferreusveritas.dynamictrees.util.SafeChunkBounds;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

public class DynamicTrees
{
    /**
     * Cached load check that stays null until isLoaded first runs, then holds the stored answer.
     */
    private static Boolean isLoaded = null;


    public static String getId() {
        return "dynamictrees";
    }

    public static boolean isLoaded() {
        if (DynamicTrees.isLoaded == null) {
            DynamicTrees.isLoaded = Loader.isModLoaded(DynamicTrees.getId());
        }
        return DynamicTrees.isLoaded;
    }

    public static void pulseGrow(World world, BlockPos startPos, final IBlockState state) {
        if (!DynamicTrees.isLoaded()) return;

        // Only blocks that are tree parts are handled; for any other block the world is left
        // unchanged.
        if (! (state.func_177230_c() instanceof ITreePart)) return;

        final BlockPos branchPos = findBranchUnderLeaves(world, startPos);

        if (branchPos != null) {

            final BlockPos rootPos = TreeHelper.findRootNode(world.func_180495_p(branchPos), world, branchPos);
            // Compared by reference with BlockPos.field_177992_a, so a root equal to that exact
            // object gets no pulse.
            if (rootPos != BlockPos.field_177992_a) {
                TreeHelper.growPulse(world, rootPos);
            }

        } else {
            final BlockDynamicLeaves leaves = TreeHelper.getLeaves(state);
            if (leaves != null) {
                leaves.age(world, startPos, state, world.field_73012_v, SafeChunkBounds.ANY);
            }
        }
    }

    @Nullable
    public static BlockPos findBranchUnderLeaves(World world, BlockPos startPos) {
        if (!DynamicTrees.isLoaded()) return null;

        // Offset starts at 0 and is post-incremented, so startPos itself is tested first. The walk
        // ends at the first block that is neither branch nor leaves.
        int offset = 0;
        while (true) {
            final BlockPos pos = startPos.func_177967_a(EnumFacing.DOWN, offset++);
            final IBlockState state = world.func_180495_p(pos);
            if (TreeHelper.getBranch(state) != null) {
                return pos;
            }
            if (TreeHelper.getLeaves(state) == null) {
                return null;
            }
        }
    }

}
