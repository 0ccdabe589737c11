// Stand-in for Minecraft 1.12.2's EntityItem: a dropped stack; its item's onEntityItemUpdate runs each tick.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private ItemStack item = ItemStack.field_190927_a;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        func_70105_a(0.25F, 0.25F);
        func_70107_b(x, y, z);
        item = stack;
    }

    public ItemStack func_92059_d() { return item; }

    @Override
    public void func_70071_h_() {
        if (item.func_77973_b().onEntityItemUpdate(this)) return;
        // Unlike the game, nothing moves, merges or is picked up here.
        super.func_70071_h_();
        if (item.func_190926_b() || field_70173_aa >= 6000) func_70106_y();
    }
}
