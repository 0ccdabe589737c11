package com.dranonor.minecraft.mods.adpother.emissions;

import com.dranonor.minecraft.forge.math.GameTime;
import com.dranonor.minecraft.mods.adpother.sources.Emitter;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/**
 * Emissions of an entity emitter (a vehicle), made while the entity lives and its emitter is
 * active.
 */
public class EntityEmission extends Emission {

    public static float rate = 1F;

    /**
     * Updates come every tick, so an entity emits once per interval only.
     */
    private static final GameTime INTERVAL = GameTime.seconds(5);

    private final Entity entity;
    private final Emitter emitter;

    protected EntityEmission(Entity entity, Emitter emitter) {
        this.entity = entity;
        this.emitter = emitter;
    }

    public static EntityEmission from(Entity entity, Emitter emitter) {
        return new EntityEmission(entity, emitter);
    }

    public boolean exists() {
        return entity.func_70089_S();
    }

    public void update() {
        final World world = entity.func_130014_f_();
        // Emitters with their own rate control skip the general rate of entities.
        if (INTERVAL.pastIn(world) && emitter.isActive(entity))
            emitter.emitAt(world, entity.func_180425_c(), emitter.hasSeparateRateControl() ? 1F : rate);
    }
}
