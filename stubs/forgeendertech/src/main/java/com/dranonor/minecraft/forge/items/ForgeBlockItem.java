// Replacement for the forgeendertech library: the item of a mod's block, with the block's name, one
// subtype per meta.
package com.dranonor.minecraft.forge.items;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;

public class ForgeBlockItem extends ItemBlock {
    public ForgeBlockItem(Block block) {
        super(block);
        setRegistryName(block.getRegistryName());
        func_77627_a(true);
    }
}
