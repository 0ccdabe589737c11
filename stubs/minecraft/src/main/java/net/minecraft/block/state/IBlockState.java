// Stand-in for Minecraft 1.12.2's IBlockState: one canonical combination of a block's property values.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.*;
import net.minecraft.world.IBlockAccess;

/**
 * Carries only a few of vanilla's state methods; listing and cycling properties are absent.
 */
public interface IBlockState {
    Block func_177230_c();
    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);
    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);
    Material func_185904_a();
    boolean func_185914_p();
    boolean func_185917_h();
    AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos);
    AxisAlignedBB func_185890_d(IBlockAccess world, BlockPos pos);
    BlockFaceShape func_193401_d(IBlockAccess world, BlockPos pos, EnumFacing facing);
    boolean isSideSolid(IBlockAccess world, BlockPos pos, EnumFacing side);
}
