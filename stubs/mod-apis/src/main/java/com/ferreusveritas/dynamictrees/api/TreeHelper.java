// Stand-in for Dynamic Trees' TreeHelper: finds the parts of a tree.
package com.ferreusveritas.dynamictrees.api;

import com.ferreusveritas.dynamictrees.blocks.*;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TreeHelper {
    public static BlockDynamicLeaves getLeaves(IBlockState state) {
        return state.func_177230_c() instanceof BlockDynamicLeaves ? (BlockDynamicLeaves) state.func_177230_c() : null;
    }

    public static BlockBranch getBranch(IBlockState state) {
        return state.func_177230_c() instanceof BlockBranch ? (BlockBranch) state.func_177230_c() : null;
    }

    /** The block under the lowest branch below pos, or BlockPos.ORIGIN when pos holds no branch. */
    public static BlockPos findRootNode(IBlockState state, World world, BlockPos pos) {
        if (getBranch(state) == null) return BlockPos.field_177992_a;
        while (getBranch(world.func_180495_p(pos)) != null) pos = pos.func_177977_b();
        return pos;
    }

    public static void growPulse(World world, BlockPos rootPos) {}
}
