/*
 * Adapts NetworkModule.Companion.loginHandler, which yields a LoginRepository, to Dagger's Factory
 * interface. get() pulls a ServiceClientHolder from the held provider and forwards it to the
 * static method, which calls the module and rejects null.
 */
package de.rendavia.mticket.network;

import app.core.LoginRepository;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the LoginRepository of NetworkModule.loginHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_LoginHandlerFactory implements Factory<LoginRepository> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_LoginHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public LoginRepository get() {
        return loginHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_LoginHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_LoginHandlerFactory(componentProvider);
    }

    /**
     * Callable without a factory instance. checkNotNullFromProvides throws NullPointerException
     * when the module returns null, so callers never get a null repository.
     */
    public static LoginRepository loginHandler(ServiceClientHolder component) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.loginHandler(component));
    }
}
