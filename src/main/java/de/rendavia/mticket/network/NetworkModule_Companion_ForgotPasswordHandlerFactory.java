/*
 * Adapts NetworkModule.Companion.forgotPasswordHandler to Dagger's Factory interface. get() takes
 * a ServiceClientHolder from the held provider and hands it to the static method, which calls the
 * module and rejects a null result.
 */
package de.rendavia.mticket.network;

import app.core.ForgotPasswordHandler;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ForgotPasswordHandler of NetworkModule.forgotPasswordHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_ForgotPasswordHandlerFactory implements Factory<ForgotPasswordHandler> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_ForgotPasswordHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public ForgotPasswordHandler get() {
        return forgotPasswordHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_ForgotPasswordHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_ForgotPasswordHandlerFactory(componentProvider);
    }

    /**
     * Can be called without a factory instance. checkNotNullFromProvides throws
     * NullPointerException if the module returns null, so callers never receive a null handler.
     */
    public static ForgotPasswordHandler forgotPasswordHandler(ServiceClientHolder component) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.forgotPasswordHandler(component));
    }
}
