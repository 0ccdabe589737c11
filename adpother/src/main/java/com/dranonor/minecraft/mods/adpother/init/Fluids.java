/*
 * Registers the polluted-water fluid block and holds the block searches that let toxic fluids
 * spoil nearby ground or spread like water. ToxicFluids maps a fluid's registered name to a
 * constant. Its affectSoilFrom walks a WorldSearch column and builds one SoilChain for each column
 * position not above the start. Each SoilChain searches all directions in shuffled order, converts
 * or removes a grass, farmland, dirt or plant block, and records whether that change succeeded.
 * WaterChain is an abstract base for horizontal searches bounded by a radius and limited to a
 * single material.
 */
package com.dranonor.minecraft.mods.adpother.init;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.units.UnitsInit;
import com.dranonor.minecraft.forge.world.ForgeWorld;
import com.dranonor.minecraft.forge.world.WorldSearch;
import com.dranonor.minecraft.mods.adpother.blocks.PollutedWater;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFarmland;
import net.minecraft.block.BlockGrass;
import net.minecraft.block.IGrowable;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.fluids.IFluidBlock;

public class Fluids extends UnitsInit<IFluidBlock> {

    public final PollutedWater pollutedWater;

    public Fluids(ForgeMod mod) {
        super(mod);
        // The block gets the config created for its own class, and add puts it into this
        // UnitsInit's unit list.
        pollutedWater = new PollutedWater(
                mod,
                createConfigFor(PollutedWater.class)
        );
        add(pollutedWater);
    }

    public enum ToxicFluids {
        bio_diesel,
        biocrude,
        biodiesel,
        canola_methanol_mix,
        canola_oil,
        coal,
        creosote,
        creotheum,
        crude_oil,
        diesel,
        ender,
        ethanol,
        fire_water,
        fuel,
        gasoline,
        glycerin,
        heavy_oil,
        hootch,
        hot_crude,
        kerosene,
        light_oil,
        lubricant,
        methanol,
        napalm,
        naphtha,
        oil,
        oil_residue,
        petrol,
        petrotheum,
        plantoil,
        polluted_water,
        pyrotheum,
        redstone,
        refined_biofuel,
        refined_fuel,
        refined_oil,
        resin,
        rocket_fuel;

        /**
         * Keys are the exact constant names, so lookups are case-sensitive and only match
         * lowercase names spelled like a constant, e.g. "crude_oil".
         */
        private static final Map<String, ToxicFluids> NAME_LOOKUP = new HashMap<String, ToxicFluids>();

        static {
            for (final ToxicFluids fluid : values())
                NAME_LOOKUP.put(fluid.name(), fluid);
        }

        /**
         * Returns null for any name that is not listed; HashMap.get(null) also returns null, so a
         * null name gives null.
         */
        @Nullable public static ToxicFluids findBy(String name) {
            return NAME_LOOKUP.get(name);
        }

        /**
         * Returns null when the block at pos is not an IFluidBlock, or when its fluid's name is
         * not one of these constants.
         */
        @Nullable public static ToxicFluids findAt(World world, BlockPos pos) {
            Block block = world.func_180495_p(pos).func_177230_c();
            if (block instanceof IFluidBlock) {
                IFluidBlock fluidBlock = (IFluidBlock) block;
                String name = fluidBlock.getFluid().getName();
                return findBy(name);
            }
            return null;
        }

        /**
         * Returns true if at least one of the per-position soil chains changed a block, and false
         * when none did or the column has no position at or below startPos.
         */
        public boolean affectSoilFrom(World world, BlockPos startPos) {
            WorldSearch.Column column = WorldSearch.Column.from(world, startPos);

            boolean affected = false;
            for (BlockPos pos : column.getChain()) {
                if (pos.func_177956_o() > startPos.func_177956_o()) {
                    // only check lower than startPos
                    continue;
                }

                // get pressure from top column
                int pressure = column.getTop().func_177956_o() - pos.func_177956_o();
                // Life of the soil search grows with the depth below the column top: top 64 and
                // pos 60 give pressure 4 and length 4 + 2 + 1 = 7.
                int length = pressure + 2 + 1;

                // The loop does not stop at the first affected chain, so every qualifying column
                // position can change a block of its own.
                SoilChain chain = SoilChain.from(world, pos, length, column.getTop());
                if (chain.isAffected())
                    affected = true;
            }

            return affected;
        }
    }

    /**
     * Simple chain for group of
     * spreading ToxicFluids:
     *
     * path:          all directions, not above the top
     * transformable: grass, farmland, dirt, plantable, growables
     */
    static class SoilChain extends WorldSearch.BlockChain {

