package com.dranonor.minecraft.mods.adpother.sources;

import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.emissions.Emissions;

import javax.annotation.Nullable;

/**
 * Emits at each block an explosion removed; the related id is the air left behind.
 */
public class Explosion extends SourceBase {

    public Explosion(@Nullable UnitConfig config, Emissions emissions) {
        super(config, UnitId.from("air"), emissions);
    }
}
