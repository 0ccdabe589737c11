package com.dranonor.minecraft.mods.adpother.sources;

import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.emissions.Emissions;

/**
 * A burning light that emits on random ticks; the default rate of 0 keeps torches clean.
 */
public class Torch extends SourceBase {

    public static float rate = 0F;

    public Torch(UnitConfig config, UnitId id, Emissions emissions) {
        super(config, id, emissions);
    }

    @Override
    protected float getRate() {
        return rate;
    }
}
