/*
 * Adapts GregTech CE machines to the Emitter model by reading their serialized NBT. A machine is
 * identified unless its MetaId mentions solar, and it is active only while fuel burn time remains.
 */
package com.dranonor.minecraft.mods.adpother.compat;

import com.dranonor.common.KeyValuePair;
import com.dranonor.minecraft.forge.configs.ForgeNBT;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.emissions.Emissions;
import com.dranonor.minecraft.mods.adpother.sources.Emitter;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.INBTSerializable;

public class GregtechCE 
{ 
    public static class Machine extends Emitter
    {
        public Machine(UnitConfig config, UnitId id, String[] relatedBlocks, Emissions emissions) {
            super(config, id, KeyValuePair.from("#hardcoded"), false,
                    "#hardcoded", false, relatedBlocks, emissions);
        }

        @Override
        public boolean isIdentified(INBTSerializable<NBTTagCompound> nbtSource) {
            if (nbtSource == null) return false;
            NBTTagCompound compound = nbtSource.serializeNBT();
            String metaId = compound.func_74779_i("MetaId");
            
            // This is a substring match: any MetaId containing "solar" is rejected, and every
            // other non-null source is accepted.
            if (metaId.contains("solar")) {
                return false;
            }
            
            return true;
        }

        @Override
        public boolean isActive(INBTSerializable<NBTTagCompound> nbtSource) {
            if (nbtSource == null) return false;
            NBTTagCompound compound = nbtSource.serializeNBT();

            NBTTagCompound metaTag = ForgeNBT.getNestedCompound(compound, "MetaTileEntity");
            // FuelBurnTimeLeft is read from the nested MetaTileEntity compound. Without that
            // compound the value is 0, so the machine counts as inactive, as it does for any value
            // of 0 or below.
            int fuelLeft = (metaTag != null) ? metaTag.func_74762_e("FuelBurnTimeLeft") : 0;
            return (fuelLeft > 0);

        }
    }



}
