// Replacement for the forgeendertech library: an equipment item worn on the chest.
package com.dranonor.minecraft.forge.items;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.UnitId;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.SoundEvent;

public class ChestWearItem extends EquipmentItem {
    public ChestWearItem(ForgeMod mod, UnitConfig config, String name, CreativeTabs tab, int durability, UnitId repairMaterial, SoundEvent equipSound) {
        super(mod, config, name, tab, durability, repairMaterial, EntityEquipmentSlot.CHEST, equipSound);
    }
}
