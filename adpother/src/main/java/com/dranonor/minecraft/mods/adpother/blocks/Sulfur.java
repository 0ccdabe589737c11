/*
 * Configures the sulfur gas pollutant and decides what it does to the blocks and entities it
 * reaches. The constructor registers per-biome grass replacement and acid rain threshold
 * properties, a CustomReplacements table with one stone rule, a wool filter default and three
 * global effect tiers. canAffectBlock classifies the target through getBlockType and gates it by
 * biome, contact and rain; affectBlockAt acts only after canAffectBlock agrees, returning a
 * spreaded source state when the gas is absorbed and the untouched source state otherwise.
 */
package com.dranonor.minecraft.mods.adpother.blocks;

import com.dranonor.minecraft.forge.ForgeBounds;
import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.MultiConfigProperty;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.entities.ForgeEntity;
import com.dranonor.minecraft.forge.math.Percentage;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.Main;
import com.dranonor.minecraft.mods.adpother.compat.DynamicTrees;
import com.dranonor.minecraft.mods.adpother.config.CustomReplacements;

import java.util.Optional;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.MobEffects;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;

public class Sulfur extends GasEmission {

    /*** CUSTOM BLOCK PROPS ***/

    protected final CustomReplacements customReplacements;

    private final MultiConfigProperty.UnitIdProperty<Biome> grassReplacement;

    private final MultiConfigProperty.FloatProperty<Biome> acidRainThreshold;

    /*** PROCESSING ***/

    public Sulfur(ForgeMod mod, UnitConfig config, String unitName) {
        // These positional values sit where UserGasEmission passes criticalAmount,
        // concentrationAltitude, motionVelocity and absorbtionChance, giving 512, 127, 0.15F and
        // 40.
        super(mod, config, unitName, 512, 127, 0.15F, 40, MapColor.field_151673_t, TextFormatting.YELLOW);

        // Defaults to dirt:2 in every biome; getGrassReplacementIn reads it when grass is
        // converted.
        grassReplacement = MultiConfigProperty.UnitIdProperty.from(config, getUnitCategory(),
                "grassReplacement", UnitId.from("dirt:2"),
                "Defines the block which the grass will turn into, when affected by this pollutant." +
                "\nExamples: dirt:1 (coarse dirt), dirt:2 (podzol), mycelium:0 (mycelium).");

        // Defaults to 5 and is bounded to the percentage range; shouldRainBeAcidAt compares the
        // percentage at a position against it.
        acidRainThreshold = MultiConfigProperty.FloatProperty.from(config, getUnitCategory(),
                "acidRainThreshold", 5F, ForgeBounds.PERCENTAGE.getFloatBounds(),
                "Defines the minimum percentage of sulfur in a chunk to cause acid rain that affects soil and water.");

        addBiomeProperties(grassReplacement, acidRainThreshold);

        customReplacements = new CustomReplacements(config, getUnitCategory());
        customReplacements.addDefaultValues("5% -> minecraft:stone -> minecraft:cobblestone");

        filterMaterials.addDefaultValues("wool:*, 8, dustSulfur");

        negativeEffects.addDirect(MobEffects.field_76436_u);
        negativeEffects.addGlobal(MobEffects.field_76436_u, Percentage.value(30F))
                       .addGlobal(MobEffects.field_76440_q, Percentage.value(50F))
                       .addGlobal(MobEffects.field_82731_v, Percentage.value(80F));
    }

    @Override
    public boolean canAffectEntity(Entity entity, boolean directContact) {
        // Without direct contact, the gas reaches an entity only if isUnderRainOrStorm holds at
        // the top of the entity; direct contact goes straight to the inherited checks.
        if (!directContact && !isUnderRainOrStorm(entity.field_70170_p, ForgeEntity.getPositionTop(entity))) return false;
        return super.canAffectEntity(entity, directContact);
    }

    @Override
    public Pollutant.BlockType getBlockType(IBlockAccess world, BlockPos pos, IBlockState state) {
        // Custom rules are checked first, so a listed state becomes CUSTOM even where the
        // inherited logic would call it IMMUNE or GRASS.
        if (customReplacements.containReplacementFor(state)) return Pollutant.BlockType.CUSTOM;
        return super.getBlockType(world, pos, state);
    }

