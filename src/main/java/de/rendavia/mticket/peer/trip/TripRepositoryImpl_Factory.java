package de.rendavia.mticket.peer.trip;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new trip repository on each get(), over the DAO the provider gives then.
 */
public final class TripRepositoryImpl_Factory implements Factory<TripRepositoryImpl> {
    private final Provider<TripDao> daoProvider;

    public TripRepositoryImpl_Factory(Provider<TripDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    public static TripRepositoryImpl_Factory create(Provider<TripDao> daoProvider) {
        return new TripRepositoryImpl_Factory(daoProvider);
    }

    public static TripRepositoryImpl newInstance(TripDao dao) {
        return new TripRepositoryImpl(dao);
    }

    @Override
    public TripRepositoryImpl get() {
        return newInstance(daoProvider.get());
    }
}
