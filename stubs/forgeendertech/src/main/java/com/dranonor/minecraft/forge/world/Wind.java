// Replacement for the forgeendertech library: the wind, a horizontal vector that changes every quarter
// of a game day and blows harder in rain and thunder.
package com.dranonor.minecraft.forge.world;

import com.dranonor.common.FloatBounds;
import com.dranonor.minecraft.forge.api.IWind;

import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Wind implements IWind {
    public static final FloatBounds STRENGTH_BOUNDS = FloatBounds.from(0, 1);
    private static final long PERIOD_TICKS = 6000;

    private final float x;
    private final float z;

    public Wind(float x, float z) {
        this.x = x;
        this.z = z;
    }

    public static Wind at(World world, BlockPos pos) {
        Random random = new Random(world.func_82737_E() / PERIOD_TICKS);
        double angle = random.nextDouble() * 2 * Math.PI;
        float strength = random.nextFloat() * (world.func_72911_I() ? 1F : world.func_72896_J() ? 0.75F : 0.5F);
        return new Wind((float) Math.cos(angle) * strength, (float) Math.sin(angle) * strength);
    }

    @Override
    public float getStrengthIn(EnumFacing direction) {
        return Math.max(0F, x * direction.func_82601_c() + z * direction.func_82599_e());
    }

    @Override
    public void sortDirections(List<EnumFacing> directions) {
        directions.sort(Comparator.comparingDouble(direction -> -getStrengthIn(direction)));
    }
}
