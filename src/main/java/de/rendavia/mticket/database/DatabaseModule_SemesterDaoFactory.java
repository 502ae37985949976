/*
 * Wraps DatabaseModule.semesterDao as a Dagger Factory. get() resolves the database from its
 * provider and passes it, with the module, to the static semesterDao, which the graph can also
 * call directly with values it already holds.
 */
package de.rendavia.mticket.database;

import de.rendavia.mticket.buyticket.semester.SemesterDao;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the SemesterDao from the module's semesterDao method, looking up the database through the
 * provider on each get() call.
 */
public final class DatabaseModule_SemesterDaoFactory implements Factory<SemesterDao> {

    private final DatabaseModule module;
    /**
     * The provider is kept rather than a database, so nothing is looked up until a SemesterDao is
     * requested.
     */
    private final Provider<MobileShopRoomDatabase> databaseProvider;

    public DatabaseModule_SemesterDaoFactory(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_SemesterDaoFactory create(
            DatabaseModule module,
            Provider<MobileShopRoomDatabase> databaseProvider
    ) {
        return new DatabaseModule_SemesterDaoFactory(module, databaseProvider);
    }

    public static SemesterDao semesterDao(
            DatabaseModule instance,
            MobileShopRoomDatabase database
    ) {
        SemesterDao result = instance.semesterDao(database);
        // A null SemesterDao from the module throws a NullPointerException here.
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public SemesterDao get() {
        return semesterDao(module, databaseProvider.get());
    }
}
