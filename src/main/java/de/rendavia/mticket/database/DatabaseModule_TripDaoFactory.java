/*
 * Supplies TripDao instances for Dagger by asking DatabaseModule to build one from a
 * MobileShopRoomDatabase taken from a provider. Nothing is cached here: each get() call fetches
 * the database from the provider again and invokes the module method again.
 */
package de.rendavia.mticket.database;

import de.rendavia.mticket.peer.trip.TripDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_TripDaoFactory implements Factory<TripDao> {

    private final DatabaseModule module;
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_TripDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_TripDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_TripDaoFactory(module, databaseProvider);
    }

    /**
     * Shared path for get() and direct callers; a null returned by the module method makes
     * checkNotNullFromProvides throw a NullPointerException instead of passing it on.
     */
    public static TripDao tripDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        TripDao result = instance.tripDao(database);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public TripDao get() {
        return tripDao(module, databaseProvider.get());
    }
}
