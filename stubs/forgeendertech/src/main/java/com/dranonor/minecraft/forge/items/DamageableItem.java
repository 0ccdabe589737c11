// Replacement for the forgeendertech library: an item that wears out and is kept as broken at its
// maximum damage.
package com.dranonor.minecraft.forge.items;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.math.Percentage;
import com.dranonor.minecraft.forge.units.UnitId;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public class DamageableItem extends ForgeItem {
    public DamageableItem(ForgeMod mod, UnitConfig config, String name, CreativeTabs tab, int durability, UnitId repairMaterial) {
        super(mod, config, name, tab);
        func_77656_e(durability);
        func_77625_d(1);
    }

    public boolean isBroken(ItemStack stack) {
        return stack.func_77958_k() > 0 && stack.func_77960_j() >= stack.func_77958_k();
    }

    public boolean notBroken(ItemStack stack) {
        return !isBroken(stack);
    }

    public Percentage getWearoutPercentage(ItemStack stack) {
        return Percentage.from(stack.func_77960_j(), stack.func_77958_k());
    }
}
