// Replacement for the forgeendertech library: enums named in configs, block properties and unit variants.
package com.dranonor.minecraft.forge.configs;

import java.util.Locale;

import net.minecraft.util.IStringSerializable;

public interface IForgeEnum extends IStringSerializable {
    default String getLowerCase(String name) {
        return name.toLowerCase(Locale.ROOT);
    }
}
