// Stand-in for FML's MessageContext: the receiving side and the connection the message came through.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.*;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    public final INetHandler netHandler;
    public final Side side;

    public MessageContext(INetHandler netHandler, Side side) {
        this.netHandler = netHandler;
        this.side = side;
    }

    public NetHandlerPlayServer getServerHandler() { return (NetHandlerPlayServer) netHandler; }
}
