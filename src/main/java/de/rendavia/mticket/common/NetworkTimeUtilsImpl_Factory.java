package de.rendavia.mticket.common;

import app.core.TimeProvider2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new NetworkTimeUtilsImpl on each get(); the graph caches the one it hands out.
 */
public final class NetworkTimeUtilsImpl_Factory implements Factory<NetworkTimeUtilsImpl> {
    private final Provider<TimeProvider2> timeProviderProvider;

    public NetworkTimeUtilsImpl_Factory(Provider<TimeProvider2> timeProviderProvider) {
        this.timeProviderProvider = timeProviderProvider;
    }

    public static NetworkTimeUtilsImpl_Factory create(Provider<TimeProvider2> timeProviderProvider) {
        return new NetworkTimeUtilsImpl_Factory(timeProviderProvider);
    }

    public static NetworkTimeUtilsImpl newInstance(TimeProvider2 timeProvider) {
        return new NetworkTimeUtilsImpl(timeProvider);
    }

    @Override
    public NetworkTimeUtilsImpl get() {
        return newInstance(timeProviderProvider.get());
    }
}
