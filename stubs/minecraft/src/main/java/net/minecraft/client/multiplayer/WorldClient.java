// Stand-in for Minecraft 1.12.2's WorldClient: the client's copy of a world (isRemote).
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
    public WorldClient(int dimension) { super(dimension, true); }

    /** One tick: the time advances, as on the server. */
    public void func_72835_b() {
        ++worldTime;
        ++totalWorldTime;
    }
}
