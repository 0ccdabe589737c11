// Replacement for the forgeendertech library: a shaped recipe, e.g. "121 232 121": three rows of
// digits where 0 is an empty slot and n the n-th component (a unit id, "name:*" or an ore name).
package com.dranonor.minecraft.forge.materials;

import com.dranonor.common.Args;
import com.dranonor.minecraft.forge.configs.ForgeConfig;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.UnitId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.ShapedOreRecipe;

public class CraftingRecipe {
    private final boolean enabled;
    private final String pattern;
    private final String resultId;
    private final int amount;
    private final String[] components;

    private CraftingRecipe(boolean enabled, String pattern, String resultId, int amount, String[] components) {
        this.enabled = enabled;
        this.pattern = pattern;
        this.resultId = resultId;
        this.amount = amount;
        this.components = components;
    }

    /** The config can switch the recipe off under category. */
    public static CraftingRecipe CreateMain(String category, @Nullable UnitConfig cfg, String pattern, String resultId, int amount, String... components) {
        boolean enabled = ForgeConfig.getBool(cfg, category, "craftable", true, "Enables / disables the crafting recipe.");
        return new CraftingRecipe(enabled, pattern, resultId, amount, components);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Registers the recipe with the game; false if the result or a component is unknown. */
    public boolean register(String modId) {
        UnitId result = UnitId.from(resultId);
        Item item = result.getItem();
        if (item == null) {
            return false;
        }
        List<Object> inputs = new ArrayList<>();
        for (String row : pattern.split(" ")) {
            inputs.add(row.replace('0', ' '));
        }
        for (int i = 0; i < components.length; i++) {
            UnitId id = UnitId.from(components[i]);
            if (!id.isOreName() && id.getItem() == null) {
                return false;
            }
            inputs.add(Character.forDigit(i + 1, 10));
            inputs.add(id.isOreName() ? id.getRegName() : new ItemStack(id.getItem(), 1, id.getMeta() < 0 ? UnitId.ANY_META : id.getMeta()));
        }
        int meta = Math.max(result.getMeta(), 0);
        ShapedOreRecipe recipe = new ShapedOreRecipe(null, new ItemStack(item, amount, meta), inputs.toArray());
        recipe.setRegistryName(new ResourceLocation(modId, result.getRegName() + "_" + meta));
        ForgeRegistries.RECIPES.register(recipe);
        return true;
    }

    @Override
    public String toString() {
        return CraftingRecipe.class.getSimpleName() + Args.group(Args.get("pattern", pattern), Args.get("result", resultId), Arrays.toString(components));
    }
}
