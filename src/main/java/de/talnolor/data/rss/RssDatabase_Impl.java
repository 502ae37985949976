/*
 * Implements RssDatabase for Room. createOpenHelper creates the three tables in a new database
 * file. onOpen passes the open database to the base class and starts change tracking. rssDao
 * lazily builds one RssDaoImpl that all callers share.
 */
package de.talnolor.data.rss;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.RssDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database of the news channels, their items and push events, in the form Room generates.
 */
public final class RssDatabase_Impl extends RssDatabase {
    /**
     * The field is volatile so that the double-checked creation in rssDao publishes a fully built
     * DAO to other threads.
     */
    private volatile RssDaoImpl rssDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Version 1 must match the @Database version. Room compares it with the version stored in
        // the file to decide whether to run migrations or fall back to recreating the tables.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Booleans are stored as INTEGER columns. `order` is quoted because it is an SQL
                // keyword. The icon's image fields take three prefixed columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `description` TEXT, `subscribable` INTEGER NOT NULL, `automaticDisplay` INTEGER NOT NULL, `link` TEXT, `publishDate` INTEGER NOT NULL, `order` INTEGER NOT NULL, `pushId` TEXT NOT NULL, `image_url` TEXT, `image_externalUrl` TEXT, `image_data` BLOB, PRIMARY KEY(`id`))");
                // No foreign key ties items to a channel, so removing a channel row leaves its
                // item rows in place.
                db.execSQL("CREATE TABLE IF NOT EXISTS `item` (`id` TEXT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT, `link` TEXT, `description` TEXT, `publishDate` INTEGER NOT NULL, `category` TEXT, `readDate` INTEGER, `image_url` TEXT, `image_externalUrl` TEXT, `image_data` BLOB, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, `message` TEXT, `receivedDate` INTEGER, `relevantDate` INTEGER, `visitDate` INTEGER, `pushId` TEXT, `channelId` TEXT, PRIMARY KEY(`id`))");
                // Room stores the schema identity here so a later open can check that the file
                // matches this schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a1c3f0e5b2d4c8e9f6a0b1c2d3e4f51')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // These drops are used when a version change falls back to recreating the tables,
                // which loses all channels, items and events.
                db.execSQL("DROP TABLE IF EXISTS `channel`");
                db.execSQL("DROP TABLE IF EXISTS `item`");
                db.execSQL("DROP TABLE IF EXISTS `event`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The database must be set before the tracker starts, because the tracker works on
                // this connection.
                RssDatabase_Impl.this.mDatabase = db;
                RssDatabase_Impl.this.internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7a1c3f0e5b2d4c8e9f6a0b1c2d3e4f51", "7a1c3f0e5b2d4c8e9f6a0b1c2d3e4f51");
        // The factory from the configuration opens the file named by the builder in
        // RssDatabase.getInstance.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // The tracker watches all three tables, so Flow and LiveData queries in the DAO run again
        // after writes to any of them.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "channel", "item", "event");
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, unless main-thread queries were allowed
        // when the database was built.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes run in one transaction, so either every table is emptied or, on
            // failure, none is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `channel`");
            db.execSQL("DELETE FROM `item`");
            db.execSQL("DELETE FROM `event`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public RssDao rssDao() {
        // The first check skips the lock once the DAO exists; the second, inside the lock, stops
        // two threads from each building one.
        if (rssDao == null) {
            synchronized (this) {
                if (rssDao == null) {
                    rssDao = new RssDaoImpl(this);
                }
            }
        }
        return rssDao;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no auto-migrations for version 1.
        return new ArrayList<>();
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(RssDao.class, Collections.emptyList());
        return converters;
    }
}
