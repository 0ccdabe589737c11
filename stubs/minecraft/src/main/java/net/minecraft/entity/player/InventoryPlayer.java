// Stand-in for Minecraft 1.12.2's InventoryPlayer: main, armour and off-hand slots.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a),
            field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a), field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public int field_70461_c;
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) { field_70458_d = player; }

    /** Tops up matching stacks, then takes the first empty slot; false if something is left over. */
    public boolean func_70441_a(ItemStack stack) {
        for (ItemStack s : field_70462_a) {
            // Unlike the game, NBT-tagged stacks never merge, and the held and off-hand stacks are
            // not tried first.
            if (s.func_77969_a(stack) && s.func_77978_p() == null && stack.func_77978_p() == null) {
                int n = Math.min(stack.func_190916_E(), s.func_77976_d() - s.func_190916_E());
                s.func_190917_f(n);
                stack.func_190918_g(n);
            }
        }
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); ++i) {
            if (field_70462_a.get(i).func_190926_b()) {
                field_70462_a.set(i, stack.func_77946_l());
                stack.func_190920_e(0);
            }
        }
        return stack.func_190926_b();
    }

    public void func_70429_k() {
        // Unlike Forge, no onArmorTick call follows for worn armour.
        for (NonNullList<ItemStack> list : new NonNullList[]{field_70462_a, field_70460_b, field_184439_c})
            for (int i = 0; i < list.size(); ++i) list.get(i).func_77945_a(field_70458_d.field_70170_p, field_70458_d, i, field_70461_c == i);
    }
}
