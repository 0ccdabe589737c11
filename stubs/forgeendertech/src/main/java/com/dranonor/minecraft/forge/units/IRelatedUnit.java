// Replacement for the forgeendertech library: a unit that belongs to a block or item given by its id,
// as RelatedUnitsInit finds it.
package com.dranonor.minecraft.forge.units;

public interface IRelatedUnit {
    UnitId getRelatedId();
}
