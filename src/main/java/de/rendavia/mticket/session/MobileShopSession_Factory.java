/*
 * Supplies MobileShopSession instances. On each get(), five dependencies are resolved at once,
 * while the login repository and the logout helper are passed in as dagger.Lazy wrappers. Nothing
 * is cached by this factory, so whether sessions are shared depends on how the graph uses it.
 */
package de.rendavia.mticket.session;

import android.content.Context;
import app.core.LoginRepository;
import app.core.TimeProvider2;
import de.rendavia.mticket.buyticket.payment.QuickCheckoutPaymentRepository;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;
import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

/**
 * Builds a new MobileShopSession on each get(), asking every provider again.
 */
public final class MobileShopSession_Factory implements Factory<MobileShopSession> {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPrefsWrapper> sharedPreferencesProvider;
    /**
     * Despite its name, this provider supplies a LoginRepository, which the session receives under
     * the parameter name logoutHandler.
     */
    private final Provider<LoginRepository> logoutHandlerProvider;
    private final Provider<LogoutHelper> logoutHelperProvider;
    private final Provider<TimeProvider2> timeProviderProvider;
    private final Provider<CoDispatchers> coDispatchersProvider;
    private final Provider<QuickCheckoutPaymentRepository> quickCheckoutPaymentRepositoryProvider;

    public MobileShopSession_Factory(Provider<Context> contextProvider, Provider<SharedPrefsWrapper> sharedPreferencesProvider, Provider<LoginRepository> logoutHandlerProvider, Provider<LogoutHelper> logoutHelperProvider, Provider<TimeProvider2> timeProviderProvider, Provider<CoDispatchers> coDispatchersProvider, Provider<QuickCheckoutPaymentRepository> quickCheckoutPaymentRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.logoutHandlerProvider = logoutHandlerProvider;
        this.logoutHelperProvider = logoutHelperProvider;
        this.timeProviderProvider = timeProviderProvider;
        this.coDispatchersProvider = coDispatchersProvider;
        this.quickCheckoutPaymentRepositoryProvider = quickCheckoutPaymentRepositoryProvider;
    }

    @Override
    public MobileShopSession get() {
        // DoubleCheck.lazy leaves these two providers untouched until the session first calls
        // get() on the wrapper. From then on, that wrapper returns the same object. Each session
        // gets a fresh wrapper, so two sessions never share a cached value through it. Building a
        // session therefore does not ask for a LogoutHelper or a LoginRepository at all.
        return newInstance(contextProvider.get(), sharedPreferencesProvider.get(), DoubleCheck.lazy(logoutHandlerProvider), DoubleCheck.lazy(logoutHelperProvider), timeProviderProvider.get(), coDispatchersProvider.get(), quickCheckoutPaymentRepositoryProvider.get());
    }

    public static MobileShopSession_Factory create(Provider<Context> contextProvider, Provider<SharedPrefsWrapper> sharedPreferencesProvider, Provider<LoginRepository> logoutHandlerProvider, Provider<LogoutHelper> logoutHelperProvider, Provider<TimeProvider2> timeProviderProvider, Provider<CoDispatchers> coDispatchersProvider, Provider<QuickCheckoutPaymentRepository> quickCheckoutPaymentRepositoryProvider) {
        return new MobileShopSession_Factory(contextProvider, sharedPreferencesProvider, logoutHandlerProvider, logoutHelperProvider, timeProviderProvider, coDispatchersProvider, quickCheckoutPaymentRepositoryProvider);
    }

    /**
     * Builds a session from values the caller already holds. The two lazy parameters must be
     * dagger.Lazy, so a direct caller has to wrap its instances itself.
     */
    public static MobileShopSession newInstance(Context context, SharedPrefsWrapper sharedPreferences, dagger.Lazy<LoginRepository> logoutHandler, dagger.Lazy<LogoutHelper> logoutHelper, TimeProvider2 timeProvider, CoDispatchers coDispatchers, QuickCheckoutPaymentRepository quickCheckoutPaymentRepository) {
        return new MobileShopSession(context, sharedPreferences, logoutHandler, logoutHelper, timeProvider, coDispatchers, quickCheckoutPaymentRepository);
    }
}
