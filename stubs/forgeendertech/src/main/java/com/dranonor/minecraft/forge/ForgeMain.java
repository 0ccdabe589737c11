// Replacement for the forgeendertech library: library-wide switches.
package com.dranonor.minecraft.forge;

public class ForgeMain {
    /** Set with -Dforgeendertech.debug=true. */
    public static boolean isDebugMode() {
        return Boolean.getBoolean("forgeendertech.debug");
    }
}