    @Override
    public boolean canAffectBlock(World world, BlockPos pos, Optional<EnumFacing> side, boolean directContact) {
        IBlockState state = world.func_180495_p(pos);
        Pollutant.BlockType type = getBlockType(world, pos, state);

        // The first pass rejects immune blocks, and grass in biomes where grass cannot be
        // affected; every other type falls through to the second switch.
        switch (type) {
            case IMMUNE:
                return false;

            case GRASS:
            case TALLGRASS:
                if (!canAffectGrassIn(world.func_180494_b(pos))) return false;
                break;

            default:
        }

        switch (type) {
            case GRASS:
            case WATER:
            case CUSTOM:
                // Direct contact always succeeds. Otherwise two thresholds must both pass: the
                // biome's acid rain threshold and the per-state threshold from customReplacements.
                // With a 5 acid threshold and a stone rule at 5, stone at 4 percent is untouched
                // and at 6 qualifies; a failed acid check breaks out to false.
                if (directContact) return true;
                if (shouldRainBeAcidAt(world, pos)) {
                    Percentage percent = getPercentageAt(world, pos);
                    return percent.getValue() >= customReplacements.getThresholdFor(state).getValue();
                } break;

            // Tall grass and filters need no contact or rain once past the first switch, while
            // leaves and plants depend only on their biome checks.
            case TALLGRASS:
                return true;

            case FILTER:
                return true;

            case LEAVES:
                return canAffectLeavesIn(world.func_180494_b(pos));

            case PLANT:
                return canAffectPlantsIn(world.func_180494_b(pos));

            default:
        }

        return false;
    }

    /**
     * Equal values count as acid, since the check is greater-or-equal.
     */
    public boolean shouldRainBeAcidAt(World world, BlockPos pos) {
        Percentage percent = getPercentageAt(world, pos);
        float threshold = getAcidRainThresholdIn(world.func_180494_b(pos));
        return percent.getValue() >= threshold;
    }

    @Override
    public IBlockState affectBlockAt(World world, BlockPos pos, Optional<EnumFacing> side, boolean directContact, IBlockState sourceState) {
        // Unless the source is this pollutant and canAffectBlock agrees, the source state comes
        // back unchanged, as it does on every path that does not absorb the gas.
        if (!isSamePollutant(sourceState) || !canAffectBlock(world, pos, side, directContact)) return sourceState;
        IBlockState state = world.func_180495_p(pos);
        Pollutant.BlockType type = getBlockType(world, pos, state);

        switch (type) {

            case GRASS:
                Biome biome = world.func_180494_b(pos);
                // The gas is absorbed only if a replacement exists, func_175656_a succeeds and
                // isAbsorbedIn holds for the biome; otherwise the break leads to returning
                // sourceState.
                IBlockState replacement = getGrassReplacementIn(biome).getIBlockState();
                if (replacement != null && world.func_175656_a(pos, replacement))
                    if (isAbsorbedIn(biome)) return getSpreadedState(sourceState); break;

            case TALLGRASS:
            case PLANT:
                world.func_175698_g(pos);
                break;

            case FILTER:
                if (isFilteredAt(world, pos, side)) return getSpreadedState(sourceState);
                break;

            case LEAVES:
                // When DynamicTrees finds a branch under the leaves, func_175698_g is applied to
                // the branch; on null it is applied to the leaves themselves.
                BlockPos branchPos = DynamicTrees.findBranchUnderLeaves(world, pos);
                if (branchPos != null) world.func_175698_g(branchPos);
                    else world.func_175698_g(pos);
                break;

            case WATER:
                // Water goes through the shared PollutedWater instance, and the gas is absorbed
                // only when its spreadFrom reports a conversion.
                if (Main.getFluids().pollutedWater.spreadFrom(world, pos))
                    return getSpreadedState(sourceState); break;

            case CUSTOM:
                replacement = customReplacements.findReplacementFor(state);
                if (replacement != null && world.func_175656_a(pos, replacement))
                    if (isAbsorbedIn(world.func_180494_b(pos))) return getSpreadedState(sourceState); break;

            default:
        }

        return sourceState;
    }

    /*** GETTERS ***/

    public UnitId getGrassReplacementIn(Biome biome) {
        return grassReplacement.get(biome);
    }

    public float getAcidRainThresholdIn(Biome biome) {
        return acidRainThreshold.get(biome);
    }

    /*** OPTIONS ***/

    @Override
    public void onPostInit(FMLPostInitializationEvent event) {
        customReplacements.onPostInit(event); super.onPostInit(event);
    }
}
