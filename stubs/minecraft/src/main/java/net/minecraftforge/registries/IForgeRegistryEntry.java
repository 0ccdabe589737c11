// Stand-in for Forge's IForgeRegistryEntry: an entry with its registry name.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);
    ResourceLocation getRegistryName();

    abstract class Impl<T> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        @Override
        public final T setRegistryName(ResourceLocation name) {
            if (registryName != null) throw new IllegalStateException("Attempted to set registry name with existing registry name! New: " + name + " Old: " + registryName);
            registryName = name;
            return (T) this;
        }

        /**
         * A name without a domain gets ResourceLocation's default; Forge prefixes the active mod's
         * id.
         */
        public final T setRegistryName(String name) { return setRegistryName(new ResourceLocation(name)); }
        public final T setRegistryName(String domain, String path) { return setRegistryName(new ResourceLocation(domain, path)); }
        @Override public final ResourceLocation getRegistryName() { return registryName; }
    }
}
