// Stand-in for the Waila API's IWailaDataAccessor: what the player looks at.
package mcp.mobius.waila.api;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public interface IWailaDataAccessor {
    World getWorld();
    Block getBlock();
    TileEntity getTileEntity();
}
