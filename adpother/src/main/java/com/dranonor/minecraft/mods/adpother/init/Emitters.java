/*
 * Builds emitter units from config. Each built-in constant becomes a mod-specific emitter class,
 * but only if its mod is loaded; custom ones start empty. findBy scans all emitters for an entity
 * emitter whose related id equals the entity's registry name. getBlockStates calls resolve before
 * exposing the block-state map read-only.
 */
package com.dranonor.minecraft.mods.adpother.init;

import com.dranonor.common.KeyValuePair;
import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.blocks.BlockState;
import com.dranonor.minecraft.forge.configs.IForgeEnum;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.RelatedUnitsInit;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.compat.Forestry;
import com.dranonor.minecraft.mods.adpother.compat.GregtechCE;
import com.dranonor.minecraft.mods.adpother.compat.ImmersiveVehicles;
import com.dranonor.minecraft.mods.adpother.compat.TConstruct;
import com.dranonor.minecraft.mods.adpother.emissions.Emissions;
import com.dranonor.minecraft.mods.adpother.sources.Emitter;

import java.util.Collections;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraftforge.fml.common.Loader;

/**
 * Machines of other mods that emit while active; vanilla furnaces emit through the fuel they burn.
 */
public class Emitters extends RelatedUnitsInit<Emitter, Emitters.BuiltInEmitters> {

    public Emitters(ForgeMod mod) {
        super(mod, BuiltInEmitters.class);
    }

    /**
     * The floats are carbon and sulfur; the part before '$' is the mod, whose emitter is made only
     * when it is loaded.
     */
    enum BuiltInEmitters implements IForgeEnum {
        forestry$wood_pile(2.0F, 0.2F),
        gregtech$machine(1.0F, 0.1F),
        tconstruct$smeltery_controller(1.5F, 0.15F),
        mts$vehicle(0.05F, 0.005F),
        ;

        /**
         * Only carbon and sulfur are set; dust stays zero.
         */
        final Emissions emissions;

        BuiltInEmitters(float carbon, float sulfur) {
            emissions = Emissions.of().carbon(carbon).sulfur(sulfur);
        }

        @Override
        public String func_176610_l() {
            return getLowerCase(name());
        }
    }

    @Override
    public Emitter createCustomUnitFrom(UnitConfig config, String name) {
        // A custom emitter starts with an empty id, an empty key-value pair, false flags, empty
        // strings and all-zero emissions.
        return new Emitter(config, UnitId.EMPTY, KeyValuePair.EMPTY, false, "", false, new String[0], Emissions.of());
    }

    @Override
    public Emitter createDefaultUnitFrom(UnitConfig config, BuiltInEmitters builtIn) {
        final UnitId id = UnitId.from(builtIn, true);
        // The mod is the namespace of the id built from the constant. For example,
        // forestry$wood_pile needs forestry loaded, or this returns null and no emitter is made.
        if (!Loader.isModLoaded(id.getResourceLocation().func_110624_b()))
            return null;
        switch (builtIn) {
            case forestry$wood_pile:
                return new Forestry.CharcoalPit(config, id, builtIn.emissions);
            case gregtech$machine:
                return new GregtechCE.Machine(config, id, new String[0], builtIn.emissions);
            case mts$vehicle:
                return new ImmersiveVehicles.Vehicle(config, id, builtIn.emissions);
            // This also covers tconstruct$smeltery_controller, the only constant without a case.
            // Any constant added without its own case would become a HeatingStructure.
            default:
                return new TConstruct.HeatingStructure(config, id, new String[0], builtIn.emissions);
        }
    }

    /**
     * The entity emitter related to the entity's registry name; null if none.
     */
    @Nullable
    public Emitter findBy(Entity entity) {
        // Emitters are checked in the order getAll gives them, and block emitters are skipped
        // through isEntity. The first match wins.
        for (Emitter emitter : getAll())
            if (emitter.isEntity() && emitter.getRelatedId().getResourceLocation().equals(EntityList.func_191301_a(entity)))
                return emitter;
        return null;
    }

    public Map<BlockState, Emitter> getBlockStates() {
        resolve();
        return Collections.unmodifiableMap(blockStates);
    }
}
