// Stand-in for Minecraft 1.12.2's BlockFarmland.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * Has no moisture property, unlike vanilla farmland.
 */
public class BlockFarmland extends Block {
    public BlockFarmland() { super(Material.field_151578_c); }

    @Override public boolean func_149686_d(IBlockState state) { return false; }
}
