/*
 * Placement strategies that put up to a requested number of pollutant units into a chunk or area,
 * each returning how many were actually placed, which can be fewer. spiral walks square spirals
 * around the chunk centre, moving level by level away from the pollutant's concentration altitude.
 * random pumps single columns at random. spots generates random batches. The combined methods pass
 * whatever one strategy failed to place on to the next.
 */
package com.dranonor.minecraft.mods.adpother.pollution;

import com.dranonor.common.CommonMath;
import com.dranonor.minecraft.forge.world.ChunkBounds;
import com.dranonor.minecraft.forge.world.ForgeWorld;
import com.dranonor.minecraft.forge.world.WorldBounds;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

public class Generator {

    public static int spiral(World world, ChunkBounds bounds, Pollutant<?> pollutant, int amount)
    {
        int count = 0;
        // halfChunk 7 puts the start at the eighth block of the 16-wide chunk, and a side may be
        // up to 2*7+1 = 15 blocks long.
        int halfChunk = 7;
        int startX = bounds.getX().getMin() + halfChunk;
        int startZ = bounds.getZ().getMin() + halfChunk;

        Biome biome = world.func_180494_b(new BlockPos(startX, 0, startZ));
        int startY = pollutant.getConcentrationAltitudeIn(biome);

        BlockPos startPos = new BlockPos(startX, startY, startZ);
        int maxLength = halfChunk * 2 + 1;
        int offsetY = 0;

        // Spiral outwards at levels above and below the start, moving further away while nothing is pumped
        while (true) {
            // At offsetY 0 both entries are the same start position, so that level is walked
            // twice. The labeled continue moves on to the next entry of this pair.
            deepiest: for (BlockPos pos : new BlockPos[] {
                startPos.func_177981_b(offsetY), startPos.func_177979_c(offsetY) }) {

                // Placement stops as soon as either level of the pair leaves the pollutant's
                // altitude bounds, even if the other level would still fit.
                if (count >= amount ||
                    !pollutant.getAltitudeBounds().encloses(pos.func_177956_o())) {
                    return count;
                }

                boolean pumped = false;
                if (pollutant.pump(world, pos)) {
                    pumped = true;
                    count++;
                }

                int length = 1;
                for (int turnsCount = 0;;) {
                    for (EnumFacing facing : ForgeWorld.Direction.CLOCKWISE_HORIZONTALS) {
                        if (length > maxLength) {
                            // A level that pumped nothing moves the next pass further from the
                            // start. A level that did pump is walked again at the same offset.
                            if (!pumped) {
                                offsetY++;
                            }
                            continue deepiest;
                        }
                        for (int n = 1; n <= length; n++) {
                            if (count >= amount) {
                                return count;
                            }
                            pos = pos.func_177972_a(facing);
                            if (pollutant.pump(world, pos)) {
                                pumped = true;
                                count++;
                            }
                        }
                        turnsCount++;
                        // Side lengths run 1,1,2,2,…,14,14, then 15 three times. The next length
                        // is 16, which ends the walk at this level.
                        if ((length < maxLength && turnsCount > 1) || (turnsCount > 2)) {
                            length++;
                            turnsCount = 0;
                        }
                    }
                }
            }
        }
    }

    public static int generate(World world, WorldBounds bounds, Pollutant<?> pollutant, int amount)
    {
        // All placement here is done by spots.
        return spots(world, bounds, pollutant, amount);
    }

