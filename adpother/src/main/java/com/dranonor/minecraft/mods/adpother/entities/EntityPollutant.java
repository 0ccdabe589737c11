package com.dranonor.minecraft.mods.adpother.entities;

import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;

import java.util.Collections;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A flying emission: it carries pollutant units toward the pollutant's concentration altitude and
 * settles them as blocks where it arrives or is stopped.
 */
public class EntityPollutant extends Entity {

    /**
     * Units still flying after this many ticks settle where they are.
     */
    static final int MAX_AGE = 1200;

    private Pollutant<?> pollutant;
    private int amount;
    private int age;

    public EntityPollutant(World world) {
        super(world);
        func_70105_a(0.5F, 0.5F);
    }

    public EntityPollutant(World world, BlockPos pos, IBlockState carriedState) {
        this(world);
        pollutant = (Pollutant<?>) carriedState.func_177230_c();
        amount = pollutant.getCarriedPollutionAmount(carriedState);
        func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.25, pos.func_177952_p() + 0.5);
    }

    public Pollutant<?> getPollutant() {
        return pollutant;
    }

    /**
     * Takes one unit away; the entity dies with its last unit.
     */
    public boolean spend() {
        if (amount <= 0) return false;
        if (--amount == 0) func_70106_y();
        return true;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70170_p.field_72995_K) return;
        // Flying emissions keep nothing in NBT, so one loaded with its chunk disappears.
        if (pollutant == null) {
            func_70106_y();
            return;
        }
        final BlockPos pos = func_180425_c();
        final Optional<EnumFacing> motion = pollutant.getMotionFacing(field_70170_p, pos);
        // It flies on while the next block lets the gas through; otherwise it settles here.
        if (++age < MAX_AGE && motion.isPresent()
                && pollutant.canPassThrough(field_70170_p, pos.func_177972_a(motion.get()), motion.get().func_176734_d(), motion.get())) {
            final double step = Math.abs(pollutant.getMotionVelocity()) * motion.get().func_96559_d();
            func_70107_b(field_70165_t, field_70163_u + step, field_70161_v);
        } else {
            amount -= pollutant.generateAt(field_70170_p, pos, amount, 1);
            if (amount <= 0 || age >= MAX_AGE) func_70106_y();
        }
    }

    @Override
    protected void func_70088_a() {}

    @Override
    protected void func_70037_a(NBTTagCompound compound) {}

    @Override
    protected void func_70014_b(NBTTagCompound compound) {}

    /**
     * Counts the flying emissions of a world and caps how many may fly at once.
     */
    public static class SpawnLimiter {

        public static int limit = 256;

        private final Set<Entity> entities = Collections.newSetFromMap(new ConcurrentHashMap<>());

        public int getTotalAmount() {
            entities.removeIf(entity -> !entity.func_70089_S());
            return entities.size();
        }

        public boolean canSpawn() {
            return getTotalAmount() < limit;
        }

        public void add(Entity entity) {
            entities.add(entity);
        }
    }
}
