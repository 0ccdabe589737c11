// Stand-in for Forge's PlayerEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    public PlayerEvent(EntityPlayer player) { super(player); }

    public EntityPlayer getEntityPlayer() { return (EntityPlayer) getEntityLiving(); }
}
