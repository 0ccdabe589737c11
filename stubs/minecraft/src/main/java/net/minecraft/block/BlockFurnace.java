// Stand-in for Minecraft 1.12.2's BlockFurnace: swapped with the lit furnace while it burns.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockFurnace extends Block {
    public BlockFurnace() { super(Material.field_151576_e); }

    @Override public boolean hasTileEntity(IBlockState state) { return true; }
    @Override public TileEntity createTileEntity(World world, IBlockState state) { return new TileEntityFurnace(); }

    public static void func_176446_a(boolean active, World world, BlockPos pos) {
        TileEntity tile = world.func_175625_s(pos);
        // Facing is lost here, unlike vanilla, which carries it across the swap.
        world.func_180501_a(pos, (active ? Blocks.field_150470_am : Blocks.field_150460_al).func_176223_P(), 3);
        if (tile != null) world.func_175690_a(pos, tile);
    }
}
