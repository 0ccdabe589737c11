/*
 * Carries a snapshot of the smoke at a block position (amount, intencity, scale and one color)
 * and, on receipt, rebuilds a Smoke from it and stores it in the world's smoke locations. Only the
 * source's first color, or the default, travels. A default color is then filtered out by
 * Smoke.addColor, so such a rebuilt smoke has no colors at all. A stored entry younger than the
 * server update interval is merged with the new one instead of being replaced.
 */
package com.dranonor.minecraft.mods.adchimneys.network;

import com.dranonor.minecraft.forge.configs.ColorARGB;
import com.dranonor.minecraft.forge.messages.ForgeNetMsg;
import com.dranonor.minecraft.forge.messages.ForgeNetMsgHandler;
import com.dranonor.minecraft.mods.adchimneys.smoke.Smoke;
import com.dranonor.minecraft.mods.adchimneys.world.Events;
import com.dranonor.minecraft.mods.adchimneys.world.SmokeLocations;
import com.dranonor.minecraft.mods.adchimneys.world.WorldData;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class SmokePosMsg extends ForgeNetMsg {
    public BlockPos pos;
    public float amount;
    public float intencity;
    public float scale;
    public ColorARGB color;

    public SmokePosMsg() {}

    public SmokePosMsg(final BlockPos pos, final Smoke smoke) {
        this.pos = pos;
        this.amount = smoke.getAmount();
        this.intencity = smoke.getIntencity();
        this.scale = smoke.getScale();
        this.color = smoke.getFirstColorOrDefault();
    }

    public static class Handler extends ForgeNetMsgHandler<SmokePosMsg> {
        @Override
        public IMessage onMessage(final SmokePosMsg message, final MessageContext ctx) {
            final World world = getWorld(ctx);
            if (world != null) {
                addScheduledTask(ctx, () -> {
                    Smoke smoke = new Smoke(message.amount, message.intencity, message.scale, message.color);
                    SmokeLocations locations = WorldData.getData(world).getSmokeLocations();

                    final Smoke existedSmoke = locations.get(message.pos);
                    // Example: two messages for the same pos arriving within one update interval
                    // add their amounts and intencities and keep the larger scale, rather than the
                    // second overwriting the first.
                    if ((existedSmoke != null) && existedSmoke.getLifeTime().lessThan(Events.serverUpdateInterval.getInterval())) {
                        smoke = smoke.combine(existedSmoke);
                    }
                    locations.add(message.pos, smoke);
                });
            }

            //This module does not require a return message
            return null;
        }
    }
}
