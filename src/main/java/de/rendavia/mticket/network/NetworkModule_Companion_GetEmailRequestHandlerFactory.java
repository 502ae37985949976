/*
 * Adapts NetworkModule.Companion.getEmailRequestHandler to Dagger's Factory interface. get() pulls
 * a ServiceClientHolder from the held provider and hands it to the static method, which calls the
 * module and rejects a null result.
 */
package de.rendavia.mticket.network;

import app.core.EmailRequestHandler;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the EmailRequestHandler of NetworkModule.getEmailRequestHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_GetEmailRequestHandlerFactory implements Factory<EmailRequestHandler> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_GetEmailRequestHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public EmailRequestHandler get() {
        return getEmailRequestHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_GetEmailRequestHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_GetEmailRequestHandlerFactory(componentProvider);
    }

    /**
     * Callable without a factory instance. checkNotNullFromProvides throws NullPointerException
     * when the module returns null, so a null handler never reaches the caller.
     */
    public static EmailRequestHandler getEmailRequestHandler(ServiceClientHolder component) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.getEmailRequestHandler(component));
    }
}
