/*
 * Models a charcoal pit whose emissions rise out of the ground. CharcoalPit is an Emitter with no
 * key, no state tag and no related blocks, and its emitAt moves the release point upward to open
 * air.
 */
package com.dranonor.minecraft.mods.adpother.compat;

import com.dranonor.common.KeyValuePair;
import com.dranonor.minecraft.forge.ForgeBounds;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.forge.world.ForgeWorld;
import com.dranonor.minecraft.mods.adpother.emissions.Emissions;
import com.dranonor.minecraft.mods.adpother.sources.Emitter;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Forestry
{

    public static class CharcoalPit extends Emitter
    {
        public CharcoalPit(UnitConfig config, UnitId id, Emissions emissions) {
            super(config, id, KeyValuePair.EMPTY, false, "", false, new String[]{}, emissions);
        }

        @Override
        public void emitAt(World world, BlockPos pos, float factor) {
            // Starts one block above pos, so pos itself is never used. Each step up is tested for
            // air, and the loop stops once the height lies outside ForgeBounds.HEIGHT, emitting
            // nothing if no air was found.
            do {
                pos = pos.func_177984_a();
                if (ForgeWorld.isAirBlock(world, pos)) {
                    super.emitAt(world, pos, factor);
                    return;
                }
            } while (ForgeBounds.HEIGHT.getIntBounds().encloses(pos.func_177956_o()));
        }
    }

}
