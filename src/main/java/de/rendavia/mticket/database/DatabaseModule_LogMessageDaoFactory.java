package de.rendavia.mticket.database;

import de.rendavia.mticket.peer.LogMessageDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the LogMessageDao from the module's logMessageDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_LogMessageDaoFactory implements Factory<LogMessageDao> {

    private final DatabaseModule module;
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_LogMessageDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_LogMessageDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_LogMessageDaoFactory(module, databaseProvider);
    }

    public static LogMessageDao logMessageDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        LogMessageDao result = instance.logMessageDao(database);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public LogMessageDao get() {
        return logMessageDao(module, databaseProvider.get());
    }
}
