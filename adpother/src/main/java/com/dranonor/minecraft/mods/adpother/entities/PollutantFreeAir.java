/*
 * A saved entity marking clean air for one pollutant: its pollutant name and concentration are
 * read from and written to NBT, getPollutant resolves the name through the pollutant registry, and
 * getConcentrationAt scales the concentration by distance from the entity's position.
 */
package com.dranonor.minecraft.mods.adpother.entities;

import com.dranonor.common.FloatBounds;
import com.dranonor.minecraft.forge.math.Percentage;
import com.dranonor.minecraft.mods.adpother.Main;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;

import java.util.Optional;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * A source of clean air: it takes its concentration of one pollutant away from the pollution
 * sampled nearby, fully at its position and fading to nothing at RADIUS blocks.
 */
public class PollutantFreeAir extends Entity {

    static final FloatBounds RADIUS = FloatBounds.from(0F, 32F);

    /**
     * A name that matches no BuiltIn constant, ignoring case, makes getPollutant return an empty
     * Optional.
     */
    private String pollutantName = "";
    private float concentration;

    public PollutantFreeAir(World world) {
        super(world);
    }

    public Optional<Pollutant<?>> getPollutant() {
        return Optional.ofNullable(Main.getPollutants().findBy(pollutantName));
    }

    public Percentage getConcentrationAt(Vec3d pos) {
        // The Euclidean distance from the query point to the entity's coordinates. The
        // concentration is multiplied by one minus RADIUS.approxFactor of that distance before it
        // becomes a Percentage.
        final float distance = (float) pos.func_72438_d(new Vec3d(field_70165_t, field_70163_u, field_70161_v));
        return Percentage.from(concentration * (1F - RADIUS.approxFactor(distance)));
    }

    @Override
    protected void func_70088_a() {}

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        // Reading and writing use the same two keys, so renaming one of them drops the saved
        // values.
        pollutantName = compound.func_74779_i("Pollutant");
        concentration = compound.func_74760_g("Concentration");
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        compound.func_74778_a("Pollutant", pollutantName);
        compound.func_74776_a("Concentration", concentration);
    }
}
