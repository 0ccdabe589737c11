// Replacement for the forgeendertech library: API of pollutants.
package com.dranonor.minecraft.forge.api;

public interface IPollutant {
    enum Type {
        AIR
    }

    Type getPollutantType();
}
