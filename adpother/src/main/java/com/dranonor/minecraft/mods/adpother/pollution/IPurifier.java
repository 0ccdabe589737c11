/*
 * Decides whether a purifier setup is working by checking a pump, a filter and an output, all
 * located from one filter position, and spawns particles at the output. Implementers supply how
 * the pump and output positions are found and whether input and output are suitable. The default
 * methods combine those answers with block checks in the world.
 */
package com.dranonor.minecraft.mods.adpother.pollution;

import com.dranonor.common.CommonMath;
import com.dranonor.minecraft.forge.api.ISmokeContainer;
import com.dranonor.minecraft.forge.world.ForgeWorld;

import net.minecraft.block.Block;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IPurifier
{
    /**
     * As called from isActive, this receives the pump position and hasProperOutput receives the
     * position from getOutputPos, not the filter position.
     */
    boolean hasProperInput(World world, BlockPos pumpPos);
    boolean hasProperOutput(World world, BlockPos outputPos);

    BlockPos getOutputPos(World world, BlockPos filterPos);
    BlockPos getPumpPos(World world, BlockPos filterPos);

    /**
     * Input is checked at the pump position, not the filter. The checks short-circuit in this
     * order.
     */
    default boolean isActive(World world, BlockPos filterPos) {
        BlockPos pumpPos = getPumpPos(world, filterPos);
        return hasActivePump(world, pumpPos) && hasProperInput(world, pumpPos) &&
               hasActiveFilter(world, filterPos) && hasProperOutput(world, getOutputPos(world, filterPos));
    }

    default boolean hasActiveFilter(World world, BlockPos filterPos)
    {
        Block block = world.func_180495_p(filterPos).func_177230_c();
        // Only a block implementing both IFilter and ISmokeContainer can count as an active
        // filter. Any other block, air included, gives false.
        if (block instanceof IFilter && block instanceof ISmokeContainer)
        {
            return ((ISmokeContainer)block).isActive(world, filterPos);
        }
        return false;
    }

    default boolean hasActivePump(World world, BlockPos pumpPos)
    {
        return ForgeWorld.SmokeContainers.isActivePump(world, pumpPos);
    }

    default void spawnParticle(World world, BlockPos filterPos, EnumParticleTypes particleType)
    {
        // Spawns near the horizontal centre of the output block, in its lower 0–0.6, with zero
        // velocity.
        BlockPos pos = getOutputPos(world, filterPos);
        world.func_175688_a(particleType,
             pos.func_177958_n() + CommonMath.Random.between(0.4, 0.6),
             pos.func_177956_o() + CommonMath.Random.between(0.0, 0.6),
             pos.func_177952_p() + CommonMath.Random.between(0.4, 0.6),
             0.0, 0.0, 0.0, new int[0]);
    }
}
