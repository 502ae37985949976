/*
 * Turns DatabaseModule.storageDao into a Factory<StorageDao>. get() fetches the database, then the
 * static storageDao calls the module and rejects a null result before returning it.
 */
package de.rendavia.mticket.database;

import de.rendavia.mticket.peer.storage.StorageDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the StorageDao from the module's storageDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_StorageDaoFactory implements Factory<StorageDao> {

    private final DatabaseModule module;
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_StorageDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Equivalent to the constructor; it lets the component build the factory through a static
     * call.
     */
    public static DatabaseModule_StorageDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_StorageDaoFactory(module, databaseProvider);
    }

    public static StorageDao storageDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        StorageDao result = instance.storageDao(database);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public StorageDao get() {
        // No caching here: each call fetches the database again and asks the module again, so
        // whether callers share one StorageDao is up to the module and the database binding.
        return storageDao(module, databaseProvider.get());
    }
}
