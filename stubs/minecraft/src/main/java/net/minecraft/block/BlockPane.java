// Stand-in for Minecraft 1.12.2's BlockPane: glass panes and iron bars (connections are not modelled).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.*;
import net.minecraft.world.IBlockAccess;

public class BlockPane extends Block {
    public BlockPane(Material material) { super(material); }

    @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return new AxisAlignedBB(0.4375, 0, 0.4375, 0.5625, 1, 0.5625); }
    @Override public boolean func_149686_d(IBlockState state) { return false; }
}
