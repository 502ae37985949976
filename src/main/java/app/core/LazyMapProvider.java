/*
 * Provider whose get returns the stored map of keys to value providers rather than resolved
 * values, so each value is made only when its own provider is called.
 */
package app.core;

public final class LazyMapProvider<K, V> extends MapBase implements Provider {

    public static final class Builder<K, V> extends MapBase.Builder<K, V, javax.inject.Provider<V>> {
        public Builder(int size) {
            super(size);
        }
    }

    public LazyMapProvider(java.util.Map<K, javax.inject.Provider<V>> map) {
        super(map);
    }

    @Override 
    public final Object get() {
        return this.map;
    }
}
