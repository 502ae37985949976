/*
 * Makes DatabaseModule.topSellerDao available as a Factory<TopSellerDao>. The instance path (get)
 * and the static topSellerDao path both call the module with a database and fail with a
 * NullPointerException on a null result.
 */
package de.rendavia.mticket.database;

import de.rendavia.mticket.peer.product.TopSellerDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the TopSellerDao from the module's topSellerDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_TopSellerDaoFactory implements Factory<TopSellerDao> {

    private final DatabaseModule module;
    /**
     * Looked up only inside get(), so building the factory does not touch the database.
     */
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_TopSellerDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_TopSellerDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_TopSellerDaoFactory(module, databaseProvider);
    }

    public static TopSellerDao topSellerDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        TopSellerDao result = instance.topSellerDao(database);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public TopSellerDao get() {
        // Each call repeats the provider lookup and the module call; whether callers share one DAO
        // depends on those bindings.
        return topSellerDao(module, databaseProvider.get());
    }
}
