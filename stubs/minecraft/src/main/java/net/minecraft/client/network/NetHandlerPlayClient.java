// Stand-in for Minecraft 1.12.2's NetHandlerPlayClient; client and server share one process, so it holds the server end.
package net.minecraft.client.network;

import net.minecraft.network.*;

public class NetHandlerPlayClient implements INetHandler {
    public final NetHandlerPlayServer serverEnd;

    public NetHandlerPlayClient(NetHandlerPlayServer serverEnd) { this.serverEnd = serverEnd; }
}
