package com.dranonor.minecraft.mods.adpother.sources;

import com.dranonor.common.Args;
import com.dranonor.common.KeyValuePair;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.emissions.Emissions;

import javax.annotation.Nullable;

/**
 * A block (or entity) that emits while active, e.g. a machine burning fuel. Block emitters emit on
 * random ticks; "#hardcoded" tags are judged by the subclass in code.
 */
public class Emitter extends SourceBase {

    public Emitter(@Nullable UnitConfig config, UnitId id, KeyValuePair identityTag, boolean isEntity, String activeStateTag, boolean useDroppedItemMeta,
            String[] relatedBlocks, Emissions emissions) {
        super(config, id, identityTag, isEntity, activeStateTag, useDroppedItemMeta, relatedBlocks, emissions);
    }

    public static boolean isEntity(SourceBase source) {
        return source instanceof Emitter && ((Emitter) source).isEntity();
    }

    /**
     * True when the subclass applies its own rate instead of the general one of its kind.
     */
    public boolean hasSeparateRateControl() {
        return false;
    }

    @Override
    public String toString() {
        return Emitter.class.getSimpleName() + Args.extend(super.toString());
    }
}
