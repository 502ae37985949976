package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map binding of the DI graphs whose values are the instances: each get() asks every entry's
 * provider and returns the filled map (LazyMapProvider hands out the providers instead).
 */
public final class SavedStateFactoryMap<K, V> extends MapBase implements Provider<Map<K, V>> {
    public static final InstanceProvider EMPTY = InstanceProvider.of(Collections.emptyMap());

    public static final class Builder<K, V> extends MapBase.Builder<K, V, javax.inject.Provider<V>> {
        public Builder(int size) {
            super(size);
        }
    }

    public SavedStateFactoryMap(Map<K, javax.inject.Provider<V>> map) {
        super(map);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<K, V> get() {
        Map<K, javax.inject.Provider<V>> providers = this.map;
        Map<K, V> result = new LinkedHashMap<>(Math.max(providers.size(), 0) * 4 / 3 + 1);
        for (Map.Entry<K, javax.inject.Provider<V>> entry : providers.entrySet()) {
            result.put(entry.getKey(), entry.getValue().get());
        }
        return Collections.unmodifiableMap(result);
    }
}
