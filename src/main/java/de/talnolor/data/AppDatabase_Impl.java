/*
 * Connects the ShortcutCandidate schema to Room's open and migration machinery. createOpenHelper
 * wraps a version-1 delegate in a RoomOpenHelper. The delegate creates the table, drops it on
 * destructive migration, starts invalidation tracking when the database opens and checks the live
 * schema against the expected one. These two hash strings are the schema's identity hash and
 * legacy hash, which RoomOpenHelper compares with the one stored in room_master_table. The DAO is
 * created lazily and shared, and clearAllTables empties the table and compacts the file.
 */
package de.talnolor.data;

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

import app.core.DatabaseUtilsKt;
import app.core.RoomTableUtils;
import app.core.ShortcutCandidateDao;
import app.core.ShortcutCandidateDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"all", "unchecked", "SpellCheckingInspection"})
public final class AppDatabase_Impl extends AppDatabase {

    // Volatile, so the double-checked creation in getShortcutDao publishes a fully built DAO to
    // other threads.
    public volatile ShortcutCandidateDao_Impl shortcutDao;

    @Override
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The delegate version 1 must match the @Database version, or Room treats the file as
        // needing migration.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(@NonNull SupportSQLiteDatabase _db) {
                // systemId is the primary key, and the unique index forbids two rows with the same
                // type and key. The master-table row with id 42 records the identity hash that
                // later opens compare against.
                DatabaseUtilsKt.execAllSql(_db, "CREATE TABLE IF NOT EXISTS `ShortcutCandidate` (`systemId` TEXT NOT NULL, `type` TEXT NOT NULL, `key` TEXT NOT NULL, `payload` TEXT, `registered` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `lastUsage` INTEGER, PRIMARY KEY(`systemId`))",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_ShortcutCandidate_type_key` ON `ShortcutCandidate` (`type`, `key`)",
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c340ca227bb0fccfedbe9ba9223069dc')"
                );
            }

            @Override
            public final void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
                // Runs when Room migrates destructively. Registered callbacks are told after the
                // table is dropped.
                _db.execSQL("DROP TABLE IF EXISTS `ShortcutCandidate`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public final void onCreate(@NonNull SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(@NonNull SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker started before user
                // callbacks run, so observers see changes made inside onOpen.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
            }

            @Override
            @NonNull
            public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
                // Builds the expected table column by column as name, SQL type, not-null flag and
                // primary-key position. systemId is position 1 and the rest are 0. The unique
                // (type, key) index is added, then the result is compared with what TableInfo.read
                // finds on disk. Any difference returns false with an Expected/Found text, and
                // opening fails.
                HashMap<String, TableInfo.Column> _columnsShortcutCandidate = new HashMap<String, TableInfo.Column>(7);
                _columnsShortcutCandidate.put("systemId", new TableInfo.Column("systemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShortcutCandidate.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShortcutCandidate.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShortcutCandidate.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShortcutCandidate.put("registered", new TableInfo.Column("registered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShortcutCandidate.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShortcutCandidate.put("lastUsage", new TableInfo.Column("lastUsage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysShortcutCandidate = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesShortcutCandidate = new HashSet<TableInfo.Index>(1);
                _indicesShortcutCandidate.add(new TableInfo.Index("index_ShortcutCandidate_type_key", true, Arrays.asList(new String[]{"type", "key"}), Arrays.asList(new String[]{"ASC", "ASC"})));
                TableInfo _infoShortcutCandidate = new TableInfo("ShortcutCandidate", _columnsShortcutCandidate, _foreignKeysShortcutCandidate, _indicesShortcutCandidate);
                TableInfo _existingShortcutCandidate = TableInfo.read(_db, "ShortcutCandidate");
                if (!_infoShortcutCandidate.equals(_existingShortcutCandidate)) {
                    return new RoomOpenHelper.ValidationResult(false, RoomTableUtils.concatTableInfo("ShortcutCandidate(de.talnolor.shortcuts.ShortcutCandidate).\n Expected:\n", _infoShortcutCandidate, "\n Found:\n", _existingShortcutCandidate));
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c340ca227bb0fccfedbe9ba9223069dc", "bedb3ab7fbdb817f678607ec5194cb37");
        // The helper takes the database name from the Room configuration and uses the callback
        // above for every create, upgrade and open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // Only ShortcutCandidate is watched; there are no shadow or view tables to map.
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "ShortcutCandidate");
    }

    @Override
    public final void clearAllTables() {
        // Must not run on the main thread. Deleting every row happens inside a transaction, so it
        // either fully applies or not at all.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ShortcutCandidate`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint is run. VACUUM follows only when
            // no outer transaction is open, because SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final ShortcutCandidateDao getShortcutDao() {
        // A fast path without locking once the DAO exists. The check is repeated inside the lock
        // so two racing callers still share one instance.
        if (shortcutDao != null) {
            return shortcutDao;
        } else {
            synchronized (this) {
                if (shortcutDao == null) {
                    shortcutDao = new ShortcutCandidateDao_Impl(this);
                }
                return shortcutDao;
            }
        }
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist at version 1, so both the migration list and the spec set are
        // empty.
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
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Lists the DAO with an empty list, meaning it needs no type converters supplied at build
        // time.
        _typeConvertersMap.put(ShortcutCandidateDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

}
