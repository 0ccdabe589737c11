// Replacement for the forgeendertech library: config categories named after classes.
package com.dranonor.minecraft.forge.configs;

public interface IHaveConfig {
    static String getClassCategory(Class<?> cls) {
        return cls.getSimpleName();
    }
}
