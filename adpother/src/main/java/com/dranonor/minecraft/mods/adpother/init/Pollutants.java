package com.dranonor.minecraft.mods.adpother.init;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.UnitsInit;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;
import com.dranonor.minecraft.mods.adpother.blocks.Sulfur;
import com.dranonor.minecraft.mods.adpother.blocks.UserGasEmission;

import javax.annotation.Nullable;

import net.minecraft.block.material.MapColor;
import net.minecraft.util.text.TextFormatting;

/**
 * The pollutants, registered in the order of BuiltIn.
 */
public class Pollutants extends UnitsInit<Pollutant<?>> {

    /**
     * Every pollutant an Emissions amount can name.
     */
    public enum BuiltIn {
        CARBON, SULFUR, DUST;

        private Pollutant<?> pollutant;

        /**
         * The registered instance; null before Main's preInit.
         */
        public Pollutant<?> get() {
            return pollutant;
        }
    }

    public Pollutants(ForgeMod mod) {
        super(mod);
        // In order: criticalAmount, concentrationAltitude, motionVelocity, absorbtionChance.
        BuiltIn.CARBON.pollutant = new UserGasEmission(mod, createConfigFor("carbon"), "carbon", 1024, 160, 0.1F, 20, MapColor.field_151646_E, TextFormatting.DARK_GRAY);
        BuiltIn.SULFUR.pollutant = new Sulfur(mod, createConfigFor("sulfur"), "sulfur");
        BuiltIn.DUST.pollutant = new UserGasEmission(mod, createConfigFor("dust"), "dust", 256, 80, 0.05F, 60, MapColor.field_151658_d, TextFormatting.GOLD);
        // Charcoal renews carbon filters, as wool does sulfur ones.
        BuiltIn.CARBON.pollutant.getFilterMaterials().addDefaultValues("coal:1, 8, dustCharcoal");
        for (BuiltIn pollutant : BuiltIn.values())
            add(pollutant.pollutant);
    }

    UnitConfig createConfigFor(String name) {
        return new UnitConfig(getMod().getConfig().getConfigDir(), name);
    }

    /**
     * The name of a BuiltIn constant in any case, e.g. "carbon".
     */
    public @Nullable Pollutant<?> findBy(String name) {
        for (BuiltIn pollutant : BuiltIn.values())
            if (pollutant.name().equalsIgnoreCase(name))
                return pollutant.get();
        return null;
    }
}
