// Stand-in for Minecraft 1.12.2's EntityRenderer: only the rain pass, which binds the rain texture while it rains (nothing is drawn).
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class EntityRenderer {
    private static final ResourceLocation field_110924_q = new ResourceLocation("textures/environment/rain.png");
    private final Minecraft field_78531_r;

    public EntityRenderer(Minecraft mc) { field_78531_r = mc; }

    public void func_78474_d(float partialTicks) {
        if (field_78531_r.field_71441_e != null && field_78531_r.field_71441_e.func_72896_J())
            field_78531_r.func_110434_K().func_110577_a(field_110924_q);
    }
}
