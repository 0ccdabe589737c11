/*
 * Lists built-in breakable blocks with their carbon, sulfur and dust emissions and hands the enum
 * class to RelatedUnitsInit. Two overrides turn a UnitConfig into a BreakableBlock: one for a
 * built-in constant, carrying its id and emissions, the other for a custom name, with UnitId.EMPTY
 * and a bare Emissions.of(). getBlockStates exposes the inherited blockStates map read-only.
 */
package com.dranonor.minecraft.mods.adpother.init;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.blocks.BlockState;
import com.dranonor.minecraft.forge.configs.IForgeEnum;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.RelatedUnitsInit;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.emissions.Emissions;
import com.dranonor.minecraft.mods.adpother.sources.BreakableBlock;

import java.util.Collections;
import java.util.Map;

public class Breakables extends RelatedUnitsInit<BreakableBlock, Breakables.BuiltInBreakables> {

    public Breakables(ForgeMod mod) {
        super(mod, BuiltInBreakables.class);
    }

    /**
     * Each constant gives an optional id string and three emission amounts in carbon, sulfur, dust
     * order; for example sulfur_ore has id oreSulfur and emits 0.4 sulfur only.
     */
    enum BuiltInBreakables implements IForgeEnum {
        coal_ore                ("oreCoal", 0.4f, 0.0f, 0.0f),
        coal_block              ("blockCoal", 3.6f, 0.0f, 0.0f),
        sulfur_ore              ("oreSulfur", 0.0f, 0.4f, 0.0f),
        sulfur_block            ("blockSulfur", 0.0f, 3.6f, 0.0f),
        charcoal_block          ("blockCharcoal", 3.6f, 0.0f, 0.0f),
        coke_block              ("blockCoke", 3.6f, 0.0f, 0.0f),
        /**
         * These two pass no id, so their id field is empty and createDefaultUnitFrom derives one
         * from the constant itself.
         */
        dumpsterdiving$trash_ore(0.8f, 0.2f, 0.0f),
        dumpsterdiving$trash_oren(0.8f, 0.8f, 0.0f),

        ;

        final String id;
        final Emissions emissions;

        BuiltInBreakables(float carbon, float sulfur, float dust) {
            this("", carbon, sulfur, dust);
        }

        BuiltInBreakables(String id, float carbon, float sulfur, float dust) {
            this.id = id;
            // Every constant sets all three amounts, zeros included, on a fresh Emissions.of()
            // chain.
            this.emissions = Emissions.of().carbon(carbon).sulfur(sulfur).dust(dust);
        }

        public String func_176610_l() {
            return getLowerCase(name());
        }

        BreakableBlock createBreakable(UnitConfig config, UnitId id) {
            return new BreakableBlock(config, id, emissions);
        }

    }

    @Override
    public BreakableBlock createCustomUnitFrom(UnitConfig config, String name) {
        return new BreakableBlock(config, UnitId.EMPTY, Emissions.of());
    }

    @Override
    public BreakableBlock createDefaultUnitFrom(UnitConfig config, BuiltInBreakables builtIn) {
        // Entries without an explicit id derive one from the enum name
        UnitId id = builtIn.id.isEmpty() ? UnitId.from(builtIn, true) : UnitId.from(builtIn.id);
        return builtIn.createBreakable(config, id);
    }

    /**
     * Returns a view that rejects changes but still reflects later updates to blockStates.
     */
    public Map<BlockState, BreakableBlock> getBlockStates() {
        return Collections.unmodifiableMap(blockStates);
    }

}
