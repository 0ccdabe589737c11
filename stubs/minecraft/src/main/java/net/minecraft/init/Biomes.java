// Stand-in for Minecraft 1.12.2's Biomes: a few vanilla biomes with their ids.
package net.minecraft.init;

import net.minecraft.world.biome.Biome;

/**
 * Only six vanilla biomes are defined here; other vanilla ids, such as 3 (extreme hills), stay
 * unregistered.
 */
public class Biomes {
    public static final Biome field_76771_b = Biome.func_185354_a(0, "ocean", new Biome("Ocean", 0.5F));
    public static final Biome field_76772_c = Biome.func_185354_a(1, "plains", new Biome("Plains", 0.8F));
    public static final Biome field_76769_d = Biome.func_185354_a(2, "desert", new Biome("Desert", 2.0F));
    public static final Biome field_76767_f = Biome.func_185354_a(4, "forest", new Biome("Forest", 0.7F));
    public static final Biome field_76780_h = Biome.func_185354_a(6, "swampland", new Biome("Swampland", 0.8F));
    public static final Biome field_76778_j = Biome.func_185354_a(8, "hell", new Biome("Hell", 2.0F));
}
