// Replacement for the forgeendertech library: base of a mod's blocks; named <modid>:<name>, handed to
// the mod for registration together with its item (createBlockItem) and its recipes.
package com.dranonor.minecraft.forge.blocks;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.ForgeConfig;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.items.ForgeBlockItem;
import com.dranonor.minecraft.forge.materials.CraftingRecipe;
import com.dranonor.minecraft.forge.units.IForgeUnit;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.forge.units.UnitVariant;
import com.dranonor.minecraft.forge.world.ForgeWorld;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemBlock;
import net.minecraft.world.World;

public class ForgeBlock extends Block implements IForgeUnit {
    private final ForgeMod mod;
    @Nullable
    private final UnitConfig config;
    private final String name;
    private final boolean enabled;
    private List<UnitVariant> variants = Collections.emptyList();

    public ForgeBlock(ForgeMod mod, @Nullable UnitConfig config, String name, Material material, @Nullable CreativeTabs tab) {
        super(material);
        this.mod = mod;
        this.config = config;
        this.name = name;
        setRegistryName(mod.getId(), name);
        func_149663_c(mod.getId() + "." + name);
        if (tab != null) {
            func_149647_a(tab);
        }
        enabled = ForgeConfig.getBool(config, name, "enabled", true, "Enables / disables this block.");
        mod.getRegistrator().addUnit(this);
    }

    @Override
    @Nullable
    public UnitConfig getConfig() { return config; }
    public String getUnitCategory() { return name; }

    public UnitId getId() {
        return UnitId.from(mod.getId() + ":" + name);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isServerSide(World world) {
        return ForgeWorld.isServerSide(world);
    }

    public Block setResistance(float resistance) {
        return func_149752_b(resistance);
    }

    /** The item registered for this block. */
    public ItemBlock createBlockItem() {
        return new ForgeBlockItem(this);
    }

    public void addCraftingRecipe(CraftingRecipe recipe) {
        mod.getRegistrator().addRecipe(this, recipe);
    }

    /** One variant per constant, the meta being its ordinal. */
    public void setUnitVariants(Class<? extends Enum<?>> variantsEnum) {
        variants = UnitVariant.listOf(variantsEnum);
    }
}
