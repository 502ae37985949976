/*
 * Builds a TripFragmentViewModel for a trip id given at call time, using the stored provider for
 * the use case. get(long) pairs the provider's use case with the id, and newInstance calls the
 * constructor. The id is never stored, so one factory serves every trip.
 */
package de.rendavia.mticket.fragment.trip;

import javax.inject.Provider;

/**
 * Builds a TripFragmentViewModel for one trip; the use case is asked from its provider each time.
 */
public final class TripFragmentViewModel_Factory {
    private final Provider<ConnectTripWithTicketMetaUseCaseImpl> useCaseProvider;

    public TripFragmentViewModel_Factory(Provider<ConnectTripWithTicketMetaUseCaseImpl> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public TripFragmentViewModel get(long tripDatabaseId) {
        return newInstance(useCaseProvider.get(), tripDatabaseId);
    }

    public static TripFragmentViewModel_Factory create(Provider<ConnectTripWithTicketMetaUseCaseImpl> useCaseProvider) {
        return new TripFragmentViewModel_Factory(useCaseProvider);
    }

    public static TripFragmentViewModel newInstance(ConnectTripWithTicketMetaUseCase useCase, long tripDatabaseId) {
        return new TripFragmentViewModel(useCase, tripDatabaseId);
    }
}
