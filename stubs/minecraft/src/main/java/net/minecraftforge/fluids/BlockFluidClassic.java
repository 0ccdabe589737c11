// Stand-in for Forge's BlockFluidClassic: a fluid with source blocks.
package net.minecraftforge.fluids;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockFluidClassic extends BlockFluidBase {
    public BlockFluidClassic(Fluid fluid, Material material) { super(fluid, material); }

    /** quantaPerBlock at a source, one less per level; 0 for air, -1 for other blocks. */
    public int getQuantaValue(IBlockAccess world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        return world.func_175623_d(pos) ? 0 : state.func_177230_c() != this ? -1 : quantaPerBlock - state.func_177229_b(LEVEL);
    }

    public boolean isSourceBlock(IBlockAccess world, BlockPos pos) { return getQuantaValue(world, pos) == quantaPerBlock; }
}
