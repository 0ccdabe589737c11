// Stand-in for Dynamic Trees' BlockBranch: a branch block.
package com.ferreusveritas.dynamictrees.blocks;

import com.ferreusveritas.dynamictrees.api.treedata.ITreePart;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockBranch extends Block implements ITreePart {
    public BlockBranch() { super(Material.field_151575_d); }
}
