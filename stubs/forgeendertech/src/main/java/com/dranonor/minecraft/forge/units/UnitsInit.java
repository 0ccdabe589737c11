// Replacement for the forgeendertech library: a mod's list of units of one kind; each unit added is
// handed to the mod, which registers it at preInit.
package com.dranonor.minecraft.forge.units;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.UnitConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class UnitsInit<T> {
    private final ForgeMod mod;
    private final List<T> units = new ArrayList<>();

    public UnitsInit(ForgeMod mod) {
        this.mod = mod;
    }

    public ForgeMod getMod() {
        return mod;
    }

    /** A config file for the class, named after it, in the mod's config folder. */
    public UnitConfig createConfigFor(Class<?> unitClass) {
        return new UnitConfig(mod.getConfig().getConfigDir(), IForgeUnit.getClassRegName(unitClass));
    }

    public T add(T unit) {
        units.add(unit);
        mod.getRegistrator().addUnit(unit);
        return unit;
    }

    /** In the order added. */
    public Collection<T> getAll() {
        return Collections.unmodifiableList(units);
    }
}
