/*
 * Supplies a TimeProvider2 by calling NetworkTimeModule.Companion.timeProvider with a Context from
 * the given provider. get() asks the context provider again on each call. The static timeProvider
 * method does the same work for a Context supplied directly. Both paths reject a null result
 * through Preconditions.checkNotNullFromProvides.
 */
package de.rendavia.mticket.common;

import android.content.Context;

import app.core.TimeProvider2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the shared network time provider (NetworkTimeModule.Companion.timeProvider); every get()
 * returns the one the module keeps.
 */
public final class NetworkTimeModule_Companion_TimeProviderFactory implements Factory<TimeProvider2> {

    private final Provider<Context> contextProvider;

    public NetworkTimeModule_Companion_TimeProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NetworkTimeModule_Companion_TimeProviderFactory create(Provider<Context> contextProvider) {
        return new NetworkTimeModule_Companion_TimeProviderFactory(contextProvider);
    }

    public static TimeProvider2 timeProvider(Context context) {
        // A null from the module makes checkNotNullFromProvides throw instead of returning null.
        TimeProvider2 result = NetworkTimeModule.Companion.timeProvider(context);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public TimeProvider2 get() {
        // Fetches the context on each call before asking the module.
        return timeProvider(contextProvider.get());
    }
}
