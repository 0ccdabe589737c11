// Replacement for the forgeendertech library: base of a mod's armor pieces.
package com.dranonor.minecraft.forge.combat;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.items.EquipmentItem;
import com.dranonor.minecraft.forge.units.UnitId;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.SoundEvent;

public class ForgeArmor extends EquipmentItem {
    public ForgeArmor(ForgeMod mod, UnitConfig config, String name, CreativeTabs tab, int durability, UnitId repairMaterial, EntityEquipmentSlot slot, SoundEvent equipSound) {
        super(mod, config, name, tab, durability, repairMaterial, slot, equipSound);
    }
}
