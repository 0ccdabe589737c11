/*
 * Holds per-pollutant emission amounts read from config and turns them into chunk pollution. The
 * constructor resolves the related id and each built-in pollutant's amount through ForgeConfig,
 * using the passed values as defaults. getEmissionOf multiplies an amount by the subclass rate
 * from getRate and by the global Emission rate. emitAt passes the source itself, with a factor, to
 * the chunk pollution at the position.
 */
package com.dranonor.minecraft.mods.adpother.sources;

import com.dranonor.common.FloatBounds;
import com.dranonor.common.KeyValuePair;
import com.dranonor.minecraft.forge.configs.ForgeConfig;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.ForgeEmitter;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.forge.world.ForgeWorld;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;
import com.dranonor.minecraft.mods.adpother.emissions.Emission;
import com.dranonor.minecraft.mods.adpother.emissions.Emissions;
import com.dranonor.minecraft.mods.adpother.init.Pollutants;
import com.dranonor.minecraft.mods.adpother.pollution.WorldData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Something that adds pollution to the chunk it is in. Its related id and emission amounts can be
 * changed in its config; the given ones are the defaults.
 */
public abstract class SourceBase extends ForgeEmitter {

    static final String CATEGORY = "Source";

    /**
     * Filled in the constructor; the passed Emissions are only read as defaults and are not
     * stored.
     */
    private final Emissions emissions = Emissions.of();
    private boolean enabled = true;

    protected SourceBase(@Nullable UnitConfig config, UnitId id, KeyValuePair identityTag, boolean isEntity, String activeStateTag,
            boolean useDroppedItemMeta, String[] relatedBlocks, Emissions emissions) {
        // The related id comes from config, falling back to the given id as text.
        super(config, UnitId.from(ForgeConfig.getString(config, CATEGORY, "relatedId", id.toString(), "Defines the id of the block or item of this source.")),
                identityTag, isEntity, activeStateTag, useDroppedItemMeta, relatedBlocks);
        for (Pollutants.BuiltIn pollutant : Pollutants.BuiltIn.values()) {
            final String name = pollutant.name().toLowerCase(Locale.ROOT);
            // Each amount is bounded by 0 and 1000 in the config read; a configured 0 drops that
            // pollutant from getPollutants.
            this.emissions.set(pollutant, ForgeConfig.getFloat(config, CATEGORY, name, emissions.get(pollutant), FloatBounds.from(0F, 1000F),
                    "Defines the amount of " + name + " emitted."));
        }
    }

    protected SourceBase(@Nullable UnitConfig config, UnitId id, Emissions emissions) {
        // Defaults for a plain source: no identity tag, not an entity, no active-state tag and no
        // related blocks.
        this(config, id, KeyValuePair.EMPTY, false, "", false, new String[0], emissions);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The rate of this kind of source, applied to every pollutant it emits.
     */
    protected float getRate() {
        return 1F;
    }

    public Iterable<Pollutant<?>> getPollutants() {
        final List<Pollutant<?>> pollutants = new ArrayList<>();
        // Lists only pollutants with a positive amount whose built-in entry resolves to a non-null
        // pollutant.
        for (Pollutants.BuiltIn pollutant : Pollutants.BuiltIn.values())
            if (emissions.get(pollutant) > 0F && pollutant.get() != null)
                pollutants.add(pollutant.get());
        return pollutants;
    }

    public float getEmissionOf(Pollutant<?> pollutant) {
        // For example, an amount of 2 with rate 0.5 and global rate 1 gives 1; a pollutant that is
        // not among the built-ins gives 0.
        for (Pollutants.BuiltIn builtIn : Pollutants.BuiltIn.values())
            if (builtIn.get() == pollutant)
                return emissions.get(builtIn) * getRate() * Emission.globalRate;
        return 0F;
    }

    /**
     * Adds factor times the emissions to the chunk at pos, on the server and while enabled.
     */
    public void emitAt(World world, BlockPos pos, float factor) {
        // Client worlds and disabled sources add nothing.
        if (enabled && ForgeWorld.isServerSide(world))
            WorldData.getChunkPollution(world, pos).increaseBy(this, factor, world, pos);
    }

    public void emitAt(World world, BlockPos pos) {
        // A factor of 1 emits the configured amounts once.
        emitAt(world, pos, 1F);
    }
}
