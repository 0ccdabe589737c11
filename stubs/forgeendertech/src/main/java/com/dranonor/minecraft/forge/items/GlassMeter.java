// Replacement for the forgeendertech library: a fragile measuring instrument which remembers the
// entity carrying each of its stacks.
package com.dranonor.minecraft.forge.items;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.UnitId;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;

public class GlassMeter extends DamageableItem {
    /** Stack -> carrier; ItemStack has no equals, so stacks are told apart by identity. */
    protected final Map<ItemStack, Entity> carriers = new ConcurrentHashMap<>();

    public GlassMeter(ForgeMod mod, UnitConfig config, String name, CreativeTabs tab, int durability, EntityEquipmentSlot slot, TextFormatting nameColor) {
        super(mod, config, name, tab, durability, UnitId.EMPTY);
    }
}
