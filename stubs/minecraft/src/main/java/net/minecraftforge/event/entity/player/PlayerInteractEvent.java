// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class PlayerInteractEvent extends PlayerEvent {
    private final BlockPos pos;
    private final EnumFacing face;

    public PlayerInteractEvent(EntityPlayer player, BlockPos pos, EnumFacing face) {
        super(player);
        this.pos = pos;
        this.face = face;
    }

    public World getWorld() { return getEntityPlayer().field_70170_p; }
    public BlockPos getPos() { return pos; }
    public EnumFacing getFace() { return face; }

    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(EntityPlayer player, BlockPos pos, EnumFacing face) { super(player, pos, face); }
    }

    /**
     * Forge's also carries the hand and hit vector and can deny block or item use; this one
     * cannot.
     */
    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(EntityPlayer player, BlockPos pos, EnumFacing face) { super(player, pos, face); }
    }
}
