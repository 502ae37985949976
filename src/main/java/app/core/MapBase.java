package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the DI graphs' maps (such as {@link LazyMapProvider}): a map filled once through a
 * {@link MapBuilder} and read-only afterwards.
 */
public abstract class MapBase {
    public final Map map;

    protected MapBase(Map map) {
        this.map = map == null ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    }

    public abstract static class MapBuilder<K, V, V2> {
        public final LinkedHashMap<K, V2> map;

        protected MapBuilder(int size) {
            this.map = new LinkedHashMap<>(Math.max(size, 0) * 4 / 3 + 1);
        }

        public MapBuilder<K, V, V2> put(K key, V2 value) {
            map.put(key, value);
            return this;
        }
    }

    public abstract static class Builder<K, V, V2> extends MapBuilder<K, V, V2> {
        protected Builder(int size) {
            super(size);
        }
    }
}
