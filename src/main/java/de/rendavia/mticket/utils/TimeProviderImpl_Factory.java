/*
 * Supplies TimeProviderImpl instances to the injector: create wraps a NetworkTimeUtils provider,
 * get resolves it at call time, and newInstance is the one place the constructor is called.
 */
package de.rendavia.mticket.utils;

import de.rendavia.mticket.common.NetworkTimeUtils;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new TimeProviderImpl on each get(), asking every provider again.
 */
public final class TimeProviderImpl_Factory implements Factory<TimeProviderImpl> {
    private final Provider<NetworkTimeUtils> networkTimeUtilsProvider;

    public TimeProviderImpl_Factory(Provider<NetworkTimeUtils> networkTimeUtilsProvider) {
        this.networkTimeUtilsProvider = networkTimeUtilsProvider;
    }

    @Override
    public TimeProviderImpl get() {
        return newInstance(networkTimeUtilsProvider.get());
    }

    public static TimeProviderImpl_Factory create(Provider<NetworkTimeUtils> networkTimeUtilsProvider) {
        return new TimeProviderImpl_Factory(networkTimeUtilsProvider);
    }

    /**
     * Builds the instance directly when a NetworkTimeUtils is already at hand, with no provider
     * involved.
     */
    public static TimeProviderImpl newInstance(NetworkTimeUtils networkTimeUtils) {
        return new TimeProviderImpl(networkTimeUtils);
    }
}
