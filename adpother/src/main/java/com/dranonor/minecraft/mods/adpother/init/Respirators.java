/*
 * Maps each material's respirator item to a Respirator storage unit. The unit's per-filter
 * capacity is read from that item's config, with the material's capacity as the default.
 * AnvilEvents falls back to findBy when a stack's item is not itself a storage item.
 */
package com.dranonor.minecraft.mods.adpother.init;

import com.dranonor.common.IntBounds;
import com.dranonor.minecraft.forge.configs.ForgeConfig;
import com.dranonor.minecraft.forge.items.EquipmentItem;
import com.dranonor.minecraft.mods.adpother.pollution.IStorageItem;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Respirator units by item, one per material. Built after the items.
 */
public class Respirators {

    /**
     * Keyed by item only, so findBy ignores the stack's count and NBT.
     */
    private final Map<Item, Respirator> respirators = new HashMap<>();

    public Respirators() {
        for (Materials material : Materials.values())
            respirators.put(material.respirator, new Respirator(material.respirator, material.capacity));
    }

    @Nullable
    public Respirator findBy(ItemStack stack) {
        return respirators.get(stack.func_77973_b());
    }

    public static class Respirator implements IStorageItem {

        private final EquipmentItem item;
        private final int capacity;

        public Respirator(EquipmentItem item, int capacity) {
            this.item = item;
            // The configured value, held to positive integers, replaces the default.
            // getInitialCapacity returns it for every stack of the item.
            this.capacity = ForgeConfig.getInt(item.getConfig(), item.getUnitCategory(), "capacity",
                    capacity, IntBounds.INTEGER_POSITIVE, "Defines the capacity of each filter of the respirator.");
        }

        /**
         * Not broken, with at least one filter that still has room.
         */
        public boolean isFunctional(ItemStack stack) {
            return item.notBroken(stack) && getContent(stack).hasFunctionalFilters();
        }

        @Override
        public int getInitialCapacity(ItemStack stack) {
            return capacity;
        }
    }
}
