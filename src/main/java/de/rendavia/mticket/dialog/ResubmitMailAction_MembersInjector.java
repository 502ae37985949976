/*
 * Fills the shared-prefs, email request handler and coroutine scope fields of a ResubmitMailAction
 * from three providers. injectMembers sets all three at once, and the static setters each set one
 * field. The providers are kept from construction or create and are not read until injectMembers
 * runs, so the instance gets whatever each provider yields at that moment.
 */
package de.rendavia.mticket.dialog;

import app.core.EmailRequestHandler;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the injected fields of a ResubmitMailAction that already exists; it does not construct it.
 */
public final class ResubmitMailAction_MembersInjector implements MembersInjector<ResubmitMailAction> {
    /**
     * There is one provider per injected field, and each is asked once per injectMembers call.
     */
    private final Provider<SharedPrefsWrapper> sharedPrefsProvider;
    private final Provider<EmailRequestHandler> requestHandlerProvider;
    private final Provider<CoroutineScope> scopeProvider;

    public ResubmitMailAction_MembersInjector(Provider<SharedPrefsWrapper> sharedPrefsProvider, Provider<EmailRequestHandler> requestHandlerProvider, Provider<CoroutineScope> scopeProvider) {
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.requestHandlerProvider = requestHandlerProvider;
        this.scopeProvider = scopeProvider;
    }

    public static MembersInjector<ResubmitMailAction> create(Provider<SharedPrefsWrapper> sharedPrefsProvider, Provider<EmailRequestHandler> requestHandlerProvider, Provider<CoroutineScope> scopeProvider) {
        return new ResubmitMailAction_MembersInjector(sharedPrefsProvider, requestHandlerProvider, scopeProvider);
    }

    @Override
    public void injectMembers(ResubmitMailAction instance) {
        // The fields are written in a fixed order, one provider call each. The static setters
        // assign the fields directly, so a caller that already holds the values can skip the
        // providers.
        injectSharedPrefs(instance, sharedPrefsProvider.get());
        injectRequestHandler(instance, requestHandlerProvider.get());
        injectScope(instance, scopeProvider.get());
    }

    public static void injectSharedPrefs(ResubmitMailAction instance, SharedPrefsWrapper sharedPrefs) {
        instance.sharedPrefs = sharedPrefs;
    }

    public static void injectRequestHandler(ResubmitMailAction instance, EmailRequestHandler requestHandler) {
        instance.requestHandler = requestHandler;
    }

    public static void injectScope(ResubmitMailAction instance, CoroutineScope scope) {
        instance.scope = scope;
    }
}
