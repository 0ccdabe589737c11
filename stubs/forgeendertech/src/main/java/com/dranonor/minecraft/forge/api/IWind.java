// Replacement for the forgeendertech library: API of the wind at a place.
package com.dranonor.minecraft.forge.api;

import java.util.List;

import net.minecraft.util.EnumFacing;

public interface IWind {
    /** The strength the wind blows with toward the direction; 0 for directions against it. */
    float getStrengthIn(EnumFacing direction);

    /** Sorts in place, strongest direction first; equal ones keep their order. */
    void sortDirections(List<EnumFacing> directions);
}
