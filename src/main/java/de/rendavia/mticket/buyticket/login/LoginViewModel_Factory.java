/*
 * Dagger factory for LoginViewModel over six providers. get() pulls one value from each provider
 * and hands them to newInstance in constructor order, so each call yields a separate view model.
 * The static create and newInstance let generated code build the factory or the model without an
 * existing factory instance.
 */
package de.rendavia.mticket.buyticket.login;

import app.core.ForgotPasswordHandler;
import app.core.LoginRepository;
import de.rendavia.mticket.fragment.login.connect.TConnectRepository;
import de.rendavia.mticket.services.resources.ResourceRepositoryWrapper;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;
import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new LoginViewModel on each get(), asking every provider again.
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
    /**
     * Stored unchanged; no provider is called before get(), so building the factory touches none
     * of the repositories.
     */
    private final Provider<TConnectRepository> tConnectRepositoryProvider;
    private final Provider<ResourceRepositoryWrapper> resourceRepositoryProvider;
    private final Provider<LoginRepository> loginHandlerProvider;
    private final Provider<ForgotPasswordHandler> customerHandlerProvider;
    private final Provider<SharedPrefsWrapper> sharedPrefsProvider;
    private final Provider<CoDispatchers> coDispatchersProvider;

    public LoginViewModel_Factory(Provider<TConnectRepository> tConnectRepositoryProvider, Provider<ResourceRepositoryWrapper> resourceRepositoryProvider, Provider<LoginRepository> loginHandlerProvider, Provider<ForgotPasswordHandler> customerHandlerProvider, Provider<SharedPrefsWrapper> sharedPrefsProvider, Provider<CoDispatchers> coDispatchersProvider) {
        this.tConnectRepositoryProvider = tConnectRepositoryProvider;
        this.resourceRepositoryProvider = resourceRepositoryProvider;
        this.loginHandlerProvider = loginHandlerProvider;
        this.customerHandlerProvider = customerHandlerProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.coDispatchersProvider = coDispatchersProvider;
    }

    /**
     * Whether a new model shares dependencies with earlier ones depends on each provider's scope;
     * this class caches nothing.
     */
    @Override
    public LoginViewModel get() {
        return newInstance(tConnectRepositoryProvider.get(), resourceRepositoryProvider.get(), loginHandlerProvider.get(), customerHandlerProvider.get(), sharedPrefsProvider.get(), coDispatchersProvider.get());
    }

    /**
     * Only wraps the constructor; the providers are not checked here, so a null one fails first on
     * get().
     */
    public static LoginViewModel_Factory create(Provider<TConnectRepository> tConnectRepositoryProvider, Provider<ResourceRepositoryWrapper> resourceRepositoryProvider, Provider<LoginRepository> loginHandlerProvider, Provider<ForgotPasswordHandler> customerHandlerProvider, Provider<SharedPrefsWrapper> sharedPrefsProvider, Provider<CoDispatchers> coDispatchersProvider) {
        return new LoginViewModel_Factory(tConnectRepositoryProvider, resourceRepositoryProvider, loginHandlerProvider, customerHandlerProvider, sharedPrefsProvider, coDispatchersProvider);
    }

    /**
     * Arguments are positional; all six types differ, so a swapped pair fails to compile rather
     * than wiring the wrong dependency.
     */
    public static LoginViewModel newInstance(TConnectRepository tConnectRepository, ResourceRepositoryWrapper resourceRepository, LoginRepository loginHandler, ForgotPasswordHandler customerHandler, SharedPrefsWrapper sharedPrefs, CoDispatchers coDispatchers) {
        return new LoginViewModel(tConnectRepository, resourceRepository, loginHandler, customerHandler, sharedPrefs, coDispatchers);
    }
}
