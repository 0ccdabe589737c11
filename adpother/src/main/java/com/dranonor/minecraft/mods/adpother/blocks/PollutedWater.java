/*
 * Defines a fluid block for polluted water, plus static helpers that test a world position for it.
 * The static checks read the state at a position and succeed only when its block is a
 * PollutedWater, while findPollutant picks the first matching pollutant from a collection. Sulfur
 * calls spreadFrom to convert a block, and getFlowVector and displaceIfPossible decide how the
 * fluid moves beside other liquids and solid faces.
 */
package com.dranonor.minecraft.mods.adpother.blocks;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.blocks.FluidBlock;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.world.ForgeWorld;
import com.dranonor.minecraft.mods.adpother.init.Pollutants;

import java.util.Collection;
import java.util.Optional;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class PollutedWater extends FluidBlock {

    /*** STATIC ***/

    public static boolean isPollutedWith(Pollutant<?> pollutant, World world, BlockPos pos, IBlockState state) {
        // The answer depends only on state; world and pos are not read.
        Block block = state.func_177230_c();
        return block instanceof PollutedWater && ((PollutedWater) block).isPollutedWith(pollutant, state);
    }

    public static boolean isSource(World world, BlockPos pos) {
        Block block = world.func_180495_p(pos).func_177230_c();
        return block instanceof PollutedWater && ((PollutedWater) block).isSourceBlock(world, pos);
    }

    public static Optional<Pollutant<?>> findPollutant(World world, BlockPos pos, Collection<Pollutant<?>> pollutants) {
        IBlockState state = world.func_180495_p(pos);
        // The first match in the collection's iteration order wins, and an empty collection yields
        // Optional.empty().
        for (Pollutant<?> pollutant : pollutants) if (isPollutedWith(pollutant, world, pos, state)) return Optional.of(pollutant);
        return Optional.empty();
    }

    /*** FLUID ***/

    public PollutedWater(ForgeMod mod, UnitConfig config) {
        super(mod, config, createFluidFor(mod, PollutedWater.class), Material.field_151586_h);
        func_149711_c(100f);
        func_149713_g(3);
    }

    public boolean isPollutedWith(Pollutant<?> pollutant, IBlockState state) {
        // Only the built-in SULFUR pollutant matches, compared by reference; the state is not
        // consulted, so every state of this block answers alike.
        return pollutant == Pollutants.BuiltIn.SULFUR.get();
    }

    public boolean spreadFrom(World world, BlockPos pos) {
        // A disabled block changes nothing and returns false, so Sulfur's WATER case keeps its
        // source state.
        if (!isEnabled()) return false;
        IBlockState state = world.func_180495_p(pos);

        // Only a state identical by reference to Blocks.field_150355_j.func_176223_P() is
        // converted, and the result of func_175656_a is returned; any other state gives false.
        if (state == Blocks.field_150355_j.func_176223_P())
            return world.func_175656_a(pos, func_176223_P());

        return false;
    }

    @Override
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
        super.func_180634_a(world, pos, state, entity);
    }

    public Vec3d getFlowVector(IBlockAccess world, BlockPos pos) {
        Vec3d vec = new Vec3d(0.0D, 0.0D, 0.0D);
        // Each horizontal neighbour adds its offset times a power equal to its decay minus this
        // block's decay, where decay is quantaPerBlock minus the quanta value. For example, with
        // quantaPerBlock 8, this block at quanta 8 (decay 0) and a neighbour at x+1 at quanta 5
        // (decay 3), the power is 3 and the vector gains (3, 0, 0), pointing toward the emptier
        // side.
        int decay = quantaPerBlock - getQuantaValue(world, pos);
        for (BlockPos neighborPos : ForgeWorld.Position.getAroundHoriz(pos, false))
        {
            IBlockState state = world.func_180495_p(neighborPos);
            // Neighbours of a different liquid are skipped, so they neither push nor pull this
            // fluid.
            if (isBlockLiquid(world, neighborPos) && state.func_177230_c() != this) continue;
            int otherDecay = quantaPerBlock - getQuantaValue(world, neighborPos);
            // A fully decayed neighbour whose material fails func_76230_c is weighed by the block
            // under it instead, and quantaPerBlock is added to that power.
            if (otherDecay >= quantaPerBlock) {
                if (!state.func_185904_a().func_76230_c()) {
                    otherDecay = quantaPerBlock - getQuantaValue(world, neighborPos.func_177977_b());
                    if (otherDecay >= 0) {
                        int power = otherDecay - (decay - quantaPerBlock);
                        vec = vec.func_72441_c((neighborPos.func_177958_n() - pos.func_177958_n()) * power, 0, (neighborPos.func_177952_p() - pos.func_177952_p()) * power);
                    }
                }
            } else if (otherDecay >= 0) {
                int power = otherDecay - decay;
                vec = vec.func_72441_c((neighborPos.func_177958_n() - pos.func_177958_n()) * power, 0, (neighborPos.func_177952_p() - pos.func_177952_p()) * power);
            }
        }

        // When the block above is this same fluid and any side at this level or the one above has
        // a SOLID face, the normalized sum gets -6 on Y before the final normalization.
        if (world.func_180495_p(pos.func_177984_a()).func_177230_c() == this) {
            boolean solidBeside =  isBlockSolid(world, pos.func_177982_a( 0, 0, -1), EnumFacing.NORTH) ||
                            isBlockSolid(world, pos.func_177982_a( 0, 0,  1), EnumFacing.SOUTH) ||
                            isBlockSolid(world, pos.func_177982_a(-1, 0,  0), EnumFacing.WEST) ||
                            isBlockSolid(world, pos.func_177982_a( 1, 0,  0), EnumFacing.EAST) ||
                            isBlockSolid(world, pos.func_177982_a( 0, 1, -1), EnumFacing.NORTH) ||
                            isBlockSolid(world, pos.func_177982_a( 0, 1,  1), EnumFacing.SOUTH) ||
                            isBlockSolid(world, pos.func_177982_a(-1, 1,  0), EnumFacing.WEST) ||
                            isBlockSolid(world, pos.func_177982_a( 1, 1,  0), EnumFacing.EAST);

            if (solidBeside) vec = vec.func_72432_b().func_72441_c(0.0D, -6.0D, 0.0D);
        }

        return vec.func_72432_b();
    }

    @Override
    public boolean displaceIfPossible(World world, BlockPos pos) {
        // Any position whose material passes func_76224_d is refused before FluidBlock's own rule
        // is asked.
        if (isBlockLiquid(world, pos)) return false;
        return super.displaceIfPossible(world, pos);
    }

    protected boolean isBlockLiquid(IBlockAccess world, BlockPos pos) {
        return world.func_180495_p(pos).func_185904_a().func_76224_d();
    }

    protected boolean isBlockSolid(IBlockAccess world, BlockPos pos, EnumFacing side) {
        return world.func_180495_p(pos).func_193401_d(world, pos, side) == BlockFaceShape.SOLID;
    }
}
