package com.dranonor.minecraft.mods.adpother.emissions;

/**
 * A pending emission kept by WorldData and updated every world tick until it no longer exists.
 */
public abstract class Emission {

    /**
     * Multiplies the emissions of every source; Config stores it as a fraction.
     */
    public static float globalRate = 1F;
}
