/*
 * Adapts NetworkModule.Companion.getAccountDeletionRequestHandler to Dagger's Factory interface.
 * Each get() asks the held provider for a ServiceClientHolder and passes it to the static method,
 * which calls the module and refuses a null result.
 */
package de.rendavia.mticket.network;

import app.core.AccountDeletionRequestHandler;
import app.core.ServiceClientHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the AccountDeletionRequestHandler of NetworkModule.getAccountDeletionRequestHandler, built anew on each get() from the network component.
 */
public final class NetworkModule_Companion_GetAccountDeletionRequestHandlerFactory implements Factory<AccountDeletionRequestHandler> {
    private final Provider<ServiceClientHolder> componentProvider;

    public NetworkModule_Companion_GetAccountDeletionRequestHandlerFactory(Provider<ServiceClientHolder> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public AccountDeletionRequestHandler get() {
        return getAccountDeletionRequestHandler(componentProvider.get());
    }

    public static NetworkModule_Companion_GetAccountDeletionRequestHandlerFactory create(Provider<ServiceClientHolder> componentProvider) {
        return new NetworkModule_Companion_GetAccountDeletionRequestHandlerFactory(componentProvider);
    }

    /**
     * Also callable directly without building a factory. checkNotNullFromProvides throws
     * NullPointerException when the module yields null, so a null handler never reaches the
     * caller.
     */
    public static AccountDeletionRequestHandler getAccountDeletionRequestHandler(ServiceClientHolder component) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.getAccountDeletionRequestHandler(component));
    }
}