    /**
     * Picks a random column in bounds, places a random batch at its concentration altitude, and
     * repeats until amount is reached or a batch places nothing. An amount of zero or less returns
     * 0 at once.
     */
    public static int spots(World world, WorldBounds bounds, Pollutant<?> pollutant, int amount)
    {
        int count = 0;
        for (; count < amount;)
        {
            BlockPos startPos = new BlockPos(
                bounds.getX().randomBetween(), 0,
                bounds.getZ().randomBetween()
            );

            startPos = startPos.func_177982_a(0,
                pollutant.getConcentrationAltitudeIn(world.func_180494_b(startPos)),
                0
            );

            int remains = amount - count;
            // The batch size is derived from the full amount, not from what remains. Example: with
            // amount 100 it is 1 to 10, cut down to the remaining count near the end.
            int batchSize = (int)CommonMath.Random.between(1.0F, MathHelper.func_76129_c(amount));
            if (batchSize > remains) {
                batchSize = remains;
            }

            int generated = pollutant.generateAt(world, startPos, batchSize, 16);
            count += generated;
            if (generated == 0) {
                break;
            }
        }
        return count;
    }

    /**
     * dx and dz are the distances to the nearest X and Z edges, and dy is the height away from
     * startY. Requiring dy to be no more than either distance shrinks the allowed height toward
     * the edges, so 3 blocks from an edge allows dy of at most 3.
     */
    protected static boolean inPyramidBounds(ChunkBounds bounds, BlockPos pos, int startY)
    {
        int dx = Math.min(
            Math.abs(bounds.getX().getMin() - pos.func_177958_n()),
            Math.abs(bounds.getX().getMax() - pos.func_177958_n())
        );
        int dz = Math.min(
            Math.abs(bounds.getZ().getMin() - pos.func_177952_p()),
            Math.abs(bounds.getZ().getMax() - pos.func_177952_p())
        );
        int dy = Math.abs(pos.func_177956_o() - startY);
        return bounds.encloses(pos) && (dy <= dx) && (dy <= dz);
    }

    /**
     * For each random column, scans from startY outward, below then above. The first level that
     * pumps anything ends the column, and columns repeat until amount is reached. Stops early
     * when a column pumps nothing.
     */
    public static int random(World world, ChunkBounds bounds, Pollutant<?> pollutant, int amount)
    {
        int count = 0;

        random: for (; count < amount;)
        {
            int x = bounds.getX().randomBetween();
            int z = bounds.getZ().randomBetween();
            Biome biome = world.func_180494_b(new BlockPos(x, 0, z));
            int startY = pollutant.getConcentrationAltitudeIn(biome);

            // At offsetY 0 both reflections are startY itself, so that position is tried twice.
            for (int offsetY = 0; offsetY <= startY; offsetY++) {
                for (int k : new int[] { -1, 1}) { // reflected over startY
                    BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, startY + k * offsetY, z);
                    // Positions outside the chunk bounds are skipped without counting as a failed
                    // level.
                    if (bounds.encloses(pos)) {
                        // The pump is limited to what still remains, so count never passes amount
                        // through this call.
                        int pumped = pollutant.pump(world, pos, amount - count);
                        count += pumped;
                        if (pumped > 0) {
                            continue random;
                        }
                    }
                }
            }
            // Reached only when a whole column pumped nothing, which ends all sampling.
            break;
        }

        return count;
    }

    /**
     * Example: for 100 units, spiral is asked for 36 and random for the rest. If spiral places
     * only 30, random is asked for 70. At 64 units or fewer only random runs.
     */
    public static int randomAfterSpiral(World world, ChunkBounds bounds, Pollutant<?> pollutant, int amount)
    {
        int pumpsCount = 0;
        int randomMax = 64;

        if (amount > randomMax) {
            pumpsCount = spiral(world, bounds, pollutant, amount - randomMax);
        }

        int remain = amount - pumpsCount;
        pumpsCount += random(world, bounds, pollutant, remain);

        return pumpsCount;
    }

    /**
     * Example: for 300 units, random is asked for 256. If it places 200, spots is asked for the
     * remaining 100 over the same chunk bounds.
     */
    public static int randomAndSpots(World world, ChunkBounds bounds, Pollutant<?> pollutant, int amount)
    {
        int pumpsCount;
        int randomMax = 256;

        pumpsCount = random(world, bounds, pollutant, Math.min(amount, randomMax));

        int remain = amount - pumpsCount;
        pumpsCount += spots(world, bounds, pollutant, remain);

        return pumpsCount;
    }
}
