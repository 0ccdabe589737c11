// Stand-in for Minecraft 1.12.2's ItemModelMesher: an item's model by its metadata, 0 for damageable items (no model is baked, so none is found).
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemModelMesher {
    public IBakedModel func_178089_a(ItemStack stack) { return func_178087_a(stack.func_77973_b(), func_178084_b(stack)); }
    public IBakedModel func_178087_a(Item item, int meta) { return null; }
    protected int func_178084_b(ItemStack stack) { return stack.func_77984_f() ? 0 : stack.func_77960_j(); }
}
