/*
 * Builds and checks the SQLite store behind the emergency-contact database, and Room calls these
 * methods itself while building and opening it. createOpenHelper's delegate creates the table and
 * drops it on destructive migration. On every open it compares the live table with the expected
 * columns. createInvalidationTracker registers the one table for change notifications,
 * emergencyContactDao makes one DAO per database object, and clearAllTables empties the table and
 * compacts the file.
 */
package de.talnolor.emergencycontact.storage.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.DrawableBitmapConverter;
import app.core.EmergencyContactDao;
import app.core.EmergencyContactDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the single emergency_contact table (written in the form Room generates, as no
 * annotation processor runs in this build).
 */
public final class EmergencyContactDatabase_Impl extends EmergencyContactDatabase {
    /**
     * Created on first request and then shared; volatile so that a thread reading it outside the
     * lock sees a fully built object.
     */
    public volatile EmergencyContactDaoImpl emergencyContactDao;

    @Override
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Version 1 must match the @Database version; a file stored at another version sends Room
        // through its migration path before use.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Column names and types here must agree with onValidateSchema and with the
                // EmergencyContact fields; bitmap_storage_id is NOT NULL because the icon property
                // is non-nullable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `emergency_contact` (`name` TEXT, `phone_number` TEXT, `bitmap_storage_id` INTEGER NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The same hash string is passed to RoomOpenHelper below, which compares it with
                // this stored row on open; a schema change that updates only one of them fails
                // that check.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '620667a658f552116dfe379838731381')");
            }

            @Override
            public final void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `emergency_contact`");
                // mCallbacks may be null when the builder got no callbacks, hence the check here
                // and in onCreate and onOpen.
                if (EmergencyContactDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback mCallback : EmergencyContactDatabase_Impl.this.mCallbacks) {
                        mCallback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (EmergencyContactDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback mCallback : EmergencyContactDatabase_Impl.this.mCallbacks) {
                        mCallback.onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker is set up before user
                // callbacks run, so a callback that queries or observes finds both ready.
                EmergencyContactDatabase_Impl.this.mDatabase = db;
                EmergencyContactDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (EmergencyContactDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback mCallback : EmergencyContactDatabase_Impl.this.mCallbacks) {
                        mCallback.onOpen(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Removes Room's full-text-search sync triggers before a migration; this schema
                // declares no FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(4);
                columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("bitmap_storage_id", new TableInfo.Column("bitmap_storage_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo info = new TableInfo("emergency_contact", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo existing = TableInfo.read(db, "emergency_contact");
                // TableInfo.equals compares columns, foreign keys and indices. Any difference,
                // such as a column added by hand, yields a failed result listing both shapes, and
                // Room throws instead of opening.
                if (!info.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "emergency_contact(de.talnolor.emergencycontact.storage.room.EmergencyContact).\n"
                            + " Expected:\n" + info + "\n"
                            + " Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "620667a658f552116dfe379838731381", "620667a658f552116dfe379838731381");
        // A null configured name makes the helper open an in-memory database.
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // With no shadow tables or views, only emergency_contact is tracked, and a write to it
        // notifies observing queries on that table.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "emergency_contact");
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `emergency_contact`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, the checkpoint moves logged pages into the file and
            // VACUUM shrinks it; VACUUM cannot run inside a transaction, so it is skipped while an
            // outer one is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final EmergencyContactDao emergencyContactDao() {
        // The unlocked read is the fast path once the DAO is set; the second check under the lock
        // keeps two threads from each creating a DAO.
        if (emergencyContactDao != null) {
            return emergencyContactDao;
        } else {
            synchronized (this) {
                if (emergencyContactDao == null) {
                    emergencyContactDao = new EmergencyContactDaoImpl(this);
                }
                return emergencyContactDao;
            }
        }
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Declares that the DAO uses DrawableBitmapConverter, so Room can match it with a
        // converter instance passed to the builder.
        typeConvertersMap.put(EmergencyContactDao.class, Collections.<Class<?>>singletonList(DrawableBitmapConverter.class));
        return typeConvertersMap;
    }
}
