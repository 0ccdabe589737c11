/*
 * Accumulates smoke into a running total that starts empty. Each added Smoke is combined in,
 * summing amount and intencity and keeping the larger scale.
 */
package com.dranonor.minecraft.mods.adchimneys.smoke;

public class Collector {

    private Smoke smoke;

    public Collector() {
        smoke = new Smoke();
    }

    public Collector(final Smoke collected) {
        this();
        addSmoke(collected);
    }

    public void addSmoke(final Smoke newSmoke) {
        smoke = smoke.combine(newSmoke);
    }

    public Smoke getSmoke() {
        return smoke;
    }
}
