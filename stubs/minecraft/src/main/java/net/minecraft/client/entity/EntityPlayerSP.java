// Stand-in for Minecraft 1.12.2's EntityPlayerSP: the client's player and its connection.
package net.minecraft.client.entity;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    public final NetHandlerPlayClient field_71174_a;

    public EntityPlayerSP(World world, NetHandlerPlayClient connection) {
        super(world);
        field_71174_a = connection;
    }
}
