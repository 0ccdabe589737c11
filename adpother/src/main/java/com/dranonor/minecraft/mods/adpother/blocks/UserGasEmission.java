/*
 * Builds a gas pollutant whose numbers come from constructor arguments and whose block changes
 * come from user-configured replacement rules, with no default rules added here. getBlockType
 * falls back to CUSTOM only for states the inherited classification leaves UNKNOWN, and
 * canAffectBlock rejects UNKNOWN, so a block with no type and no rule is never changed.
 * affectBlockAt tries a replacement rule first, then handles plants, leaves and filters by type.
 */
package com.dranonor.minecraft.mods.adpother.blocks;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.math.Percentage;
import com.dranonor.minecraft.mods.adpother.compat.DynamicTrees;
import com.dranonor.minecraft.mods.adpother.config.CustomReplacements;

import java.util.Optional;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;

public class UserGasEmission extends GasEmission {

    /*** CUSTOM BLOCK PROPS ***/

    protected final CustomReplacements customReplacements;

    /*** PROCESSING ***/

    public UserGasEmission(ForgeMod mod, UnitConfig config, String unitName, int criticalAmount, int concentrationAltitude, float motionVelocity,
                           int absorbtionChance, MapColor mapColor, TextFormatting textColor) {

        super(mod, config, unitName, criticalAmount, concentrationAltitude, motionVelocity, absorbtionChance, mapColor, textColor);

        customReplacements = new CustomReplacements(config, getUnitCategory());
    }

    @Override
    public Pollutant.BlockType getBlockType(IBlockAccess world, BlockPos pos, IBlockState state) {
        Pollutant.BlockType type = super.getBlockType(world, pos, state);
        // Unlike Sulfur, inherited types win here: a rule for a state already typed as, say, GRASS
        // still applies in affectBlockAt but does not change its type.
        if (type == Pollutant.BlockType.UNKNOWN && customReplacements.containReplacementFor(state)) return Pollutant.BlockType.CUSTOM;
        return type;
    }

    @Override
    public boolean canAffectBlock(World world, BlockPos pos, Optional<EnumFacing> side, boolean directContact) {
        IBlockState state = world.func_180495_p(pos);
        Pollutant.BlockType type = getBlockType(world, pos, state);

        // Grass, leaves and plants are first gated by their biome checks.
        switch (type) {
            case IMMUNE:
            case UNKNOWN:
                return false;

            case GRASS:
            case TALLGRASS:
                if (!canAffectGrassIn(world.func_180494_b(pos))) return false;
                break;

            case LEAVES:
                if (!canAffectLeavesIn(world.func_180494_b(pos))) return false;
                break;

            case PLANT:
                if (!canAffectPlantsIn(world.func_180494_b(pos))) return false;
                break;

            default:
        }

        switch (type) {
            case FILTER:
                return true;

            // Every type except FILTER, including grass, leaves and plants, needs direct contact,
            // or else rain or storm at pos together with a percentage at or above the rule's
            // threshold for the state; there is no biome acid threshold as in Sulfur.
            default:
                if (directContact) return true;
                if (isUnderRainOrStorm(world, pos)) {
                    Percentage percent = getPercentageAt(world, pos);
                    return percent.getValue() >= customReplacements.getThresholdFor(state).getValue();
                } return false;
        }
    }

    @Override
    public IBlockState affectBlockAt(World world, BlockPos pos, Optional<EnumFacing> side, boolean directContact, IBlockState sourceState) {
        if (!isSamePollutant(sourceState) || !canAffectBlock(world, pos, side, directContact)) return sourceState;

        IBlockState state = world.func_180495_p(pos);
        // A replacement is tried for any type. When it is set but the biome does not absorb,
        // execution continues into the type switch, whose type is computed from the state read
        // before the replacement.
        IBlockState replacement = customReplacements.findReplacementFor(state);

        if (replacement != null && world.func_175656_a(pos, replacement))
            if (isAbsorbedIn(world.func_180494_b(pos))) return getSpreadedState(sourceState);

        Pollutant.BlockType type = getBlockType(world, pos, state);
        switch (type) {
            case TALLGRASS:
            case PLANT:
                world.func_175698_g(pos);
                break;

            case LEAVES:
                BlockPos branchPos = DynamicTrees.findBranchUnderLeaves(world, pos);
                if (branchPos != null) world.func_175698_g(branchPos);
                    else world.func_175698_g(pos);
                break;

            case FILTER:
                if (isFilteredAt(world, pos, side)) return getSpreadedState(sourceState);
                break;

            default:
        }

        return sourceState;
    }

    /*** OPTIONS ***/

    @Override
    public void onPostInit(FMLPostInitializationEvent event) {
        customReplacements.onPostInit(event); super.onPostInit(event);
    }
}
