/*
 * A Dagger factory that builds a new ContextKeyService on each get, from the CoroutineContext
 * supplied by a shared singleton provider.
 */
package app.core;

import dagger.internal.Factory;

import kotlin.coroutines.CoroutineContext;

public final class ProviderFactory implements Factory {
    public final ContextProvider<CoroutineContext> provider;

    public ProviderFactory() {
        this.provider = CoroutineContextKeyProvider.InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new ContextKeyService(provider.get());
    }
}
