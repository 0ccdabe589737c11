// Stand-in for Forge's FluidRegistry: fluids by name.
package net.minecraftforge.fluids;

import java.util.HashMap;
import java.util.Map;

public class FluidRegistry {
    /**
     * No water or lava, unlike Forge.
     */
    private static final Map<String, Fluid> fluids = new HashMap<>();

    public static boolean registerFluid(Fluid fluid) { return fluids.putIfAbsent(fluid.getName(), fluid) == null; }
    public static Fluid getFluid(String fluidName) { return fluids.get(fluidName); }
}
