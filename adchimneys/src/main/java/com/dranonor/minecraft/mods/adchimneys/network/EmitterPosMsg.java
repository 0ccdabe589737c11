/*
 * Carries a block position in a network message. On receipt, the handler looks up the world from
 * the message context. If it finds one, it schedules a task that asks that world's data to update
 * the smoke emitter at the position. If no world is found, the message is dropped, and no reply is
 * ever sent.
 */
package com.dranonor.minecraft.mods.adchimneys.network;

import com.dranonor.minecraft.forge.messages.ForgeNetMsg;
import com.dranonor.minecraft.forge.messages.ForgeNetMsgHandler;
import com.dranonor.minecraft.mods.adchimneys.world.WorldData;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class EmitterPosMsg extends ForgeNetMsg {
    public BlockPos pos;

    public EmitterPosMsg() {}
    public EmitterPosMsg(final BlockPos pos) { this.pos = pos; }

    public static class Handler extends ForgeNetMsgHandler<EmitterPosMsg> {
        @Override
        public IMessage onMessage(final EmitterPosMsg message, final MessageContext ctx) {
            final World world = getWorld(ctx);
            if (world != null) {
                addScheduledTask(ctx, () -> WorldData.getData(world).updateSmokeEmitterAt(message.pos));
            }

            //This module does not require a return message
            return null;
        }
    }
}
