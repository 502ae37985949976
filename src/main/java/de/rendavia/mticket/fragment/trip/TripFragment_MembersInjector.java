/*
 * Gives an existing TripFragment its view model factory. injectMembers takes one value from the
 * stored provider per call and passes it to the static injectViewModelFactoryProvider, which
 * writes the field directly.
 */
package de.rendavia.mticket.fragment.trip;


import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets the injected fields of a TripFragment that already exists; it does not construct it.
 */
public final class TripFragment_MembersInjector implements MembersInjector<TripFragment> {
    private final Provider<TripViewModelModule.TripFragmentViewModelFactory> viewModelFactoryProviderProvider;

    public TripFragment_MembersInjector(Provider<TripViewModelModule.TripFragmentViewModelFactory> viewModelFactoryProviderProvider) {
        this.viewModelFactoryProviderProvider = viewModelFactoryProviderProvider;
    }

    public static MembersInjector<TripFragment> create(Provider<TripViewModelModule.TripFragmentViewModelFactory> viewModelFactoryProviderProvider) {
        return new TripFragment_MembersInjector(viewModelFactoryProviderProvider);
    }

    @Override
    public void injectMembers(TripFragment instance) {
        injectViewModelFactoryProvider(instance, viewModelFactoryProviderProvider.get());
    }

    public static void injectViewModelFactoryProvider(TripFragment instance, TripViewModelModule.TripFragmentViewModelFactory viewModelFactoryProvider) {
        // The direct write works because the field is package-private and this class is in the
        // fragment's package. It must happen before TripFragment.onCreate reads the field.
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
