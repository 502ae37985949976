/*
 * Dagger factory for TicketMetaRepositoryImpl, built from a TicketMetaDao, the coroutine
 * dispatchers and a TimeProvider. get() reads the three providers in constructor order and hands
 * the values to newInstance. create and newInstance are the static entry points for component code
 * that builds the factory or the repository itself.
 */
package de.rendavia.mticket.peer.ticket;

import dagger.internal.Factory;
import de.rendavia.mticket.utils.CoDispatchers;
import de.rendavia.mticket.utils.TimeProvider;
import javax.inject.Provider;

/**
 * Builds a new ticket meta repository on each get(), over the DAO the provider gives then.
 */
public final class TicketMetaRepositoryImpl_Factory implements Factory<TicketMetaRepositoryImpl> {
    private final Provider<TicketMetaDao> daoProvider;
    private final Provider<CoDispatchers> coDispatchersProvider;
    /**
     * This is de.rendavia.mticket.utils.TimeProvider, not the app.core TimeProvider2 that the
     * network component factory takes.
     */
    private final Provider<TimeProvider> timeProviderProvider;

    public TicketMetaRepositoryImpl_Factory(Provider<TicketMetaDao> daoProvider, Provider<CoDispatchers> coDispatchersProvider, Provider<TimeProvider> timeProviderProvider) {
        this.daoProvider = daoProvider;
        this.coDispatchersProvider = coDispatchersProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    public static TicketMetaRepositoryImpl_Factory create(Provider<TicketMetaDao> daoProvider, Provider<CoDispatchers> coDispatchersProvider, Provider<TimeProvider> timeProviderProvider) {
        return new TicketMetaRepositoryImpl_Factory(daoProvider, coDispatchersProvider, timeProviderProvider);
    }

    public static TicketMetaRepositoryImpl newInstance(TicketMetaDao dao, CoDispatchers coDispatchers, TimeProvider timeProvider) {
        // The arguments go to the constructor in the same order, DAO first, so a reordered
        // constructor needs this line changed too.
        return new TicketMetaRepositoryImpl(dao, coDispatchers, timeProvider);
    }

    @Override
    public TicketMetaRepositoryImpl get() {
        // Each get() returns a new repository. Whether the DAO is shared between repositories
        // depends on the DAO provider's own binding.
        return newInstance(daoProvider.get(), coDispatchersProvider.get(), timeProviderProvider.get());
    }
}
