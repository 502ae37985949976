package de.rendavia.mticket.database;

import de.rendavia.mticket.peer.trip.TripDao;

import app.core.ContextProvider;
import app.core.Preconditions;
import app.core.SuppliedFactory;

/**
 * Supplies the TripDao from the module's tripDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_TripDaoFactory implements SuppliedFactory<TripDao> {

    private final DatabaseModule module;
    private final ContextProvider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_TripDaoFactory(
            DatabaseModule module,
            ContextProvider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_TripDaoFactory create(
            DatabaseModule module,
            ContextProvider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_TripDaoFactory(module, databaseProvider);
    }

    /**
     * Static so a caller that already holds a module and a database can get the DAO without
     * building a factory. The module's result goes through Preconditions.requireProvided before it
     * is returned.
     */
    public static TripDao tripDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        TripDao result = instance.tripDao(database);
        Preconditions.requireProvided(result);
        return result;
    }

    @Override
    public TripDao get() {
        return tripDao(module, databaseProvider.get());
    }
}
