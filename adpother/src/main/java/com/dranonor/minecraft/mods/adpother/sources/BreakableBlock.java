/*
 * Scales every pollutant this kind of source emits by one shared rate instead of the base rate of
 * 1.
 */
package com.dranonor.minecraft.mods.adpother.sources;

import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.emissions.Emissions;

/**
 * A block that emits when broken or blown up.
 */
public class BreakableBlock extends SourceBase {

    /**
     * Static, so one change applies to every instance at once.
     */
    public static float rate = 1F;

    public BreakableBlock(UnitConfig config, UnitId id, Emissions emissions) {
        super(config, id, emissions);
    }

    @Override
    protected float getRate() {
        return rate;
    }
}
