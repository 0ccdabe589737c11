// Stand-in for FML's SimpleNetworkWrapper. Server and client share one process: sending writes the message to a
// ByteBuf, reads it into a new instance and hands that to the handler registered for the receiving side.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.*;

import io.netty.buffer.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.*;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final Map<Class<?>, Integer> discriminators = new HashMap<>();
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<String, IMessageHandler<IMessage, IMessage>> handlers = new HashMap<>();

    /**
     * The channel name is ignored; FML registers a named channel.
     */
    public SimpleNetworkWrapper(String channelName) {}

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int id, Side side) {
        discriminators.put(type, id);
        types.put(id, type);
        handlers.put(side + ":" + id, (IMessageHandler<IMessage, IMessage>) newInstance(handler));
    }

    public void sendToServer(IMessage message) {
        NetHandlerPlayClient connection = Minecraft.func_71410_x().func_147114_u();
        if (connection != null) deliver(message, connection.serverEnd, Side.SERVER);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        NetHandlerPlayClient connection = Minecraft.func_71410_x().func_147114_u();
        // Messages to any player but the single local one are dropped.
        if (connection != null && connection.serverEnd == player.field_71135_a) deliver(message, connection, Side.CLIENT);
    }

    public void sendToAll(IMessage message) {
        NetHandlerPlayClient connection = Minecraft.func_71410_x().func_147114_u();
        if (connection != null) sendTo(message, connection.serverEnd.field_147369_b);
    }

    public void sendToDimension(IMessage message, int dimensionId) {
        Minecraft mc = Minecraft.func_71410_x();
        // The id is compared with mc.field_71441_e's dimension, not each server player's.
        if (mc.field_71441_e != null && mc.field_71441_e.field_73011_w.getDimension() == dimensionId) sendToAll(message);
    }

    private void deliver(IMessage message, INetHandler receiver, Side side) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(Objects.requireNonNull(discriminators.get(message.getClass()), "Unregistered message " + message.getClass()));
        message.toBytes(buf);
        int id = buf.readByte();
        IMessageHandler<IMessage, IMessage> handler = handlers.get(side + ":" + id);
        if (handler == null) return;
        IMessage received = newInstance(types.get(id));
        received.fromBytes(buf);
        // Runs at once on the calling thread and drops any reply, which FML sends back.
        handler.onMessage(received, new MessageContext(receiver, side));
    }

    private static <T> T newInstance(Class<? extends T> clazz) {
        try {
            java.lang.reflect.Constructor<? extends T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
