package app.core;

public final class LazyMapProvider<K, V> extends MapBase implements Provider {

    public static final class Builder<K, V> extends MapBase.MapBuilder<K, V, ContextProvider<V>> {
        protected Builder() {
            super(0);
        }
    }

    protected LazyMapProvider() {
        super(null);
    }

    @Override 
    public final Object get() {
        return this.map;
    }
}
