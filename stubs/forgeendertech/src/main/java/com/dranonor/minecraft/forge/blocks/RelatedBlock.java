// Replacement for the forgeendertech library: a block made from another block (the related block),
// whose material and render layer it takes.
package com.dranonor.minecraft.forge.blocks;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.UnitId;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.IStringSerializable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class RelatedBlock extends ForgeBlock {
    private final UnitId relatedId;
    @Nullable
    private final IBlockState relatedState;

    public RelatedBlock(ForgeMod mod, @Nullable UnitConfig config, String name, UnitId relatedBlockId, @Nullable CreativeTabs tab) {
        super(mod, config, name, materialOf(relatedBlockId), tab);
        this.relatedId = relatedBlockId;
        this.relatedState = relatedBlockId.getIBlockState();
    }

    private static Material materialOf(UnitId id) {
        IBlockState state = id.getIBlockState();
        return (state != null) ? state.func_185904_a() : Material.field_151576_e;
    }

    public static <E extends Enum<E> & IStringSerializable> PropertyEnum<E> createPropertyEnum(Class<E> values) {
        return PropertyEnum.func_177709_a("type", values);
    }

    public UnitId getRelatedId() {
        return relatedId;
    }

    /** Also off when the related block does not exist. */
    @Override
    public boolean isEnabled() {
        return super.isEnabled() && relatedState != null;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return (relatedState != null) ? relatedState.func_177230_c().func_180664_k() : super.func_180664_k();
    }
}
