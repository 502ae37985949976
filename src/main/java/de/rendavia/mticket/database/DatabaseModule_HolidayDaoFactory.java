package de.rendavia.mticket.database;

import de.rendavia.mticket.peer.manifest.HolidayDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the HolidayDao from the module's holidayDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_HolidayDaoFactory implements Factory<HolidayDao> {

    private final DatabaseModule module;
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_HolidayDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_HolidayDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_HolidayDaoFactory(module, databaseProvider);
    }

    public static HolidayDao holidayDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        HolidayDao result = instance.holidayDao(database);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public HolidayDao get() {
        return holidayDao(module, databaseProvider.get());
    }
}
