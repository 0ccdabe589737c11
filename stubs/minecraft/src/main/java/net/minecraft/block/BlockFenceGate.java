// Stand-in for Minecraft 1.12.2's BlockFenceGate: a closed gate.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.*;
import net.minecraft.world.IBlockAccess;

public class BlockFenceGate extends Block {
    public BlockFenceGate() { super(Material.field_151575_d); }

    /**
     * A fixed box 1.5 high, where vanilla's turns with facing and is 1 high.
     */
    @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return new AxisAlignedBB(0, 0, 0.375, 1, 1.5, 0.625); }
    @Override public boolean func_149686_d(IBlockState state) { return false; }
}
