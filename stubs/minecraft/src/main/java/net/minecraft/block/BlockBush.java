// Stand-in for Minecraft 1.12.2's BlockBush: small plants.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraftforge.common.IPlantable;

/**
 * Never checks its soil or drops itself, unlike vanilla BlockBush.
 */
public class BlockBush extends Block implements IPlantable {
    public BlockBush() { super(Material.field_151585_k); }

    @Override public boolean func_149686_d(IBlockState state) { return false; }
}
