// Replacement for the forgeendertech library: a damageable item worn in an equipment slot; a right
// click puts it on when the slot is free.
package com.dranonor.minecraft.forge.items;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.UnitId;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

public class EquipmentItem extends DamageableItem {
    private final EntityEquipmentSlot slot;
    private final SoundEvent equipSound;

    public EquipmentItem(ForgeMod mod, UnitConfig config, String name, CreativeTabs tab, int durability, UnitId repairMaterial, EntityEquipmentSlot slot, SoundEvent equipSound) {
        super(mod, config, name, tab, durability, repairMaterial);
        this.slot = slot;
        this.equipSound = equipSound;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (player.func_184582_a(slot).func_190926_b()) {
            player.func_184201_a(slot, stack.func_77946_l());
            stack.func_190920_e(0);
            player.func_184185_a(equipSound, 1F, 1F);
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }
        return new ActionResult<>(EnumActionResult.FAIL, stack);
    }
}
