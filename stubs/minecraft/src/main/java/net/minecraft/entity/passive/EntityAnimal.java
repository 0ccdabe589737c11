// Stand-in for Minecraft 1.12.2's EntityAnimal: takes its breeding item (wheat) from the player who feeds it and falls in love.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityAnimal extends EntityLivingBase {
    protected int field_70881_d;

    public EntityAnimal(World world) { super(world); }

    public boolean func_70877_b(ItemStack stack) { return stack.func_77973_b() == Item.func_111206_d("wheat"); }

    public boolean func_184645_a(EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // Unlike the game, growing age is not checked and babies are not aged up by feeding.
        if (!stack.func_190926_b() && func_70877_b(stack) && field_70881_d <= 0) {
            func_175505_a(player, stack);
            field_70881_d = 600;
            return true;
        }
        return false;
    }

    protected void func_175505_a(EntityPlayer player, ItemStack stack) {
        if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
    }
}
