// Stand-in for Minecraft 1.12.2's Particle: moves and ages (nothing is drawn).
package net.minecraft.client.particle;

import net.minecraft.world.World;

public class Particle {
    protected World field_187122_b;
    protected double field_187126_f, field_187127_g, field_187128_h, field_187129_i, field_187130_j, field_187131_k;
    protected boolean field_187133_m, field_190017_n = true;
    protected int field_70546_d, field_70547_e = 20, field_94054_b, field_94055_c;
    protected float field_70544_f = 1, field_70552_h = 1, field_70553_i = 1, field_70551_j = 1, field_82339_as = 1;

    protected Particle(World world, double x, double y, double z) {
        field_187122_b = world;
        field_187126_f = x;
        field_187127_g = y;
        field_187128_h = z;
    }

    public void func_189213_a() {
        // Unlike the game's Particle, no gravity, drag or collision applies, and the lifetime is
        // 20 instead of random.
        if (field_70546_d++ >= field_70547_e) field_187133_m = true;
        field_187126_f += field_187129_i;
        field_187127_g += field_187130_j;
        field_187128_h += field_187131_k;
    }

    public void func_70538_b(float red, float green, float blue) { field_70552_h = red; field_70553_i = green; field_70551_j = blue; }
    public boolean func_187113_k() { return !field_187133_m; }
    public void func_70536_a(int index) { field_94054_b = index % 16; field_94055_c = index / 16; }
}
