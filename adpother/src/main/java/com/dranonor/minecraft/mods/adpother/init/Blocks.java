/*
 * Holds shared vanilla block-state constants and, on construction, builds one Filter block per
 * Materials constant. Each filter is stored back on its Materials constant and added as a unit,
 * all sharing one config created for the Filter class.
 */
package com.dranonor.minecraft.mods.adpother.init;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.UnitsInit;
import com.dranonor.minecraft.mods.adpother.blocks.Filter;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.state.IBlockState;

public class Blocks extends UnitsInit<Block> {

    public static final IBlockState DIRT          = net.minecraft.init.Blocks.field_150346_d.func_176223_P();
    /**
     * Built from DIRT with a BlockDirt.DirtType value; static fields initialize in textual order,
     * so DIRT must stay declared above these two.
     */
    public static final IBlockState COARSE_DIRT   = DIRT.func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.COARSE_DIRT);
    public static final IBlockState PODZOL        = DIRT.func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.PODZOL);
    public static final IBlockState GRASS         = net.minecraft.init.Blocks.field_150349_c.func_176223_P();
    public static final IBlockState GRASS_PATH    = net.minecraft.init.Blocks.field_185774_da.func_176223_P();
    public static final IBlockState GRAVEL        = net.minecraft.init.Blocks.field_150351_n.func_176223_P();

    public Blocks(ForgeMod mod) {
        super(mod);
        // One config object is passed to every Filter rather than one per material.
        UnitConfig filterConfig = createConfigFor(Filter.class);
        for(Materials material : Materials.values()) {
            // The filter lives on the enum constant, so it is reachable program-wide once
            // assigned.
            material.filter = new Filter(getMod(), filterConfig, material);
            add(material.filter);
        }
    }

}
