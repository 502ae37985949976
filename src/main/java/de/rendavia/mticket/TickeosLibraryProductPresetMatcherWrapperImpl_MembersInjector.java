/*
 * Fills the dispatcher set and the preset matcher of a preset matcher wrapper. injectMembers
 * fetches one value from each provider and passes it to a static setter that assigns the field
 * directly, so those fields are visible to this package. The wrapper's fields get their values
 * only when injectMembers or one of the setters runs.
 */
package de.rendavia.mticket;

import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the injected fields of a TickeosLibraryProductPresetMatcherWrapperImpl that already exists; it does not construct it.
 */
public final class TickeosLibraryProductPresetMatcherWrapperImpl_MembersInjector implements MembersInjector<TickeosLibraryProductPresetMatcherWrapperImpl> {
    /**
     * Holding providers means a second injectMembers call fetches fresh values and overwrites both
     * fields.
     */
    private final Provider<CoDispatchers> coDispatchersProvider;
    private final Provider<TickeosLibraryProductPresetMatcher> productPresetMatcherProvider;

    public TickeosLibraryProductPresetMatcherWrapperImpl_MembersInjector(Provider<CoDispatchers> coDispatchersProvider, Provider<TickeosLibraryProductPresetMatcher> productPresetMatcherProvider) {
        this.coDispatchersProvider = coDispatchersProvider;
        this.productPresetMatcherProvider = productPresetMatcherProvider;
    }

    public static MembersInjector<TickeosLibraryProductPresetMatcherWrapperImpl> create(Provider<CoDispatchers> coDispatchersProvider, Provider<TickeosLibraryProductPresetMatcher> productPresetMatcherProvider) {
        return new TickeosLibraryProductPresetMatcherWrapperImpl_MembersInjector(coDispatchersProvider, productPresetMatcherProvider);
    }

    @Override
    public void injectMembers(TickeosLibraryProductPresetMatcherWrapperImpl instance) {
        // Dispatchers first, then the preset matcher; each provider's get() runs once per call.
        injectCoDispatchers(instance, coDispatchersProvider.get());
        injectProductPresetMatcher(instance, productPresetMatcherProvider.get());
    }

    public static void injectCoDispatchers(TickeosLibraryProductPresetMatcherWrapperImpl instance, CoDispatchers coDispatchers) {
        instance.coDispatchers = coDispatchers;
    }

    public static void injectProductPresetMatcher(TickeosLibraryProductPresetMatcherWrapperImpl instance, TickeosLibraryProductPresetMatcher productPresetMatcher) {
        instance.productPresetMatcher = productPresetMatcher;
    }
}
