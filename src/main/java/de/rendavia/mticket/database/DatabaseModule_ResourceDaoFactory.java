/*
 * Gives the dependency graph two ways to a ResourceDao. One is an instance whose get() resolves
 * the database itself. The other is the static resourceDao helper, for callers that already hold
 * the module and the database. Both end in DatabaseModule.resourceDao and the same null check.
 */
package de.rendavia.mticket.database;

import de.rendavia.mticket.peer.resource.ResourceDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the ResourceDao from the module's resourceDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_ResourceDaoFactory implements Factory<ResourceDao> {

    private final DatabaseModule module;
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_ResourceDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ResourceDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_ResourceDaoFactory(module, databaseProvider);
    }

    public static ResourceDao resourceDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        ResourceDao result = instance.resourceDao(database);
        // Throws a NullPointerException if the module returned null, so a missing DAO fails here
        // and not at its first use.
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public ResourceDao get() {
        return resourceDao(module, databaseProvider.get());
    }
}
