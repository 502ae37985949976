/*
 * Supplies SharedPrefsWrapper instances, resolving the preferences and the dispatchers again on
 * every get(). Wrappers built this way work on the same preferences file, so a value saved through
 * one can be read through another.
 */
package de.rendavia.mticket.sharedprefs;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import de.rendavia.mticket.utils.CoDispatchers;
import javax.inject.Provider;

/**
 * Builds a new SharedPrefsWrapper on each get(), over the shop's preferences.
 */
public final class SharedPrefsWrapper_Factory implements Factory<SharedPrefsWrapper> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<CoDispatchers> coDispatchersProvider;

    public SharedPrefsWrapper_Factory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<CoDispatchers> coDispatchersProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.coDispatchersProvider = coDispatchersProvider;
    }

    public static SharedPrefsWrapper_Factory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<CoDispatchers> coDispatchersProvider) {
        return new SharedPrefsWrapper_Factory(sharedPreferencesProvider, coDispatchersProvider);
    }

    /**
     * Builds a wrapper from values the caller already has, without asking the providers.
     */
    public static SharedPrefsWrapper newInstance(SharedPreferences sharedPreferences, CoDispatchers coDispatchers) {
        return new SharedPrefsWrapper(sharedPreferences, coDispatchers);
    }

    @Override
    public SharedPrefsWrapper get() {
        return newInstance(sharedPreferencesProvider.get(), coDispatchersProvider.get());
    }
}
