/*
 * Connects SharedPrefsModule to the graph. Each get() asks for the context and calls
 * provideSharedPreferences on the module instance, so an override in a subclass of the open module
 * is the one that runs.
 */
package de.rendavia.mticket.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the shop's preferences from the module's provideSharedPreferences method on each get()
 * call; the graph caches the one it hands out.
 */
public final class SharedPrefsModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {

    private final SharedPrefsModule module;
    private final Provider<Context> contextProvider;

    public SharedPrefsModule_ProvideSharedPreferencesFactory(SharedPrefsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SharedPrefsModule_ProvideSharedPreferencesFactory create(SharedPrefsModule module, Provider<Context> contextProvider) {
        return new SharedPrefsModule_ProvideSharedPreferencesFactory(module, contextProvider);
    }

    /**
     * Throws a NullPointerException when the module returns null, since values handed out by the
     * graph are treated as non-null.
     */
    public static SharedPreferences provideSharedPreferences(SharedPrefsModule instance, Context context) {
        SharedPreferences result = instance.provideSharedPreferences(context);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module, contextProvider.get());
    }
}
