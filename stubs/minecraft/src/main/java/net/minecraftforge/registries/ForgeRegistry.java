// Stand-in for Forge's ForgeRegistry: entries by name and by numeric id; the vanilla ones are added on first read.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.init.Bootstrap;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> {
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<Integer, V> byId = new HashMap<>();
    private final Map<V, Integer> ids = new HashMap<>();

    /** Registers under the given id (the vanilla content); mods use register. */
    public void add(int id, V value) {
        if (value.getRegistryName() == null || byName.containsKey(value.getRegistryName()))
            throw new IllegalArgumentException("Missing or duplicate registry name " + value.getRegistryName() + " for " + value);
        byName.put(value.getRegistryName(), value);
        byId.put(id, value);
        ids.put(value, id);
    }

    public void register(V value) { add(byId.isEmpty() ? 0 : Collections.max(byId.keySet()) + 1, value); }

    private Map<ResourceLocation, V> names() { Bootstrap.func_151354_b(); return byName; }

    public boolean containsKey(ResourceLocation key) { return names().containsKey(key); }
    public V getValue(ResourceLocation key) { return names().get(key); }
    public List<V> getValues() { return new ArrayList<>(names().values()); }
    public int getID(V value) { names(); return ids.getOrDefault(value, -1); }
    public V getValue(int id) { names(); return byId.get(id); }
}
