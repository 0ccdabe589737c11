// Replacement for the forgeendertech library: a unit config value that other config files (one per
// key, e.g. per biome) can override.
package com.dranonor.minecraft.forge.configs;

import com.dranonor.common.FloatBounds;
import com.dranonor.common.IntBounds;
import com.dranonor.minecraft.forge.units.UnitId;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

public class MultiConfigProperty {

    public abstract static class BaseProperty<K, V> {
        private final BiFunction<UnitConfig, V, V> reader;
        private final V defaultValue;
        private final Map<K, V> values = new ConcurrentHashMap<>();

        protected BaseProperty(@Nullable UnitConfig cfg, V def, BiFunction<UnitConfig, V, V> reader) {
            this.reader = reader;
            this.defaultValue = (cfg == null) ? def : reader.apply(cfg, def);
        }

        public V get(@Nullable K key) {
            V value = (key == null) ? null : values.get(key);
            return (value != null) ? value : defaultValue;
        }

        /** Reads the same category and name from cfg; the value applies to key only if enabled. */
        public void putValueFrom(UnitConfig cfg, K key, boolean enabled) {
            V value = reader.apply(cfg, defaultValue);
            if (enabled) {
                values.put(key, value);
            } else {
                values.remove(key);
            }
        }
    }

    public static class IntProperty<K> extends BaseProperty<K, Integer> {
        protected IntProperty(UnitConfig cfg, String category, String name, int def, IntBounds bounds, String comment) {
            super(cfg, def, (c, d) -> c.getInt(category, name, d, bounds, comment));
        }

        public static <K> IntProperty<K> from(UnitConfig cfg, String category, String name, int def, IntBounds bounds, String comment) {
            return new IntProperty<>(cfg, category, name, def, bounds, comment);
        }
    }

    public static class FloatProperty<K> extends BaseProperty<K, Float> {
        protected FloatProperty(UnitConfig cfg, String category, String name, float def, FloatBounds bounds, String comment) {
            super(cfg, def, (c, d) -> c.getFloat(category, name, d, bounds, comment));
        }

        public static <K> FloatProperty<K> from(UnitConfig cfg, String category, String name, float def, FloatBounds bounds, String comment) {
            return new FloatProperty<>(cfg, category, name, def, bounds, comment);
        }
    }

    public static class BoolProperty<K> extends BaseProperty<K, Boolean> {
        protected BoolProperty(UnitConfig cfg, String category, String name, boolean def, String comment) {
            super(cfg, def, (c, d) -> c.getBool(category, name, d, comment));
        }

        public static <K> BoolProperty<K> from(UnitConfig cfg, String category, String name, boolean def, String comment) {
            return new BoolProperty<>(cfg, category, name, def, comment);
        }
    }

    public static class UnitIdProperty<K> extends BaseProperty<K, UnitId> {
        protected UnitIdProperty(UnitConfig cfg, String category, String name, UnitId def, String comment) {
            super(cfg, def, (c, d) -> UnitId.from(c.getString(category, name, d.toString(), comment)));
        }

        public static <K> UnitIdProperty<K> from(UnitConfig cfg, String category, String name, UnitId def, String comment) {
            return new UnitIdProperty<>(cfg, category, name, def, comment);
        }
    }
}
