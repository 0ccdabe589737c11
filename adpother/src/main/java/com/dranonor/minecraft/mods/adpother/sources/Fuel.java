package com.dranonor.minecraft.mods.adpother.sources;

import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.emissions.Emissions;

import javax.annotation.Nullable;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * An item, block or fluid that emits when burned.
 */
public class Fuel extends SourceBase {

    public Fuel(@Nullable UnitConfig config, UnitId id, Emissions emissions) {
        super(config, id, emissions);
    }

    /**
     * The emissions are multiplied by the burned amount.
     */
    public void emitAt(World world, BlockPos pos, int amount) {
        emitAt(world, pos, (float) amount);
    }
}
