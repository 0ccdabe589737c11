package com.dranonor.minecraft.mods.adpother.init;

import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.emissions.Emissions;
import com.dranonor.minecraft.mods.adpother.sources.Explosion;
import com.dranonor.minecraft.mods.adpother.sources.Fuel;
import com.dranonor.minecraft.mods.adpother.sources.SourceBase;

import java.util.Arrays;

/**
 * Sources of world events. They have no unit config, so Main builds them before the mod config,
 * whose switches turn them on and off.
 */
public class Sources {

    public final Explosion explosion = new Explosion(null, Emissions.of().carbon(0.1F).sulfur(0.05F).dust(0.5F));
    /**
     * Lava mixing with water counts as burned lava.
     */
    public final Fuel lavaMixingWater = new Fuel(null, UnitId.from("lava"), Emissions.of().carbon(0.1F).sulfur(0.2F));

    public Iterable<SourceBase> getAll() {
        return Arrays.asList(explosion, lavaMixingWater);
    }
}
