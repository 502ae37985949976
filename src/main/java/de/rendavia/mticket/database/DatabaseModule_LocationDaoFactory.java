package de.rendavia.mticket.database;

import de.rendavia.mticket.dao.LocationDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the LocationDao from the module's locationDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_LocationDaoFactory implements Factory<LocationDao> {

    private final DatabaseModule module;
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_LocationDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_LocationDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_LocationDaoFactory(module, databaseProvider);
    }

    public static LocationDao locationDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        LocationDao result = instance.locationDao(database);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public LocationDao get() {
        return locationDao(module, databaseProvider.get());
    }
}