        /**
         * build() runs before the chain is returned, so isAffected already holds the final result
         * when the caller reads it.
         */
        public static SoilChain from(World world, BlockPos startPos, int lifeLeft, BlockPos topPos) {
            SoilChain chain = new SoilChain(world, startPos, lifeLeft, topPos);
            chain.build();
            return chain;
        }

        private boolean affected = false;
        /**
         * Upper bound for the search; positions whose func_177956_o value exceeds the top's are
         * rejected in both isValidPath and isValidBlock.
         */
        private final BlockPos top;

        protected SoilChain(World world, BlockPos startPos, int lifeLeft, BlockPos topPos) {
            super(world, startPos, lifeLeft);
            top = topPos;
        }

        public boolean isAffected() {
            return affected;
        }

        @Override
        protected Collection<EnumFacing> getDirections() {
            // Because the directions are shuffled, which of several candidate blocks gets changed
            // first can differ from one run to the next.
            return ForgeWorld.Direction.getShuffledAll();
        }

        @Override
        protected boolean isValidPath(BlockPos pos) {
            if (lastUsedDirection == null) // initial start pos
                return true;

            if (pos.func_177956_o() > top.func_177956_o()) // turtle is flying up
                return false;

            // passable
            IBlockState state = world.func_180495_p(pos);
            Material material = state.func_185904_a();
            // Blocks of this material let the search pass through even though isValidBlock would
            // not accept them for change.
            if (material == Material.field_151595_p) {
                return true;
            }

            // Otherwise the path only continues through blocks that could themselves be
            // transformed.
            return isValidBlock(pos);
        }

        @Override
        protected boolean isValidBlock(BlockPos pos) {
            if (pos.func_177956_o() > top.func_177956_o()) // turtle is flying up
                return false;

            // transformable
            IBlockState state = world.func_180495_p(pos);
            Block block = state.func_177230_c();
            Material material = state.func_185904_a();
            // Blocks of either of these two materials are accepted for change; any other block
            // qualifies only if it is an IPlantable or an IGrowable.
            if (material == Material.field_151578_c || material == Material.field_151577_b) {
                return true;
            }

            return block instanceof IPlantable || block instanceof IGrowable;
        }

        @Override
        protected boolean onValidFound(BlockPos pos) {
            // grass, farm
            IBlockState state = world.func_180495_p(pos);
            Block block = state.func_177230_c();
            if (block instanceof BlockGrass || block instanceof BlockFarmland) {
                // affected takes the boolean result of func_175656_a, so a failed replacement
                // leaves it false and the search may go on.
                affected = world.func_175656_a(pos, Blocks.PODZOL);
            }
            // dirt
            else if (state == Blocks.DIRT) {
                // The state is compared by reference with Blocks.DIRT, so only that exact state
                // becomes COARSE_DIRT.
                affected = world.func_175656_a(pos, Blocks.COARSE_DIRT);
            }
            // growable
            else if (block instanceof IPlantable || block instanceof IGrowable) {
                // Plants are not converted; the result of func_175698_g decides whether this
                // counts as an effect.
                affected = world.func_175698_g(pos);
            }

            // affected is only assigned inside the branches above, so a block matching none of
            // them keeps the earlier value; once a change succeeds, false is returned.
            if (affected) {
                return false; // only one
            }

            return true;
        }
    }

    /**
     * Simple chain
     * for water-like spread
     *
     * path:        horizontals
     * replaceable: water
     */
    public static abstract class WaterChain extends WorldSearch.BlockChain {

        protected final int maxRadius;

        protected WaterChain(World world, BlockPos startPos, int maxRadius) {
            // Search life is the rounded area of a circle with radius maxRadius: a radius of 4
            // gives round(3.14159 × 16) = 50.
            super(world, startPos, Math.round((float) Math.PI * maxRadius * maxRadius));
            this.maxRadius = maxRadius;
        }

        @Override
        protected Collection<EnumFacing> getDirections() {
            return ForgeWorld.Direction.getShuffledHorizontals();
        }

        protected boolean isWithinMaxRadius(BlockPos pos) {
            // Compares the func_177951_i result against the radius squared, e.g. 16 for a radius
            // of 4; the bound is inclusive.
            return startPos.func_177951_i(pos) <= maxRadius * maxRadius;
        }

        @Override
        protected boolean isValidPath(BlockPos pos) {
            if (lastUsedDirection == null) // initial start pos
                return true;

            if (!isWithinMaxRadius(pos))
                return false;

            // replaceable
            IBlockState state = world.func_180495_p(pos);
            Material material = state.func_185904_a();
            // Past the start position, the path only spreads into blocks of this one material and
            // is refused everywhere else.
            if (material == Material.field_151586_h) {
                return true;
            }

            return false;
        }
    }
}
