/*
 * Fills the two injected fields of a product matcher wrapper. injectMembers takes one value from
 * each provider and hands it to the matching static setter, which assigns the field directly, so
 * those fields are visible to this package. The wrapper's dispatchers and matcher get their values
 * only when injectMembers or one of the setters runs.
 */
package de.rendavia.mticket;

import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the injected fields of a TickeosLibraryProductMatcherWrapperImpl that already exists; it does not construct it.
 */
public final class TickeosLibraryProductMatcherWrapperImpl_MembersInjector implements MembersInjector<TickeosLibraryProductMatcherWrapperImpl> {
    /**
     * Providers are held rather than values, so each injectMembers call asks them again for a
     * dispatcher set and a matcher.
     */
    private final Provider<CoDispatchers> coDispatchersProvider;
    private final Provider<TickeosLibraryProductMatcher> tickeosLibraryProductMatcherProvider;

    public TickeosLibraryProductMatcherWrapperImpl_MembersInjector(Provider<CoDispatchers> coDispatchersProvider, Provider<TickeosLibraryProductMatcher> tickeosLibraryProductMatcherProvider) {
        this.coDispatchersProvider = coDispatchersProvider;
        this.tickeosLibraryProductMatcherProvider = tickeosLibraryProductMatcherProvider;
    }

    public static MembersInjector<TickeosLibraryProductMatcherWrapperImpl> create(Provider<CoDispatchers> coDispatchersProvider, Provider<TickeosLibraryProductMatcher> tickeosLibraryProductMatcherProvider) {
        return new TickeosLibraryProductMatcherWrapperImpl_MembersInjector(coDispatchersProvider, tickeosLibraryProductMatcherProvider);
    }

    @Override
    public void injectMembers(TickeosLibraryProductMatcherWrapperImpl instance) {
        // Dispatchers are set before the matcher; each provider's get() runs once per call.
        injectCoDispatchers(instance, coDispatchersProvider.get());
        injectTickeosLibraryProductMatcher(instance, tickeosLibraryProductMatcherProvider.get());
    }

    public static void injectCoDispatchers(TickeosLibraryProductMatcherWrapperImpl instance, CoDispatchers coDispatchers) {
        instance.coDispatchers = coDispatchers;
    }

    public static void injectTickeosLibraryProductMatcher(TickeosLibraryProductMatcherWrapperImpl instance, TickeosLibraryProductMatcher tickeosLibraryProductMatcher) {
        instance.tickeosLibraryProductMatcher = tickeosLibraryProductMatcher;
    }
}
