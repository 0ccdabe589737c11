/*
 * Holds one float per built-in pollutant in an array indexed by the enum ordinal; of() starts
 * every amount at zero, and each setter writes one slot and returns the same instance so calls
 * chain.
 */
package com.dranonor.minecraft.mods.adpother.emissions;

import com.dranonor.minecraft.mods.adpother.init.Pollutants;

/**
 * The amounts a source emits of each built-in pollutant.
 */
public class Emissions {

    private final float[] amounts = new float[Pollutants.BuiltIn.values().length];

    public static Emissions of() {
        return new Emissions();
    }

    public Emissions carbon(float amount) {
        return set(Pollutants.BuiltIn.CARBON, amount);
    }

    public Emissions sulfur(float amount) {
        return set(Pollutants.BuiltIn.SULFUR, amount);
    }

    public Emissions dust(float amount) {
        return set(Pollutants.BuiltIn.DUST, amount);
    }

    /**
     * This overwrites rather than adds, so a second call for the same pollutant keeps only the
     * last amount.
     */
    public Emissions set(Pollutants.BuiltIn pollutant, float amount) {
        amounts[pollutant.ordinal()] = amount;
        return this;
    }

    public float get(Pollutants.BuiltIn pollutant) {
        return amounts[pollutant.ordinal()];
    }
}
