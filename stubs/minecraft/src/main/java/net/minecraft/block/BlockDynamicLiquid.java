// Stand-in for Minecraft 1.12.2's BlockDynamicLiquid (the flow is not simulated).
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockDynamicLiquid extends BlockLiquid {
    public BlockDynamicLiquid(Material material) { super(material); }
}
