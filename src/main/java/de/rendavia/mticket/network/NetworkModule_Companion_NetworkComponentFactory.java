/*
 * Dagger factory for the ServiceClientHolder that the other NetworkModule factories in this
 * package take as input. Each get() asks the context, time and auth providers in that order and
 * passes their values to NetworkModule.Companion.networkComponent. The static networkComponent
 * method wraps the same call for code that already holds the three values.
 */
package de.rendavia.mticket.network;

import android.content.Context;

import app.core.ServiceClientHolder;
import app.core.TimeProvider2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the network component (the shop's service client) of NetworkModule.networkComponent.
 */
public final class NetworkModule_Companion_NetworkComponentFactory implements Factory<ServiceClientHolder> {
    private final Provider<Context> contextProvider;
    /**
     * This is app.core's TimeProvider2, not the de.rendavia.mticket.utils TimeProvider that the
     * ticket meta repository factory takes.
     */
    private final Provider<TimeProvider2> timeProvider;
    private final Provider<AuthProviderImpl> authProviderImplProvider;

    public NetworkModule_Companion_NetworkComponentFactory(Provider<Context> contextProvider,
            Provider<TimeProvider2> timeProvider, Provider<AuthProviderImpl> authProviderImplProvider) {
        this.contextProvider = contextProvider;
        this.timeProvider = timeProvider;
        this.authProviderImplProvider = authProviderImplProvider;
    }

    @Override
    public ServiceClientHolder get() {
        // This factory keeps no instance, so every get() reads all three providers and builds a
        // new holder through the module method.
        return networkComponent(contextProvider.get(), timeProvider.get(), authProviderImplProvider.get());
    }

    public static NetworkModule_Companion_NetworkComponentFactory create(Provider<Context> contextProvider,
            Provider<TimeProvider2> timeProvider, Provider<AuthProviderImpl> authProviderImplProvider) {
        return new NetworkModule_Companion_NetworkComponentFactory(contextProvider, timeProvider, authProviderImplProvider);
    }

    public static ServiceClientHolder networkComponent(Context context, TimeProvider2 timeProvider,
            AuthProviderImpl authProviderImpl) {
        // If the module method returns null, checkNotNullFromProvides throws a
        // NullPointerException instead of passing null on to the dependent handler factories.
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.networkComponent(context, timeProvider, authProviderImpl));
    }
}
