/*
 * Plans moving one pollutant's density from a source block to a nearby block, and writes the
 * result only later. The routing methods around, in, inMotionFacing, to and overLedge do nothing
 * once completed, which means both source and target states have changed. They can therefore be
 * chained, and the first route that succeeds wins. to does the transfer in steps, thinning the
 * source and thickening the target while the density difference stays at or above the minimum. The
 * world changes only in apply, applySource or applyTarget, and only when isValid holds.
 */
package com.dranonor.minecraft.mods.adpother.pollution;

import com.dranonor.minecraft.forge.world.ForgeWorld;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Spread
{
    /**
     * The lowest int, so every density difference passes the minimum check in to.
     */
    public static final int ANY_DENSITY_DELTA = Integer.MIN_VALUE;

    private final Pollutant<?> pollutant;
    private final World world;
    private final BlockPos sourcePos;
    private @Nullable BlockPos targetPos;
    private IBlockState sourceState;
    private @Nullable IBlockState targetState;
    private boolean sourceChanged = false;
    private boolean targetChanged = false;
    /**
     * Fixed at construction from the source position; inMotionFacing and overLedge use it.
     */
    private final Optional<EnumFacing> motionFacing;

    public static Spread from(World world, BlockPos pos, IBlockState state, Pollutant<?> pollutant)
    { return new Spread(world, pos, state, pollutant); }

    protected Spread(World world, BlockPos pos, IBlockState state, Pollutant<?> pollutant)
    {
        this.pollutant = pollutant;
        this.world = world;
        this.sourcePos = pos;
        this.sourceState = state;
        this.motionFacing = pollutant.getMotionFacing(world, pos);
    }

    public @Nullable IBlockState getTargetState() { return targetState; }
    public @Nullable BlockPos getTargetPos() { return targetPos; }

    protected void setTargetPos(BlockPos targetPos)
    { this.targetPos = targetPos; }

    /**
     * Compares by identity, so any different state object counts as a change.
     */
    protected void setTarget(IBlockState target)
    {
        if (this.targetState != target)
        {
            this.targetState = target;
            this.targetChanged = true;
        }
    }

    public IBlockState getSourceState() { return sourceState; }

    public void setSource(IBlockState source)
    {
        if (this.sourceState != source)
        {
            this.sourceState = source;
            this.sourceChanged = true;
        }
    }

    public boolean sourceChanged() { return sourceChanged; }
    public boolean targetChanged() { return targetChanged; }

    public Pollutant<?> getPollutant() { return pollutant; }
    public World getWorld() { return world; }
    public BlockPos getSourcePos() { return sourcePos; }

    /**
     * Does nothing when the source carries less than the minimum delta. Otherwise it tries the
     * horizontals in shuffled order and stops at the first one that completes.
     */
    public Spread around(int minDensityDelta)
    {
        if (!completed() && pollutant.canSpreadAround() && pollutant.getCarriedPollutionAmount(getSourceState()) >= minDensityDelta)
            for (EnumFacing facing : ForgeWorld.Direction.getShuffledHorizontals())
                if (in(facing, minDensityDelta).completed())
                    return this;
        return this;
    }

    public Spread in(Optional<EnumFacing> direction, int minDensityDelta)
    { return !completed() && direction.isPresent() ? in(direction.get(), minDensityDelta): this; }

    /**
     * Blocked when the source's side toward the direction is solid. If the adjacent block takes
     * nothing, the pollutant may pass through it to the block one further on.
     */
    public Spread in(EnumFacing direction, int minDensityDelta)
    {
        if (!completed())
        {
            if (!world.isSideSolid(sourcePos, direction))
            {
            BlockPos destPos = sourcePos.func_177972_a(direction);
                if (to(destPos, minDensityDelta).completed())
                    return this;
                else if (pollutant.canPassThrough(world, destPos, direction.func_176734_d(), direction))
                    return to(destPos.func_177972_a(direction), minDensityDelta);
            }
        }
        return this;
    }

    /**
     * A minimum delta of 0 means the source must be at least as dense as the target.
     */
    public Spread inMotionFacing()
    { return in(motionFacing, 0); }

    /**
     * Targets outside the pollutant's altitude bounds are rejected. The local sourceState shadows
     * the field, and the difference is recomputed after each step. The loop ends when the
     * difference drops below minDensityDelta or a state can no longer be spread or pumped. Only
     * the latest states are kept, so a later route starts from the already thinned source.
     */
    public Spread to(BlockPos targetPos, int minDensityDelta)
    {
        if (!completed() && pollutant.getAltitudeBounds().encloses(targetPos.func_177956_o()))
        {
        IBlockState sourceState = getSourceState();
        IBlockState targetState = this.world.func_180495_p(targetPos);

            while(pollutant.canStateBeSpreaded(sourceState) && pollutant.canStateBePumped(targetState))
            {
            int pollutionDelta = pollutant.getCarriedPollutionAmount(sourceState) - pollutant.getCarriedPollutionAmount(targetState);

                if (pollutionDelta < minDensityDelta)
                    return this;

                sourceState = pollutant.getSpreadedState(sourceState);
                setSource(sourceState);

                setTargetPos(targetPos);
                targetState = pollutant.getPumpedState(targetState);
                setTarget(targetState);
            }
        }
        return this;
    }

    public Spread overLedge()
    {
        if (!completed() && pollutant.canSpreadOverLedge() && motionFacing.isPresent())
        {
        BlockPos ledgePos = sourcePos.func_177972_a(motionFacing.get());
        // When the block past the ledge holds the same pollutant, at least equal density is
        // needed; otherwise a difference of -1 is still accepted.
        int minDelta = pollutant.isSamePollutant(world.func_180495_p(ledgePos)) ? 0 : -1;

            if (pollutant.getAltitudeBounds().encloses(ledgePos.func_177956_o()))
                for (EnumFacing facing : ForgeWorld.Direction.getShuffledHorizontals())
                {
                BlockPos checkPos = sourcePos.func_177972_a(facing);
                    // Skips sides that are solid on the source or that the pollutant cannot pass
                    // through. The target is the block beside the ledge position in that facing.
                    if (world.isSideSolid(sourcePos, facing) ||
                        !pollutant.canPassThrough(world, checkPos, facing.func_176734_d(), motionFacing.get()))
                        continue;
                BlockPos targetPos = ledgePos.func_177972_a(facing);
                    if (to(targetPos, minDelta).completed())
                        return this;
                }
        }
        return this;
    }

    /**
     * Needs a completed plan with a target position and state, and the world's field_72995_K flag
     * false.
     */
    public boolean isValid()
    { return completed() && getTargetPos() != null && getTargetState() != null && !world.field_72995_K; }

    public boolean completed()
    { return sourceChanged && targetChanged; }

    protected void apply(BlockPos pos, IBlockState state)
    {
        // Non-air states also get an update scheduled through the pollutant; air does not.
        world.func_175656_a(pos, state);
        if (!ForgeWorld.isAirBlock(state))
            pollutant.scheduleUpdate(world, pos);
    }

    public void applyTarget()
    {
        if (isValid())
            apply(getTargetPos(), getTargetState());
    }

    public void applySource()
    {
        if (isValid())
            apply(getSourcePos(), getSourceState());
    }

    /**
     * The source is written before the target, and each write checks isValid on its own.
     */
    public void apply() { applySource(); applyTarget(); }
}
