/*
 * Client-side routine that spawns smoke particles for one block. It scales the smoke's amount by a
 * multiplier and places each particle at a random offset within the block. Each particle gets the
 * smoke's intencity, scale and a freshly picked color. The spawning runs inside a named profiler
 * section.
 */
package com.dranonor.minecraft.mods.adchimneys.smoke;

import com.dranonor.common.FloatBounds;
import com.dranonor.minecraft.forge.api.IWind;
import com.dranonor.minecraft.forge.math.Vect3d;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(value = Side.CLIENT)
public class Renderer {

    private static final FloatBounds dyBounds = new FloatBounds(0.0f, 0.6f);

    public static void renderSmoke(final World world, final IWind wind, final Smoke smoke, final BlockPos pos, final float multiplier) {
        world.field_72984_F.func_76320_a("renderSmoke");

        // Example: amount 4 with multiplier 0.3 rounds 1.2 down to one particle; a multiplier of 0
        // spawns none.
        final int smokeAmount = Math.round(smoke.getAmount() * multiplier);
        // The horizontal range 0.125-0.875 is passed through reduce with scale / 10, which is 0.1
        // at the minimum scale 1.0 and 0.25 at 2.5.
        final FloatBounds dxzBounds = FloatBounds.from(0.125f, 0.875f).reduce(smoke.getScale() / 10f);

        for (int i = 0; i < smokeAmount; i++) {
            final double dx = dxzBounds.randomBetween();
            final double dy = dyBounds.randomBetween();
            final double dz = dxzBounds.randomBetween();

            final Vect3d smokePos = Vect3d.from(pos).move(dx, dy, dz);
            final SmokeParticle smokeParticle = new SmokeParticle(
                    world, wind, smokePos, smoke.getIntencity(), smoke.getScale(), smoke.pickColor()
            );
            Minecraft.func_71410_x().field_71452_i.func_78873_a(smokeParticle);
        }
        world.field_72984_F.func_76319_b();
    }
}
