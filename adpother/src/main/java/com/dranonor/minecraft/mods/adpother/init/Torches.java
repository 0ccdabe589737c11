/*
 * Builds torch units. Each built-in constant gives a Torch whose id comes from the constant and
 * whose emissions are its carbon amount. A custom config starts with an empty id and all-zero
 * emissions.
 */
package com.dranonor.minecraft.mods.adpother.init;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.IForgeEnum;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.RelatedUnitsInit;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.emissions.Emissions;
import com.dranonor.minecraft.mods.adpother.sources.Torch;

/**
 * Burning lights that emit carbon on random ticks.
 */
public class Torches extends RelatedUnitsInit<Torch, Torches.BuiltInTorches> {

    public Torches(ForgeMod mod) {
        super(mod, BuiltInTorches.class);
    }

    enum BuiltInTorches implements IForgeEnum {
        torch(0.05F),
        lit_pumpkin(0.05F),
        ;

        /**
         * Only carbon is set, for example 0.05 for torch; sulfur and dust stay zero.
         */
        final Emissions emissions;

        BuiltInTorches(float carbon) {
            emissions = Emissions.of().carbon(carbon);
        }

        @Override
        public String func_176610_l() {
            return getLowerCase(name());
        }
    }

    @Override
    public Torch createCustomUnitFrom(UnitConfig config, String name) {
        return new Torch(config, UnitId.EMPTY, Emissions.of());
    }

    @Override
    public Torch createDefaultUnitFrom(UnitConfig config, BuiltInTorches builtIn) {
        return new Torch(config, UnitId.from(builtIn, true), builtIn.emissions);
    }
}
