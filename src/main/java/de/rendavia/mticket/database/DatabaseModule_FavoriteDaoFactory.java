package de.rendavia.mticket.database;

import de.rendavia.mticket.buyticket.favorite.FavoriteDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the FavoriteDao from the module's favoriteDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_FavoriteDaoFactory implements Factory<FavoriteDao> {

    private final DatabaseModule module;
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_FavoriteDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_FavoriteDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_FavoriteDaoFactory(module, databaseProvider);
    }

    public static FavoriteDao favoriteDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        FavoriteDao result = instance.favoriteDao(database);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public FavoriteDao get() {
        return favoriteDao(module, databaseProvider.get());
    }
}
