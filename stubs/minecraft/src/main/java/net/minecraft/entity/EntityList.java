// Stand-in for Minecraft's EntityList: the registry name of an entity's class.
package net.minecraft.entity;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.EntityRegistry;

public class EntityList {
    @Nullable
    public static ResourceLocation func_191301_a(Entity entity) {
        for (Map.Entry<ResourceLocation, Class<? extends Entity>> entry : EntityRegistry.ENTITIES.entrySet())
            if (entry.getValue() == entity.getClass()) return entry.getKey();
        return null;
    }
}
