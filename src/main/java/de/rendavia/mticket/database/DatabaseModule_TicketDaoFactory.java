/*
 * Adapts DatabaseModule.ticketDao to Dagger's Factory interface. The instance keeps the module and
 * a database provider, and get() combines them through the static ticketDao, which the component
 * may also call directly.
 */
package de.rendavia.mticket.database;

import de.rendavia.mticket.peer.ticket.TicketDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the TicketDao from the module's ticketDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_TicketDaoFactory implements Factory<TicketDao> {

    private final DatabaseModule module;
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_TicketDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_TicketDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_TicketDaoFactory(module, databaseProvider);
    }

    public static TicketDao ticketDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        TicketDao result = instance.ticketDao(database);
        // A null TicketDao from the module ends in a NullPointerException here rather than later
        // in a caller.
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public TicketDao get() {
        // The factory stores no result, so each call asks the provider and the module again.
        return ticketDao(module, databaseProvider.get());
    }
}
