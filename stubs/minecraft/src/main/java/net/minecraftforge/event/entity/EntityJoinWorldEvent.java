// Stand-in for Forge's EntityJoinWorldEvent: an entity is added to a world (cancel keeps it out).
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityJoinWorldEvent extends Event {
    private final Entity entity;

    public EntityJoinWorldEvent(Entity entity, World world) {
        this.entity = entity;
    }

    public Entity getEntity() { return entity; }
}
