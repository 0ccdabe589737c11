// Stand-in for Minecraft 1.12.2's MathHelper.
package net.minecraft.util.math;

public class MathHelper {
    public static int func_76128_c(double v) { return (int) Math.floor(v); }
    public static int func_76141_d(float v) { return (int) Math.floor(v); }
    public static float func_76129_c(float v) { return (float) Math.sqrt(v); }
    /**
     * This cosine is exact here; Minecraft looks it up in a precomputed sine table.
     */
    public static float func_76134_b(float v) { return (float) Math.cos(v); }
    public static float func_76131_a(float v, float min, float max) { return v < min ? min : v > max ? max : v; }
}
