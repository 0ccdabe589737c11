// Stand-in for Minecraft 1.12.2's SPacketUpdateTileEntity: a tile entity's data for clients.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity {
    private final BlockPos blockPos;
    private final NBTTagCompound nbt;

    public SPacketUpdateTileEntity(BlockPos pos, int type, NBTTagCompound compound) { blockPos = pos; nbt = compound; }

    public NBTTagCompound func_148857_g() { return nbt; }
}
