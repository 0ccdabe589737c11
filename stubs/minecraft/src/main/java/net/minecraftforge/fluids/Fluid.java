// Stand-in for Forge's Fluid: a named fluid and the block that places it.
package net.minecraftforge.fluids;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;

public class Fluid {
    protected final String fluidName;
    protected Block block;

    public Fluid(String fluidName, ResourceLocation still, ResourceLocation flowing) { this.fluidName = fluidName.toLowerCase(); }

    public Fluid setBlock(Block block) { this.block = block; return this; }
    public Block getBlock() { return block; }
    public final String getName() { return fluidName; }
}
