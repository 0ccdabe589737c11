/*
 * Makes a TConstruct heating structure an Emitter whose activity is read from its serialized NBT.
 * It counts as active only when it is flagged active, has fuel and is heating at least one item.
 */
package com.dranonor.minecraft.mods.adpother.compat;

import com.dranonor.common.KeyValuePair;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.emissions.Emissions;
import com.dranonor.minecraft.mods.adpother.sources.Emitter;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.INBTSerializable;

public class TConstruct
{

    public static class HeatingStructure extends Emitter
    {
        public HeatingStructure(UnitConfig config, UnitId id, String[] relatedBlocks, Emissions emissions) {
            super(config, id, KeyValuePair.EMPTY, false,
                    "#hardcoded", false, relatedBlocks, emissions);
        }

        @Override
        public boolean isActive(INBTSerializable<NBTTagCompound> nbtSource) {
            if (nbtSource == null) return false;
            NBTTagCompound compound = nbtSource.serializeNBT();

            boolean active = compound.func_74767_n("active");
            int fuel = compound.func_74762_e("fuel");
            // All three must hold: the active flag, fuel above 0, and at least one
            // itemTemperatures entry above 1. An empty temperature array yields false.
            if (active && fuel > 0) {
                // active only while at least one item is being heated
                int[] temps = compound.func_74759_k("itemTemperatures");
                for (int i = 0; i < temps.length; i++) {
                    if (temps[i] > 1) return true;
                }
            }
            return false;
        }
    }

}
