// Stand-in for the Baubles API's BaublesApi: the bauble slots of each player.
package baubles.api;

import baubles.api.cap.IBaublesItemHandler;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class BaublesApi {
    /**
     * Slots live only in this map, not saved with the player as Baubles' capability is.
     */
    private static final Map<EntityPlayer, IBaublesItemHandler> HANDLERS = new WeakHashMap<>();

    public static IBaublesItemHandler getBaublesHandler(EntityPlayer player) {
        return HANDLERS.computeIfAbsent(player, p -> new IBaublesItemHandler() {
            private final NonNullList<ItemStack> slots = NonNullList.func_191197_a(7, ItemStack.field_190927_a);

            @Override public int getSlots() { return slots.size(); }
            @Override public ItemStack getStackInSlot(int slot) { return slots.get(slot); }
            @Override public void setStackInSlot(int slot, ItemStack stack) { slots.set(slot, stack); }
        });
    }
}
