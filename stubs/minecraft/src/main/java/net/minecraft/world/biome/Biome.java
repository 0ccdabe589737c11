// Stand-in for Minecraft 1.12.2's Biome: name and temperature, registered by id.
package net.minecraft.world.biome;

import java.awt.Color;

import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Biome extends IForgeRegistryEntry.Impl<Biome> {
    private final String biomeName;
    private final float temperature;

    public Biome(String name, float temperature) { biomeName = name; this.temperature = temperature; }

    public float func_185353_n() { return temperature; }

    /**
     * java.awt.Color rounds each channel to nearest, where vanilla truncates, so a channel can
     * come out one higher.
     */
    public int func_76731_a(float temperature) {
        float t = Math.max(-1, Math.min(1, temperature / 3));
        return Color.HSBtoRGB(0.62222224F - t * 0.05F, 0.5F + t * 0.1F, 1) & 0xFFFFFF;
    }

    public static Biome func_150568_d(int id) { return ForgeRegistries.BIOMES.getValue(id); }
    public static int func_185362_a(Biome biome) { return ForgeRegistries.BIOMES.getID(biome); }

    public static Biome func_185354_a(int id, String name, Biome biome) {
        ForgeRegistries.BIOMES.add(id, biome.setRegistryName(name));
        return biome;
    }
}
