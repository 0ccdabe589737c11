// Stand-in for Minecraft 1.12.2's EntityPlayer: a living entity with an inventory.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public int field_71068_ca;

    public EntityPlayer(World world) { super(world); }

    @Override
    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        // Unlike the game, items tick here even when the LivingUpdateEvent was cancelled.
        field_71071_by.func_70429_k();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public void func_82242_a(int levels) { field_71068_ca = Math.max(0, field_71068_ca + levels); }

    /**
     * Fixed here; the game changes it while sleeping, sneaking or gliding.
     */
    @Override public float func_70047_e() { return 1.62F; }

    private int slotIndex(EntityEquipmentSlot slot) { return slot == EntityEquipmentSlot.MAINHAND ? field_71071_by.field_70461_c : slot == EntityEquipmentSlot.OFFHAND ? 0 : slot.func_188454_b(); }

    private NonNullList<ItemStack> slotList(EntityEquipmentSlot slot) {
        return slot == EntityEquipmentSlot.MAINHAND ? field_71071_by.field_70462_a : slot == EntityEquipmentSlot.OFFHAND ? field_71071_by.field_184439_c : field_71071_by.field_70460_b;
    }

    @Override public ItemStack func_184582_a(EntityEquipmentSlot slot) { return slotList(slot).get(slotIndex(slot)); }
    @Override public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { slotList(slot).set(slotIndex(slot), stack); }
}
