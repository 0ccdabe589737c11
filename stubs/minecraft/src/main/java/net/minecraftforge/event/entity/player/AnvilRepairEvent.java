// Stand-in for Forge's AnvilRepairEvent: a player took the result out of an anvil.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class AnvilRepairEvent extends PlayerEvent {
    private final ItemStack left, right, output;

    public AnvilRepairEvent(EntityPlayer player, ItemStack left, ItemStack right, ItemStack output) {
        super(player);
        this.left = left;
        this.right = right;
        this.output = output;
    }

    public ItemStack getItemInput() { return left; }
    public ItemStack getIngredientInput() { return right; }
}
