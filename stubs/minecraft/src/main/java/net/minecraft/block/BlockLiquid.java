// Stand-in for Minecraft 1.12.2's BlockLiquid: water and lava (no flow); lava touching water hardens.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.*;
import net.minecraft.init.Blocks;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class BlockLiquid extends Block {
    public static final PropertyInteger field_176367_b = PropertyInteger.func_177719_a("level", 0, 15);

    protected BlockLiquid(Material material) { super(material); }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176367_b); }
    @Override public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176367_b); }
    @Override public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176367_b, meta); }
    @Override public boolean func_149686_d(IBlockState state) { return false; }
    /**
     * Unlike vanilla, no tick is scheduled when mixing does not happen.
     */
    @Override public void func_176213_c(World world, BlockPos pos, IBlockState state) { func_176365_e(world, pos, state); }
    @Override public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) { func_176365_e(world, pos, state); }

    public boolean func_176365_e(World world, BlockPos pos, IBlockState state) {
        if (field_149764_J == Material.field_151587_i) {
            boolean touchesWater = false;
            for (EnumFacing facing : EnumFacing.values())
                if (facing != EnumFacing.DOWN && world.func_180495_p(pos.func_177972_a(facing)).func_185904_a() == Material.field_151586_h) touchesWater = true;
            if (touchesWater) {
                int level = state.func_177229_b(field_176367_b);
                if (level <= 4) {
                    world.func_175656_a(pos, (level == 0 ? Blocks.field_150343_Z : Blocks.field_150347_e).func_176223_P());
                    func_180688_d(world, pos);
                    return true;
                }
            }
        }
        return false;
    }

    protected void func_180688_d(World world, BlockPos pos) {
        // One particle at the centre and no sound, where vanilla plays the extinguish sound and
        // scatters eight smoke particles at random over the top.
        world.func_175688_a(EnumParticleTypes.SMOKE_LARGE, pos.func_177958_n() + 0.5, pos.func_177956_o() + 1.2, pos.func_177952_p() + 0.5, 0, 0, 0);
    }
}
