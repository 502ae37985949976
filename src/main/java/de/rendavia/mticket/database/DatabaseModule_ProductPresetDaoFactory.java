package de.rendavia.mticket.database;

import de.rendavia.mticket.peer.product.ProductPresetDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the ProductPresetDao from the module's productPresetDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_ProductPresetDaoFactory implements Factory<ProductPresetDao> {

    private final DatabaseModule module;
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_ProductPresetDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProductPresetDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_ProductPresetDaoFactory(module, databaseProvider);
    }

    public static ProductPresetDao productPresetDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        ProductPresetDao result = instance.productPresetDao(database);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public ProductPresetDao get() {
        return productPresetDao(module, databaseProvider.get());
    }
}
