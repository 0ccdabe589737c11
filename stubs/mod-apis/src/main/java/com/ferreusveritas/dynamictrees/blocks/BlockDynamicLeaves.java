// Stand-in for Dynamic Trees' BlockDynamicLeaves: leaves that age; age gives -1 once they are gone.
package com.ferreusveritas.dynamictrees.blocks;

import java.util.Random;

import com.ferreusveritas.dynamictrees.api.treedata.ITreePart;
import com.ferreusveritas.dynamictrees.util.SafeChunkBounds;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockDynamicLeaves extends Block implements ITreePart {
    public BlockDynamicLeaves() { super(Material.field_151584_j); }

    public int age(World world, BlockPos pos, IBlockState state, Random rand, SafeChunkBounds safeBounds) {
        // Changes nothing and returns the block's metadata; Dynamic Trees ages the leaves here.
        return world.func_180495_p(pos).func_177230_c() == this ? func_176201_c(state) : -1;
    }
}
