// Stand-in for FML's EntityRegistry: mod entity classes by registry name.
package net.minecraftforge.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class EntityRegistry {
    public static final Map<ResourceLocation, Class<? extends Entity>> ENTITIES = new HashMap<>();

    public static void registerModEntity(ResourceLocation name, Class<? extends Entity> entityClass, String entityName, int id, Object mod,
            int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        // Only name and class are kept; the other arguments are ignored.
        ENTITIES.put(name, entityClass);
    }
}
