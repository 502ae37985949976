/*
 * Provides TicketUserDao to the graph. get() resolves a database from the stored provider and
 * routes it, with the module, through the static ticketUserDao, which calls
 * DatabaseModule.ticketUserDao and rejects null.
 */
package de.rendavia.mticket.database;

import de.rendavia.mticket.model.ticketuser.TicketUserDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the TicketUserDao from the module's ticketUserDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_TicketUserDaoFactory implements Factory<TicketUserDao> {

    private final DatabaseModule module;
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_TicketUserDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    /**
     * A static alternative to the constructor with the same two arguments, for the component to
     * build this factory.
     */
    public static DatabaseModule_TicketUserDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_TicketUserDaoFactory(module, databaseProvider);
    }

    public static TicketUserDao ticketUserDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        TicketUserDao result = instance.ticketUserDao(database);
        // Throws a NullPointerException when the module returns null, so the graph never receives
        // a null TicketUserDao from here.
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public TicketUserDao get() {
        // Nothing is cached between calls; each one repeats the provider lookup and the module
        // call.
        return ticketUserDao(module, databaseProvider.get());
    }
}
