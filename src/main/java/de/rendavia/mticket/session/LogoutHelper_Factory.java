/*
 * Supplies LogoutHelper instances to the dependency graph. It keeps one provider for each of the
 * nine constructor arguments. On every get() it asks all of them and passes the results to the
 * constructor in its declared order. Nothing is cached here, so repeated get() calls produce
 * separate helpers. MobileShopSession_Factory receives its provider of LogoutHelper and wraps it
 * in a lazy, so a session asks for its helper only on first use. A change to LogoutHelper's
 * constructor has to be made in the fields, the constructor, create, newInstance and get together.
 */
package de.rendavia.mticket.session;

import android.content.Context;
import dagger.internal.Factory;
import de.rendavia.mticket.buyticket.credit.CreditRepository;
import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepository;
import de.rendavia.mticket.fragment.context.CartContextStorage;
import de.rendavia.mticket.peer.storage.StorageRepository;
import de.rendavia.mticket.peer.ticket.TicketMetaRepository;
import de.rendavia.mticket.peer.ticket.TicketRepository;
import de.rendavia.mticket.peer.trip.TripRepository;
import de.rendavia.mticket.utils.CoDispatchers;
import javax.inject.Provider;

/**
 * Builds a new logout helper on each get(), with every store a logout clears.
 */
public final class LogoutHelper_Factory implements Factory<LogoutHelper> {
    /**
     * The providers mirror the constructor parameters one for one. The dispatchers decide which
     * thread executeLogout runs its deletions on.
     */
    private final Provider<Context> contextProvider;
    private final Provider<StorageRepository> storageRepositoryProvider;
    private final Provider<TicketMetaRepository> ticketMetaRepositoryProvider;
    private final Provider<TicketRepository> ticketRepositoryProvider;
    private final Provider<CreditRepository> creditRepositoryProvider;
    private final Provider<TripRepository> tripRepositoryProvider;
    private final Provider<TopSellerRepository> topSellerRepositoryProvider;
    private final Provider<CartContextStorage> cartContextStorageProvider;
    private final Provider<CoDispatchers> coDispatchersProvider;

    /**
     * Only stores the providers and calls none of them, so building the factory does not construct
     * any repository.
     */
    public LogoutHelper_Factory(Provider<Context> contextProvider, Provider<StorageRepository> storageRepositoryProvider, Provider<TicketMetaRepository> ticketMetaRepositoryProvider, Provider<TicketRepository> ticketRepositoryProvider, Provider<CreditRepository> creditRepositoryProvider, Provider<TripRepository> tripRepositoryProvider, Provider<TopSellerRepository> topSellerRepositoryProvider, Provider<CartContextStorage> cartContextStorageProvider, Provider<CoDispatchers> coDispatchersProvider) {
        this.contextProvider = contextProvider;
        this.storageRepositoryProvider = storageRepositoryProvider;
        this.ticketMetaRepositoryProvider = ticketMetaRepositoryProvider;
        this.ticketRepositoryProvider = ticketRepositoryProvider;
        this.creditRepositoryProvider = creditRepositoryProvider;
        this.tripRepositoryProvider = tripRepositoryProvider;
        this.topSellerRepositoryProvider = topSellerRepositoryProvider;
        this.cartContextStorageProvider = cartContextStorageProvider;
        this.coDispatchersProvider = coDispatchersProvider;
    }

    /**
     * Static entry point for the graph; it does the same as the constructor.
     */
    public static LogoutHelper_Factory create(Provider<Context> contextProvider, Provider<StorageRepository> storageRepositoryProvider, Provider<TicketMetaRepository> ticketMetaRepositoryProvider, Provider<TicketRepository> ticketRepositoryProvider, Provider<CreditRepository> creditRepositoryProvider, Provider<TripRepository> tripRepositoryProvider, Provider<TopSellerRepository> topSellerRepositoryProvider, Provider<CartContextStorage> cartContextStorageProvider, Provider<CoDispatchers> coDispatchersProvider) {
        return new LogoutHelper_Factory(contextProvider, storageRepositoryProvider, ticketMetaRepositoryProvider, ticketRepositoryProvider, creditRepositoryProvider, tripRepositoryProvider, topSellerRepositoryProvider, cartContextStorageProvider, coDispatchersProvider);
    }

    /**
     * Builds a helper from ready values without going through the providers. The argument order
     * must match LogoutHelper's constructor; because each parameter has a distinct type, a wrong
     * order fails to compile rather than swapping stores.
     */
    public static LogoutHelper newInstance(Context context, StorageRepository storageRepository, TicketMetaRepository ticketMetaRepository, TicketRepository ticketRepository, CreditRepository creditRepository, TripRepository tripRepository, TopSellerRepository topSellerRepository, CartContextStorage cartContextStorage, CoDispatchers coDispatchers) {
        return new LogoutHelper(context, storageRepository, ticketMetaRepository, ticketRepository, creditRepository, tripRepository, topSellerRepository, cartContextStorage, coDispatchers);
    }

    /**
     * Every call resolves all nine providers anew. A provider that hands out a shared instance
     * gives the same repository to each helper, while any other builds a fresh one for this helper
     * alone.
     */
    @Override
    public LogoutHelper get() {
        return newInstance(contextProvider.get(), storageRepositoryProvider.get(), ticketMetaRepositoryProvider.get(), ticketRepositoryProvider.get(), creditRepositoryProvider.get(), tripRepositoryProvider.get(), topSellerRepositoryProvider.get(), cartContextStorageProvider.get(), coDispatchersProvider.get());
    }
}
