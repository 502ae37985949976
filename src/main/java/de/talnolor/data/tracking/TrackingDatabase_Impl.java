/*
 * Sets up Room's SQLite layer for a single tracking_event table at schema version 1.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates and opens that
 * table, then passes the callback to the configured open-helper factory. onOpen publishes the
 * database in mDatabase and starts invalidation tracking for tracking_event. clearAllTables
 * empties the table in a transaction, then checkpoints and vacuums the file. trackingDao creates
 * one TrackingEventDaoImpl per database on first use and caches it.
 */
package de.talnolor.data.tracking;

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

import app.core.TrackingDao;
import app.core.TrackingEventDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TrackingDatabase_Impl extends TrackingDatabase {
    /**
     * Null until the first trackingDao call. It is volatile so the unlocked fast-path read sees an
     * instance that was fully built under the lock.
     */
    public volatile TrackingEventDaoImpl trackingDao;

    @Override
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The 1 given to Delegate is the schema version. RoomOpenHelper checks the stored identity
        // hash against the first hash passed at the end of this call.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids larger than any
                // it has used before. For example, after clearAllTables deletes rows 1 to 3, the
                // next insert still gets 4, because DELETE does not reset the sequence.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tracking_event` (`trackingKey` TEXT NOT NULL, `parameter` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to RoomOpenHelper for the stored and
                // expected identities to agree.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b961d8a1d6d8db14d99effe72fda2fd0')");
            }

            @Override
            public final void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Only the entity table is dropped. room_master_table stays, and its row is
                // overwritten when createAllTables runs its INSERT OR REPLACE.
                db.execSQL("DROP TABLE IF EXISTS `tracking_event`");
                // mCallbacks is null when no callback was registered, so it is checked before
                // listeners are told that data was discarded.
                if (TrackingDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback mCallback : TrackingDatabase_Impl.this.mCallbacks) {
                        mCallback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (TrackingDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback mCallback : TrackingDatabase_Impl.this.mCallbacks) {
                        mCallback.onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(@NonNull SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker is initialised and before callbacks run, so
                // both see the newly opened database.
                TrackingDatabase_Impl.this.mDatabase = db;
                TrackingDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (TrackingDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback mCallback : TrackingDatabase_Impl.this.mCallbacks) {
                        mCallback.onOpen(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Clears Room's FTS sync triggers ahead of migration, although this schema
                // declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
                // Expected layout, with the map sized for its four columns. id carries key
                // position 1 even though it is the last column in the CREATE statement, because
                // the position counts primary-key order and not column order. The other three
                // columns carry 0.
                final HashMap<String, TableInfo.Column> __columnsEntTracking = new HashMap<String, TableInfo.Column>(4);
                __columnsEntTracking.put("trackingKey", new TableInfo.Column("trackingKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                __columnsEntTracking.put("parameter", new TableInfo.Column("parameter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                __columnsEntTracking.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                __columnsEntTracking.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> __foreignKeysEntTracking = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> __indicesEntTracking = new HashSet<TableInfo.Index>(0);
                final TableInfo __infoEntTracking = new TableInfo("tracking_event", __columnsEntTracking, __foreignKeysEntTracking, __indicesEntTracking);
                // Reads the live table and compares it with the expected layout. Any difference in
                // a column's type, nullability or key position yields a failed result with both
                // layouts in the message.
                final TableInfo __existingEntTracking = TableInfo.read(_db, "tracking_event");
                if (!__infoEntTracking.equals(__existingEntTracking)) {
                    return new RoomOpenHelper.ValidationResult(false, "tracking_event(de.talnolor.data.tracking.TrackingEvent).\n"
                            + " Expected:\n" + __infoEntTracking + "\n"
                            + " Found:\n" + __existingEntTracking);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b961d8a1d6d8db14d99effe72fda2fd0", "ee8ccc01c6d5b720be965e4e764ce2fc");
        // Uses the database name and open-helper factory from the Room configuration, so each one
        // decides where and how the file is opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // tracking_event is the only observed table. The empty maps mean there are no shadow
        // tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tracking_event");
    }

    @Override
    public final void clearAllTables() {
        // Room's main-thread check runs before the blocking delete, checkpoint and VACUUM.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in its own transaction, so it is committed only if
            // setTransactionSuccessful is reached.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tracking_event`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM run even when the delete fails. VACUUM is skipped while an
            // enclosing transaction is still open, because SQLite refuses to vacuum inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final TrackingDao trackingDao() {
        // Double-checked locking: the second null check under the lock keeps concurrent first
        // callers from building two DAO instances.
        if (trackingDao != null) {
            return trackingDao;
        } else {
            synchronized (this) {
                if (trackingDao == null) {
                    trackingDao = new TrackingEventDaoImpl(this);
                }
                return trackingDao;
            }
        }
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the spec map is not used.
        return new ArrayList<>(/* empty */);
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>(/* empty */);
    }

    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // TrackingDao requires no type converters.
        _typeConvertersMap.put(TrackingDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
