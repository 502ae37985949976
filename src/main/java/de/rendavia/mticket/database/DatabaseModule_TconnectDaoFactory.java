/*
 * Supplies TConnectServerDao values to the graph by handing the module and the provider's database
 * to the static tconnectDao, which calls DatabaseModule.tconnectDao and checks the result for
 * null.
 */
package de.rendavia.mticket.database;

import de.rendavia.mticket.peer.tconnect.TConnectServerDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the TConnectServerDao from the module's tconnectDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_TconnectDaoFactory implements Factory<TConnectServerDao> {

    private final DatabaseModule module;
    /**
     * Resolved lazily: the database is first fetched in get(), not when the factory is built.
     */
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_TconnectDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_TconnectDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_TconnectDaoFactory(module, databaseProvider);
    }

    public static TConnectServerDao tconnectDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        TConnectServerDao result = instance.tconnectDao(database);
        // checkNotNullFromProvides throws a NullPointerException for a null result, so this
        // factory never hands out a null TConnectServerDao.
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public TConnectServerDao get() {
        return tconnectDao(module, databaseProvider.get());
    }
}
