// Stand-in for Minecraft 1.12.2's GlStateManager (nothing is drawn).
package net.minecraft.client.renderer;

public class GlStateManager {
    public static void func_179094_E() {}
    public static void func_179121_F() {}
    public static void func_179109_b(float x, float y, float z) {}
}
