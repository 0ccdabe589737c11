// Stand-in for Minecraft 1.12.2's Ingredient: the stacks one recipe slot accepts (meta 32767 = any).
package net.minecraft.item.crafting;

import java.util.function.Predicate;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class Ingredient implements Predicate<ItemStack> {
    private final ItemStack[] matchingStacks;

    protected Ingredient(ItemStack... stacks) { matchingStacks = stacks; }

    /**
     * Minecraft gives its shared empty ingredient when every given stack is empty; this never
     * does.
     */
    public static Ingredient func_193369_a(ItemStack... stacks) { return new Ingredient(stacks); }

    public ItemStack[] func_193365_a() { return matchingStacks; }

    @Override
    public boolean test(ItemStack stack) {
        for (ItemStack s : matchingStacks)
            if (stack != null && s.func_77973_b() == stack.func_77973_b() && (s.func_77960_j() == OreDictionary.WILDCARD_VALUE || s.func_77960_j() == stack.func_77960_j())) return true;
        return false;
    }
}
