// Stand-in for FML's Loader: which other mods are loaded; the start or a test fills the set.
package net.minecraftforge.fml.common;

import java.util.HashSet;
import java.util.Set;

public class Loader {
    public static final Set<String> LOADED_MODS = new HashSet<>();

    public static boolean isModLoaded(String modname) { return LOADED_MODS.contains(modname); }
}
