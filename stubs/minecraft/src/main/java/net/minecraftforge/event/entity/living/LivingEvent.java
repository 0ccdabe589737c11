// Stand-in for Forge's LivingEvent; LivingUpdateEvent is posted at the start of each living entity's update (cancel skips it).
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Event;

public class LivingEvent extends Event {
    private final EntityLivingBase entityLiving;

    public LivingEvent(EntityLivingBase entity) { entityLiving = entity; }

    public EntityLivingBase getEntityLiving() { return entityLiving; }

    public static class LivingUpdateEvent extends LivingEvent {
        public LivingUpdateEvent(EntityLivingBase entity) { super(entity); }
    }
}
