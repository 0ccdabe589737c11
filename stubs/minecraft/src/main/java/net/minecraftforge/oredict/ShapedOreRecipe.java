// Stand-in for Forge's ShapedOreRecipe: rows of symbols, then symbol and ingredient (stack, item, block or ore name) pairs.
package net.minecraftforge.oredict;

import java.util.*;

import net.minecraft.block.Block;
import net.minecraft.item.*;
import net.minecraft.item.crafting.*;
import net.minecraft.util.*;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapedOreRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    protected ItemStack output;
    protected NonNullList<Ingredient> input = NonNullList.func_191196_a();
    protected int width, height;

    public ShapedOreRecipe(ResourceLocation group, ItemStack result, Object... recipe) {
        output = result.func_77946_l();
        int i = 0;
        // Mirrored flags and String[] rows aren't read, and row lengths go unchecked.
        for (; recipe[i] instanceof String; ++i) width = ((String) recipe[i]).length();
        height = i;
        Map<Character, Ingredient> keys = new HashMap<>();
        keys.put(' ', Ingredient.func_193369_a());
        for (; i + 1 < recipe.length; i += 2) {
            Object o = recipe[i + 1];
            // Ore stacks are copied now, so later registrations are missed, unlike Forge's live
            // ore ingredient.
            keys.put((Character) recipe[i], o instanceof Ingredient ? (Ingredient) o : o instanceof String ? Ingredient.func_193369_a(OreDictionary.getOres((String) o).toArray(new ItemStack[0]))
                    : Ingredient.func_193369_a(o instanceof ItemStack ? (ItemStack) o : o instanceof Item ? new ItemStack((Item) o, 1, OreDictionary.WILDCARD_VALUE) : new ItemStack((Block) o, 1, OreDictionary.WILDCARD_VALUE)));
        }
        for (int row = 0; row < height; ++row)
            for (char c : ((String) recipe[row]).toCharArray()) input.add(Objects.requireNonNull(keys.get(c), "Pattern references undefined symbol " + c));
    }

    public ItemStack func_77571_b() { return output; }
    public NonNullList<Ingredient> func_192400_c() { return input; }
}
