// Replacement for the forgeendertech library: base of message handlers, with the world and main
// thread of the receiving side.
package com.dranonor.minecraft.forge.messages;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public abstract class ForgeNetMsgHandler<M extends ForgeNetMsg> implements IMessageHandler<M, IMessage> {

    @Override
    public abstract IMessage onMessage(M message, MessageContext ctx);

    /** The sender's world on the server, the client world on the client. */
    @Nullable
    protected World getWorld(MessageContext ctx) {
        return ctx.side == Side.SERVER ? ctx.getServerHandler().field_147369_b.field_70170_p : Minecraft.func_71410_x().field_71441_e;
    }

    @Nullable
    protected Entity findEntity(MessageContext ctx, int entityId) {
        World world = getWorld(ctx);
        return (world == null) ? null : world.func_73045_a(entityId);
    }

    /** Runs the task on the main thread of the receiving side. */
    protected void addScheduledTask(MessageContext ctx, Runnable task) {
        if (ctx.side == Side.SERVER) {
            ((WorldServer) ctx.getServerHandler().field_147369_b.field_70170_p).func_152344_a(task);
        } else {
            Minecraft.func_71410_x().func_152344_a(task);
        }
    }
}
