package de.rendavia.mticket.database;

import de.rendavia.mticket.peer.ticket.TicketMetaDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the TicketMetaDao from the module's metaDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_MetaDaoFactory implements Factory<TicketMetaDao> {

    private final DatabaseModule module;
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_MetaDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_MetaDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_MetaDaoFactory(module, databaseProvider);
    }

    public static TicketMetaDao metaDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        TicketMetaDao result = instance.metaDao(database);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public TicketMetaDao get() {
        return metaDao(module, databaseProvider.get());
    }
}
