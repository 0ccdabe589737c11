// Replacement for the forgeendertech library: names joined by a separator, e.g. "Server.Emission Sources".
package com.dranonor.minecraft.forge.data;

public class Names {
    private final String separator;

    private Names(String separator) {
        this.separator = separator;
    }

    public static Names dotted() {
        return new Names(".");
    }

    public String join(String... names) {
        return String.join(separator, names);
    }
}
