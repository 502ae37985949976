package de.rendavia.mticket.database;

import de.rendavia.mticket.model.product.BaseProductDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the BaseProductDao from the module's productDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_ProductDaoFactory implements Factory<BaseProductDao> {

    private final DatabaseModule module;
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_ProductDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProductDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_ProductDaoFactory(module, databaseProvider);
    }

    public static BaseProductDao productDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        BaseProductDao result = instance.productDao(database);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public BaseProductDao get() {
        return productDao(module, databaseProvider.get());
    }
}
