package com.dranonor.minecraft.mods.adpother.events;

import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.Main;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;
import com.dranonor.minecraft.mods.adpother.pollution.IStorageItem;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * A storage item (respirator, vacuum bag, filter) on the left and a filter material on the right
 * give the item with that pollutant's filter renewed, for one level.
 */
public class AnvilEvents {

    /**
     * Levels given to the player who takes the renewed item; negative takes levels.
     */
    public static int filterReplacingExpGain = 0;

    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        IStorageItem storage = findStorage(left);
        Pollutant<?> pollutant = findReplacedFilter(storage, left, event.getRight());
        if (pollutant != null) {
            ItemStack output = left.func_77946_l();
            storage.installFiltersFor(output, pollutant);
            event.setOutput(output);
            event.setCost(1);
            event.setMaterialCost(getFilterMaterialAmount(pollutant, event.getRight()));
        }
    }

    @SubscribeEvent
    public static void onAnvilRepair(AnvilRepairEvent event) {
        ItemStack left = event.getItemInput();
        if (findReplacedFilter(findStorage(left), left, event.getIngredientInput()) != null)
            event.getEntityPlayer().func_82242_a(filterReplacingExpGain);
    }

    @Nullable
    public static IStorageItem findStorage(ItemStack stack) {
        return (stack.func_77973_b() instanceof IStorageItem) ? (IStorageItem) stack.func_77973_b() : Main.getRespirators().findBy(stack);
    }

    /**
     * The first pollutant with a filter in the storage whose material the stack is.
     */
    @Nullable
    static Pollutant<?> findReplacedFilter(@Nullable IStorageItem storage, ItemStack storageStack, ItemStack material) {
        if (storage != null && !material.func_190926_b())
            for (Pollutant<?> pollutant : Main.getPollutants().getAll())
                if (storage.getContent(storageStack).hasFilterFor(pollutant) && getFilterMaterialAmount(pollutant, material) > 0)
                    return pollutant;
        return null;
    }

    /**
     * The count of the stack a filter takes, from the entries "<item id>, <amount>, <ore name>" (the
     * ore name an alternative to the item); 0 if the stack is not a material or too small.
     */
    static int getFilterMaterialAmount(Pollutant<?> pollutant, ItemStack stack) {
        for (String entry : pollutant.getFilterMaterials().getValues()) {
            String[] parts = entry.split(",");
            try {
                int amount = Integer.parseInt(parts[1].trim());
                if ((UnitId.from(parts[0]).matches(stack) || (parts.length > 2 && UnitId.from(parts[2]).matches(stack)))
                        && stack.func_190916_E() >= amount)
                    return amount;
            } catch (RuntimeException ignored) {}
        }
        return 0;
    }
}
