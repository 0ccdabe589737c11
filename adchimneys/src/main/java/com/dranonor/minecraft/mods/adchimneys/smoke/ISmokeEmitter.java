/*
 * Lets a block supply the Emitter describing its smoke at a given world position.
 */
package com.dranonor.minecraft.mods.adchimneys.smoke;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface ISmokeEmitter {
    Emitter getEmitter(World world, BlockPos pos);
}
