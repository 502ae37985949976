package app.core;

/**
 * Each get() builds a new ContextKeyService around whatever key the provider returns at that
 * moment.
 */
public final class ProviderFactory implements SuppliedFactory {
    public final ContextProvider<CoroutineContextKey> provider;

    public ProviderFactory() {
        CoroutineContextKeyProvider source = CoroutineContextKeyProvider.InstanceHolder.INSTANCE;
        this.provider = source;
    }

    @Override
    public final Object get() {
        CoroutineContextKey coroutineContextKey = provider.get();
        return new ContextKeyService(coroutineContextKey);
    }
}
