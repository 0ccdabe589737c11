// Stand-in for Minecraft 1.12.2's BlockCompressedPowered: the redstone block, full power to every side.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockCompressedPowered extends Block {
    public BlockCompressedPowered() { super(Material.field_151573_f); }

    @Override public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return 15; }
}
