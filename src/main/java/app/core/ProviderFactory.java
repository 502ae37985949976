package app.core;

import dagger.internal.Factory;

import kotlin.coroutines.CoroutineContext;

/**
 * Each get() builds a new ContextKeyService around whatever key the provider returns at that
 * moment.
 */
public final class ProviderFactory implements Factory {
    public final ContextProvider<CoroutineContext> provider;

    public ProviderFactory() {
        CoroutineContextKeyProvider source = CoroutineContextKeyProvider.InstanceHolder.INSTANCE;
        this.provider = source;
    }

    @Override
    public final Object get() {
        CoroutineContext coroutineContextKey = provider.get();
        return new ContextKeyService(coroutineContextKey);
    }
}
