// Stand-in for Minecraft 1.12.2's WorldClient: the client's copy of a world (isRemote).
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
    public WorldClient(int dimension) { super(dimension, true); }
}
