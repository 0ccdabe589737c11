/*
 * Estimates pollution at one point by blending the amounts of nearby chunks. update refreshes
 * biome and block state and stamps the time, and only on the server does it recompute the
 * per-pollutant amounts. Each chunk's amount is scaled down by its distance from the point, the
 * results are summed, and living clean-air entities for that pollutant cut the sum. isOutdated is
 * true before the first update and once more than ttl has passed since the last one. Only position
 * and ttl are persisted, on top of the superclass data.
 */
package com.dranonor.minecraft.mods.adpother.pollution;

import com.dranonor.common.CommonTime;
import com.dranonor.common.FloatBounds;
import com.dranonor.common.IntBounds;
import com.dranonor.minecraft.forge.configs.ForgeNBT;
import com.dranonor.minecraft.forge.math.AABB;
import com.dranonor.minecraft.forge.math.Vect3d;
import com.dranonor.minecraft.forge.world.ChunkBounds;
import com.dranonor.minecraft.forge.world.ChunkLoc;
import com.dranonor.minecraft.forge.world.ForgeWorld;
import com.dranonor.minecraft.mods.adpother.Main;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;
import com.dranonor.minecraft.mods.adpother.entities.PollutantFreeAir;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

public class PointPollution extends AbstractPollution
{
    protected World world;
    protected Biome biome;
    protected Vec3d position;
    protected IBlockState state;

    protected CommonTime.Stamp lastUpdate;
    protected CommonTime.Interval ttl;

    public PointPollution(World world, Vec3d position)
    {
        this.world = world;
        this.position = position;
        // Defaults to one second; readFrom replaces it with the stored value.
        this.ttl = CommonTime.Interval.seconds(1.0);
    }

    public boolean isOutdated()
    { return lastUpdate == null || CommonTime.Interval.passedFrom(lastUpdate).moreThan(ttl); }

    public IBlockState getState() { return state; }
    public Vec3d getPosition() { return position; }

    public BlockPos getBlockPos()
    { return new BlockPos(position.field_72450_a, position.field_72448_b, position.field_72449_c); }

    public World getWorld() { return world; }
    public Biome getBiome() { return biome; }

    public void update()
    {
    BlockPos blockPos = getBlockPos();
        biome = world.func_180494_b(blockPos);
        state = world.func_180495_p(blockPos);
        lastUpdate = CommonTime.Stamp.now();

        // On the client only biome, state and timestamp refresh, and infoForPollutant keeps its
        // previous entries.
        if (!ForgeWorld.isServerSide(world))
            return;

    ChunkPos center = new ChunkPos(blockPos);
    // This is the range handed to approxFactor with each chunk's distance from the point.
    FloatBounds distanceBounds = FloatBounds.from(0f, 24f);
    List<ChunkPollution> chunksPollution = new ArrayList<>();

        for (ChunkPos chunkPos : ForgeWorld.Position.getAroundHoriz(center, true, center))
        {
            if (!world.func_175667_e(chunkPos.func_180331_a(0, 0, 0)))
                continue;
        ChunkPollution pollution = WorldData.getChunkPollution(world, new ChunkLoc(world, chunkPos));
            chunksPollution.add(pollution);
        }

    // Clean-air entities are collected once, from the point's block box grown by 32 in every
    // direction, and reused for each pollutant.
    List<PollutantFreeAir> cleanAirSources = world.func_72872_a(PollutantFreeAir.class, AABB.BLOCK.func_191194_a(position).func_186662_g(32.0));

        // Cleared before recomputing, so a pollutant whose result is not positive ends up with no
        // entry.
        infoForPollutant.clear();

        for (Pollutant<?> pollutant : Main.getPollutants().getAll())
        {
        // Sum of nearby chunk amounts, weakened by each chunk's distance from this point
        int cumulativeAmount = chunksPollution.stream().mapToInt(chunkPollution ->
        {
        int amount = chunkPollution.getInfoFor(pollutant).map(info -> info.getAmount()).orElse(0);
        ChunkBounds chunkBounds = chunkPollution.getLocation().getBounds();
        // The chunk center is taken at the point's own height, so the distance is nearly
        // horizontal.
        Vec3d chunkCenter = ForgeWorld.getBlockCenter(new BlockPos(chunkBounds.getX().center(), 0, chunkBounds.getZ().center())
                .func_177963_a(0d, position.field_72448_b, 0d)).toVec3d();
        float distance = (float) position.func_72438_d(chunkCenter);
        float factor = distanceBounds.approxFactor(distance);
            return IntBounds.from(0, amount).approxDown(factor);
        }).sum();

            if (cumulativeAmount > 0)
            {
            // Adds the concentration fractions of matching living entities; e.g. two at 0.25 give
            // 0.5, which cuts 40 to 20. A sum above 1 drives the amount below zero, so no entry is
            // stored.
            float cleanAirFactor = (float) cleanAirSources.stream().filter(air -> air.func_70089_S() && air.getPollutant().isPresent() && air.getPollutant().get() == pollutant).mapToDouble(air -> air.getConcentrationAt(position).toFraction()).sum();
                if (cleanAirFactor > 0f)
                    cumulativeAmount -= Math.round(cumulativeAmount * cleanAirFactor);
            }

            if (cumulativeAmount > 0)
                getOrCreateInfoFor(pollutant).setAmount(cumulativeAmount);
        }
    }

    /**
     * Biome, state and lastUpdate are not restored, so a loaded instance reports outdated until
     * update runs.
     */
    public void readFrom(NBTTagCompound compound)
    {
        super.readFrom(compound);
        position = ForgeNBT.readVec3d(compound, "position").toVec3d();
        ttl = CommonTime.Interval.seconds(compound.func_74769_h("ttl"));
    }

    public void writeTo(NBTTagCompound compound)
    {
        super.writeTo(compound);
        ForgeNBT.writeVec3d(compound, "position", Vect3d.from(position));
        compound.func_74780_a("ttl", ttl.inSeconds());
    }
}
