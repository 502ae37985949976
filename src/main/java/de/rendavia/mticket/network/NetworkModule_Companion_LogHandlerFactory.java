/*
 * Adapts NetworkModule.Companion.logHandler to Dagger's Factory interface. get() takes a
 * ServiceClientHolder from the held provider and passes it to the static method, which calls the
 * module and rejects null.
 */
package de.rendavia.mticket.network;

import app.core.LogHandler;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the LogHandler of NetworkModule.logHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_LogHandlerFactory implements Factory<LogHandler> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_LogHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public LogHandler get() {
        return logHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_LogHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_LogHandlerFactory(componentProvider);
    }

    /**
     * Usable without a factory instance. checkNotNullFromProvides throws NullPointerException if
     * the module returns null.
     */
    public static LogHandler logHandler(ServiceClientHolder component) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.logHandler(component));
    }
}
