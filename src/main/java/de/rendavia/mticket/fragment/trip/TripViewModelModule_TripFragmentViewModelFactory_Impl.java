/*
 * Lets code that only knows TripFragmentViewModelFactory build trip view models: create(long)
 * forwards the trip id to TripFragmentViewModel_Factory.get. The static create wraps one new
 * instance in an InstanceFactory, so that provider hands out the same adapter object every time.
 */
package de.rendavia.mticket.fragment.trip;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

/**
 * Adapts TripFragmentViewModel_Factory to TripViewModelModule.TripFragmentViewModelFactory.
 */
public final class TripViewModelModule_TripFragmentViewModelFactory_Impl implements TripViewModelModule.TripFragmentViewModelFactory {
    private final TripFragmentViewModel_Factory delegateFactory;

    public TripViewModelModule_TripFragmentViewModelFactory_Impl(TripFragmentViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public TripFragmentViewModel create(long tripDatabaseId) {
        return delegateFactory.get(tripDatabaseId);
    }

    public static Provider<TripViewModelModule.TripFragmentViewModelFactory> create(TripFragmentViewModel_Factory delegateFactory) {
        return InstanceFactory.create(new TripViewModelModule_TripFragmentViewModelFactory_Impl(delegateFactory));
    }
}
