/*
 * Holds the per-pollutant totals for one chunk and turns source emissions into pollutant output.
 * On the server, increaseBy with a source scales each pollutant's emission by the factor and the
 * biome rate. It keeps the fractional part in that pollutant's info and releases only whole units.
 * Those units are scheduled through WorldData when a tile entity is at the position, and generated
 * at once otherwise. recalculate rebuilds the totals from the chunk's blocks, and clean empties
 * the chunk and its infos.
 */
package com.dranonor.minecraft.mods.adpother.pollution;

import com.dranonor.common.Args;
import com.dranonor.common.CommonMath;
import com.dranonor.minecraft.forge.blocks.BlockState;
import com.dranonor.minecraft.forge.world.ChunkBounds;
import com.dranonor.minecraft.forge.world.ChunkLoc;
import com.dranonor.minecraft.forge.world.ForgeWorld;
import com.dranonor.minecraft.mods.adpother.Main;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;
import com.dranonor.minecraft.mods.adpother.entities.EntityPollutant;
import com.dranonor.minecraft.mods.adpother.sources.Emitter;
import com.dranonor.minecraft.mods.adpother.sources.SourceBase;

import java.util.Collections;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ClassInheritanceMultiMap;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

public class ChunkPollution extends AbstractPollution {

    private final ChunkLoc location;

    public ChunkPollution(ChunkLoc location) {
        this.location = location;
    }

    public void increaseBy(SourceBase source, float factor, World world, BlockPos pos)
    {
        if (ForgeWorld.isServerSide(world)) {

            Biome biome = world.func_180494_b(pos);

            for (Pollutant<?> pollutant : source.getPollutants()) {

                // A pollutant that is skipped here also gains no fractional remainder.
                if (!pollutant.inAllowableDimension(world)) {
                    continue;
                }

                float emissionRate = pollutant.getEmissionRateIn(biome);
                double emissionAmount =
                    factor * source.getEmissionOf(pollutant) * emissionRate;

                // Example: with a stored remainder of 0.7 and an emission of 0.6, the sum is 1.3,
                // so 1 unit is released and 0.3 is kept for the next call.
                int intAmount = getIntAndUpdateFractAmount(pollutant, emissionAmount);

                if (intAmount > 0)
                {
                    // Entity sources never look up a tile entity, so their output always goes
                    // straight to generateAt.
                    TileEntity tile = Emitter.isEntity(source) ?  null : world.func_175625_s(pos);
                    if (tile != null) {
                        Emitter emitter = Main.getEmitters().findBy(world, pos);
                        // When no emitter is registered at the position, the emission is scheduled
                        // with an empty set of related blocks.
                        Set<BlockState> relatedBlocks = emitter != null ?
                            emitter.getRelatedBlocks() : Collections.emptySet();
                        WorldData.scheduleEmissionFor(tile, relatedBlocks, pollutant, intAmount);
                    } else {
                        pollutant.generateAt(world, pos, intAmount, 1);
                    }
                }
            }
        }
    }

    /**
     * Adds the amount to the pollutant's stored remainder, returns the whole part rounded down and
     * stores what is left. A zero amount returns 0 without creating an info. A negative sum rounds
     * down too, for example -0.3 gives -1 and keeps 0.7, and the caller ignores that result.
     */
    protected int getIntAndUpdateFractAmount(Pollutant<?> pollutant, double amount)
    {
        if (CommonMath.notZero(amount)) {

            PollutionInfo info = getOrCreateInfoFor(pollutant);
            double fractAmount = info.getFractAmount() + amount;
            int intAmount = MathHelper.func_76128_c(fractAmount);
            fractAmount -= intAmount;
            info.setFractAmount(fractAmount);

            return intAmount;
        }

        return 0;
    }

    /**
     * Null states and non-pollutant blocks are ignored. Otherwise the block's carried amount is
     * multiplied by blocksAmount, so 3 blocks carrying 2 each add 6.
     */
    protected void increaseBy(World world, BlockPos pos, IBlockState state, int blocksAmount)
    {
        if (state != null && state.func_177230_c() instanceof Pollutant) {

            Pollutant<?> pollutant =  (Pollutant<?>)state.func_177230_c();

            if (pollutant.affectsPollutionLevel(world, pos, state)) {
                int amount = pollutant.getCarriedPollutionAmount(state) * blocksAmount;
                increaseBy(world, pollutant, amount);
            }
        }
    }

    protected void increaseBy(World world, Pollutant<?> pollutant, int amount)
    {
        // A zero change does not create an info for the pollutant.
        if (amount != 0) {
            PollutionInfo info = getOrCreateInfoFor(pollutant);
            info.increaseAmount(amount);
        }
    }

    public ChunkLoc getLocation() {
        return location;
    }

    /**
     * Removes every pollutant block in the chunk and marks pollutant entities for removal. It then
     * drops all infos, including their fractional remainders, and marks the world's data to be saved.
     */
    public void clean(World world)
    {
        ChunkBounds bounds = getLocation().getBounds();

        for (int x = bounds.getX().getMin(); bounds.getX().encloses(x); x++) {
            for (int z = bounds.getZ().getMin(); bounds.getZ().encloses(z); z++) {
                for (int y = bounds.getY().getMin(); bounds.getY().encloses(y); y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    Block block =  world.func_180495_p(pos).func_177230_c();
                    if (block instanceof Pollutant) {
                        world.func_175698_g(pos); // Remove all pollution
                    }
                }
            }
        }

        ChunkPos chunkPos = getLocation().getPos();

        for (ClassInheritanceMultiMap<Entity> entityList :
            world.func_72964_e(chunkPos.field_77276_a, chunkPos.field_77275_b).func_177429_s())
        {
            for (Entity entity : entityList) {
                if (entity instanceof EntityPollutant) {
                    entity.func_70106_y(); // mark for removal
                }
            }
        }

        infoForPollutant.clear();
        WorldData.getData(world).func_76185_a(); // A cleaned chunk is a change to save
    }

    public void recalculate(World world)
    {
        // Existing infos are set to zero rather than removed, so a pollutant no longer in the
        // chunk stays in the map with amount 0.
        getInfos().forEach(info -> info.setAmount(0));

        ChunkBounds bounds = getLocation().getBounds();
        bounds.forEach(pos -> {
            IBlockState state = world.func_180495_p(pos);
            if (state.func_177230_c() instanceof Pollutant) {
                Pollutant<?> pollutant = (Pollutant<?>) state.func_177230_c();
                if (pollutant.affectsPollutionLevel(world, pos, state)) {
                    // Each counted block adds its carried amount once, which matches increaseBy
                    // with a blocksAmount of 1.
                    int amount = pollutant.getCarriedPollutionAmount(state);
                    getOrCreateInfoFor(pollutant).increaseAmount(amount);
                }
            }
        });
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + Args.group(getInfos(), Args.get("location", getLocation()));
    }

}
