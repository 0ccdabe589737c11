// Stand-in for Forge's BlockFluidBase: a fluid block whose level (0 = source) is its metadata (no flow).
package net.minecraftforge.fluids;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.*;

public abstract class BlockFluidBase extends Block implements IFluidBlock {
    public static final PropertyInteger LEVEL = PropertyInteger.func_177719_a("level", 0, 15);

    protected int quantaPerBlock = 8;
    protected final Fluid definedFluid;

    public BlockFluidBase(Fluid fluid, Material material) {
        super(material);
        definedFluid = fluid;
        if (fluid.getBlock() == null) fluid.setBlock(this);
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, LEVEL); }
    @Override public int func_176201_c(IBlockState state) { return state.func_177229_b(LEVEL); }
    @Override public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(LEVEL, meta); }
    @Override public boolean func_149686_d(IBlockState state) { return false; }
    @Override public Fluid getFluid() { return definedFluid; }

    /** Air can be flowed into; this fluid and solid blocks cannot; anything else drops as an item and gives way. */
    public boolean displaceIfPossible(World world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        if (world.func_175623_d(pos)) return true;
        if (state.func_177230_c() == this || state.func_185904_a().func_76230_c()) return false;
        state.func_177230_c().func_176226_b(world, pos, state, 0);
        return true;
    }
}
