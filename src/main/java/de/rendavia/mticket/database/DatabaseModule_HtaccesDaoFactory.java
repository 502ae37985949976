package de.rendavia.mticket.database;

import de.rendavia.mticket.peer.manifest.HtaccessDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the HtaccessDao from the module's htaccesDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_HtaccesDaoFactory implements Factory<HtaccessDao> {

    private final DatabaseModule module;
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_HtaccesDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_HtaccesDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_HtaccesDaoFactory(module, databaseProvider);
    }

    public static HtaccessDao htaccesDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        HtaccessDao result = instance.htaccesDao(database);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public HtaccessDao get() {
        return htaccesDao(module, databaseProvider.get());
    }
}
