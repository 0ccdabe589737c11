// Stand-in for the Baubles API's IBaublesItemHandler: a player's bauble slots, with the slot methods of Forge's item handler.
package baubles.api.cap;

import net.minecraft.item.ItemStack;

public interface IBaublesItemHandler {
    int getSlots();
    ItemStack getStackInSlot(int slot);
    void setStackInSlot(int slot, ItemStack stack);
}
