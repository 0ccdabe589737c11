package com.dranonor.minecraft.mods.adchimneys.smoke;

import com.dranonor.minecraft.forge.api.IWind;
import com.dranonor.minecraft.forge.configs.ColorARGB;
import com.dranonor.minecraft.forge.math.Vect3d;

import net.minecraft.client.particle.Particle;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A puff that rises by its intensity and drifts with the wind, tinted by its color.
 */
@SideOnly(Side.CLIENT)
public class SmokeParticle extends Particle {

    public SmokeParticle(World world, IWind wind, Vect3d pos, float intencity, float scale, ColorARGB color) {
        super(world, pos.x, pos.y, pos.z);
        // Motion fades by 0.98 a tick, so a puff rises about 50 times its starting speed.
        field_187129_i = (wind.getStrengthIn(EnumFacing.EAST) - wind.getStrengthIn(EnumFacing.WEST)) * 0.01;
        field_187130_j = 0.02 + intencity * 0.02;
        field_187131_k = (wind.getStrengthIn(EnumFacing.SOUTH) - wind.getStrengthIn(EnumFacing.NORTH)) * 0.01;
        field_70544_f *= scale;
        field_70547_e = (int) (40 * scale);
        field_70552_h = color.getRed().toFloat();
        field_70553_i = color.getGreen().toFloat();
        field_70551_j = color.getBlue().toFloat();
        field_82339_as = Smoke.translucentTexture ? 0.5f : 1.0f;
        field_190017_n = Smoke.canCollide;
        func_70536_a(7);
    }
}
