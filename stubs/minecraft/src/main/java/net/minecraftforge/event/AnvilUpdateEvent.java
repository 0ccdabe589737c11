// Stand-in for Forge's AnvilUpdateEvent: the anvil asks for its result (output, level cost, material cost).
package net.minecraftforge.event;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

public class AnvilUpdateEvent extends Event {
    private final ItemStack left, right;
    private ItemStack output = ItemStack.field_190927_a;
    private int cost, materialCost;

    /**
     * The name argument is dropped and there is no getName or getCost, unlike Forge's event.
     */
    public AnvilUpdateEvent(ItemStack left, ItemStack right, String name, int cost) {
        this.left = left;
        this.right = right;
        this.cost = cost;
    }

    public ItemStack getLeft() { return left; }
    public ItemStack getRight() { return right; }
    public ItemStack getOutput() { return output; }
    public void setOutput(ItemStack output) { this.output = output; }
    public void setCost(int cost) { this.cost = cost; }
    public int getMaterialCost() { return materialCost; }
    public void setMaterialCost(int materialCost) { this.materialCost = materialCost; }
}
