package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A DI graph's map of values (here the assisted view-model factories): built from a map of
 * providers, each get() hands out a map of their current values, in the order they were put.
 */
public final class MapFactory<K, V> extends MapBase implements ViewModelFactoryMapProvider {

    /** The provider of an empty map. */
    public static final InstanceProvider EMPTY = InstanceProvider.of(Collections.emptyMap());

    public static final class Builder<K, V> extends MapBase.Builder<K, V, javax.inject.Provider<V>> {
        public Builder(int size) {
            super(size);
        }
    }

    public MapFactory(Map<K, javax.inject.Provider<V>> map) {
        super(map);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map get() {
        Map<Object, Object> values = new LinkedHashMap<>(map.size() * 4 / 3 + 1);
        for (Object entry : map.entrySet()) {
            Map.Entry<Object, javax.inject.Provider<?>> e = (Map.Entry<Object, javax.inject.Provider<?>>) entry;
            values.put(e.getKey(), e.getValue().get());
        }
        return Collections.unmodifiableMap(values);
    }
}
