// Stand-in for Minecraft 1.12.2's BlockGrass.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockGrass extends Block implements IGrowable {
    public BlockGrass() { super(Material.field_151577_b); }
}
