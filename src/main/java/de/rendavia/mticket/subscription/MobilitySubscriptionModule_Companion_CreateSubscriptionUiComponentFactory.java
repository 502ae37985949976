/*
 * Adapts the module companion's createSubscriptionUiComponent to a Factory. get reads a Context
 * and a SubscriptionUseCases from its two providers and hands them to the static
 * createSubscriptionUiComponent. That method delegates to MobilitySubscriptionModule.Companion and
 * refuses a null result.
 */
package de.rendavia.mticket.subscription;

import android.content.Context;

import app.core.SubscriptionUiComponent;
import app.core.SubscriptionUseCases;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a new subscription UI component (MobilitySubscriptionModule.createSubscriptionUiComponent)
 * on each get().
 */
public final class MobilitySubscriptionModule_Companion_CreateSubscriptionUiComponentFactory implements Factory<SubscriptionUiComponent> {
    private final Provider<Context> contextProvider;
    private final Provider<SubscriptionUseCases> subscriptionUseCasesProvider;

    public MobilitySubscriptionModule_Companion_CreateSubscriptionUiComponentFactory(Provider<Context> contextProvider,
            Provider<SubscriptionUseCases> subscriptionUseCasesProvider) {
        this.contextProvider = contextProvider;
        this.subscriptionUseCasesProvider = subscriptionUseCasesProvider;
    }

    @Override
    public SubscriptionUiComponent get() {
        // Both providers are asked again on every call, so the component is built from whatever
        // values they currently supply.
        return createSubscriptionUiComponent(contextProvider.get(), subscriptionUseCasesProvider.get());
    }

    public static MobilitySubscriptionModule_Companion_CreateSubscriptionUiComponentFactory create(
            Provider<Context> contextProvider, Provider<SubscriptionUseCases> subscriptionUseCasesProvider) {
        return new MobilitySubscriptionModule_Companion_CreateSubscriptionUiComponentFactory(contextProvider, subscriptionUseCasesProvider);
    }

    public static SubscriptionUiComponent createSubscriptionUiComponent(Context context, SubscriptionUseCases subscriptionUseCases) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so this method never hands out null.
        return Preconditions.checkNotNullFromProvides(MobilitySubscriptionModule.Companion.createSubscriptionUiComponent(context, subscriptionUseCases));
    }
}
