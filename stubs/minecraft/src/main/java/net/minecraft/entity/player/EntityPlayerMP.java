// Stand-in for Minecraft 1.12.2's EntityPlayerMP: the server's player, with its connection.
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public final NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);

    public EntityPlayerMP(WorldServer world) { super(world); }

    @Override public boolean func_70003_b(int permLevel, String commandName) { return true; }
}
