/*
 * Defines a block that is its own smoke source: one emitter, built from the block's config, serves
 * every position, and a smoker placed on the server joins its world's tracked emitters, which the
 * periodic world update reads.
 */
package com.dranonor.minecraft.mods.adchimneys.blocks;

import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.blocks.ForgeBlock;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.mods.adchimneys.Main;
import com.dranonor.minecraft.mods.adchimneys.smoke.Emitter;
import com.dranonor.minecraft.mods.adchimneys.smoke.ISmokeEmitter;
import com.dranonor.minecraft.mods.adchimneys.smoke.Smoke;
import com.dranonor.minecraft.mods.adchimneys.world.WorldData;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A block that gives smoke by itself, with or without chimneys; its smoke is set in its own config.
 */
public class Smoker extends ForgeBlock implements ISmokeEmitter {
    private final Emitter emitter;

    public Smoker(ForgeMod mod, UnitConfig config) {
        super(mod, config, "smoker", Material.field_151576_e, Main.CREATIVE_TAB);
        // Amount 8, intensity 2, scale 2.0 and both true flags are only defaults that Emitter
        // reads again from this block's config.
        emitter = new Emitter(config, getId(), new Smoke(8, 2, 2.0f), Smoke.defaultColor, true, true, "", "", false);
    }

    @Override
    public Emitter getEmitter(World world, BlockPos pos) {
        // The position is ignored, so every smoker returns this one shared emitter.
        return emitter;
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        // Only the server's world data is saved and updated, so the client skips tracking.
        if (isServerSide(world)) {
            WorldData.getData(world).updateSmokeEmitterAt(pos);
        }
    }
}
