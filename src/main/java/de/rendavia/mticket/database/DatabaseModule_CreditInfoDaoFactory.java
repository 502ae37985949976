package de.rendavia.mticket.database;

import de.rendavia.mticket.buyticket.credit.CreditInfoDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the CreditInfoDao from the module's creditInfoDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_CreditInfoDaoFactory implements Factory<CreditInfoDao> {

    private final DatabaseModule module;
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_CreditInfoDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_CreditInfoDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_CreditInfoDaoFactory(module, databaseProvider);
    }

    public static CreditInfoDao creditInfoDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        CreditInfoDao result = instance.creditInfoDao(database);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public CreditInfoDao get() {
        return creditInfoDao(module, databaseProvider.get());
    }
}
