package de.rendavia.mticket.database;

import de.rendavia.mticket.peer.invocation.InvocationDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the InvocationDao from the module's invocationDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_InvocationDaoFactory implements Factory<InvocationDao> {

    private final DatabaseModule module;
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_InvocationDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_InvocationDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_InvocationDaoFactory(module, databaseProvider);
    }

    public static InvocationDao invocationDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        InvocationDao result = instance.invocationDao(database);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public InvocationDao get() {
        return invocationDao(module, databaseProvider.get());
    }
}
