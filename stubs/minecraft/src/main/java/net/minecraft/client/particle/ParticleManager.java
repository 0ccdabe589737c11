// Stand-in for Minecraft 1.12.2's ParticleManager: keeps and ticks the particles added (nothing is drawn).
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class ParticleManager {
    /** The live particles, oldest first. */
    public final List<Particle> particles = new ArrayList<>();

    public void func_78873_a(Particle effect) { particles.add(effect); }

    public void func_78868_a() {
        for (Particle particle : new ArrayList<>(particles)) particle.func_189213_a();
        particles.removeIf(particle -> !particle.func_187113_k());
    }
}
