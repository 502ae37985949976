package de.rendavia.mticket.database;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Builds the shop's Room database from the module's provideRoomDatabase method on each get() call;
 * the graph caches the one it hands out.
 */
public final class DatabaseModule_ProvideRoomDatabaseFactory implements Factory<MobileShopRoomDatabase> {

    private final DatabaseModule module;
    private final Provider<Context> contextProvider;

    public DatabaseModule_ProvideRoomDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DatabaseModule_ProvideRoomDatabaseFactory create(DatabaseModule module, Provider<Context> contextProvider) {
        return new DatabaseModule_ProvideRoomDatabaseFactory(module, contextProvider);
    }

    public static MobileShopRoomDatabase provideRoomDatabase(DatabaseModule instance, Context context) {
        MobileShopRoomDatabase result = instance.provideRoomDatabase(context);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public MobileShopRoomDatabase get() {
        return provideRoomDatabase(module, contextProvider.get());
    }
}
