/*
 * Sets up Room's SQLite layer for a two-table entitlement store, entitlementMeta and
 * entitlementContent, at schema version 2. createOpenHelper wraps a RoomOpenHelper whose delegate
 * creates, drops, validates and opens those tables, then hands that callback to the open-helper
 * factory from the Room configuration. onOpen stores the opened database in mDatabase and starts
 * invalidation tracking over the same two tables named in createInvalidationTracker.
 * clearAllTables empties both tables in one transaction and then compacts the file. entitlementDao
 * builds one EntitlementsRepository per database instance on first use and caches it in a volatile
 * field.
 */
package de.talnolor.data.ticketing;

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
import app.core.EntitlementDao;
import app.core.EntitlementsRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EntitlementsDatabase_Impl extends EntitlementsDatabase {
    /**
     * Null until the first entitlementDao call. It is volatile so the unlocked first read in
     * entitlementDao sees an instance that was fully built and written under the lock.
     */
    public volatile EntitlementsRepository entitlementDao;

    @Override
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // RoomOpenHelper compares the identity hash stored in the file against the first hash
        // passed below. The 2 given to Delegate is the schema version that decides whether
        // migration or creation runs.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(2) {
                    @Override
                    public final void createAllTables(@NonNull SupportSQLiteDatabase db) {
                        // The room_master_table row with id 42 stores an identity hash that equals
                        // the first hash passed to RoomOpenHelper. If the CREATE statements change
                        // but that hash does not, the stored and expected hashes stop agreeing on
                        // later opens.
                        DatabaseUtilsKt.execAllSql(db,
                                "CREATE TABLE IF NOT EXISTS `entitlementMeta` (`id` TEXT NOT NULL, `sortingIndex` INTEGER NOT NULL, `name` TEXT, `info` TEXT, `price` TEXT, `providerIconUrl` TEXT, `loadURL` TEXT, `errorURL` TEXT, `entitlementObjectType` TEXT, `loadingState` TEXT, `httpStatus` INTEGER NOT NULL, `purchasedAt` INTEGER NOT NULL, `validFrom` INTEGER NOT NULL, `validUntil` INTEGER NOT NULL, `entitlementStatus` TEXT, `bookingId` TEXT, `entitlementOptions` TEXT NOT NULL, `displayState` TEXT, `bookeeType` TEXT, PRIMARY KEY(`id`))",
                                "CREATE TABLE IF NOT EXISTS `entitlementContent` (`entitlementId` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`entitlementId`))",
                                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b029b244b96e4c61bddf0af1314a1dae')");
                    }

                    @Override
                    public final void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                        // Only the two entity tables are dropped. room_master_table stays, and its
                        // single row is overwritten by the INSERT OR REPLACE in createAllTables.
                        db.execSQL("DROP TABLE IF EXISTS `entitlementMeta`");
                        db.execSQL("DROP TABLE IF EXISTS `entitlementContent`");
                        // mCallbacks is null when no RoomDatabase.Callback was registered, so each
                        // hook checks it before looping. Here each listener is told that existing
                        // data was discarded.
                        if (EntitlementsDatabase_Impl.this.mCallbacks != null) {
                            for (RoomDatabase.Callback mCallback : EntitlementsDatabase_Impl.this.mCallbacks) {
                                mCallback.onDestructiveMigration(db);
                            }
                        }
                    }

                    @Override
                    public final void onCreate(@NonNull SupportSQLiteDatabase db) {
                        if (EntitlementsDatabase_Impl.this.mCallbacks != null) {
                            for (RoomDatabase.Callback mCallback : EntitlementsDatabase_Impl.this.mCallbacks) {
                                mCallback.onCreate(db);
                            }
                        }
                    }

                    @Override
                    public final void onOpen(@NonNull SupportSQLiteDatabase db) {
                        // Setting mDatabase first means the tracker setup and every onOpen
                        // callback run after the field already points at db.
                        EntitlementsDatabase_Impl.this.mDatabase = db;
                        EntitlementsDatabase_Impl.this.internalInitInvalidationTracker(db);
                        if (EntitlementsDatabase_Impl.this.mCallbacks != null) {
                            for (RoomDatabase.Callback mCallback : EntitlementsDatabase_Impl.this.mCallbacks) {
                                mCallback.onOpen(db);
                            }
                        }
                    }

                    @Override
                    public final void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                        // Removes Room's FTS sync triggers before migrations run. This schema
                        // declares no FTS tables, as the empty shadow-table map in
                        // createInvalidationTracker shows.
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    // Left empty because the schema has no FTS tables or views to rebuild after a
                    // migration.
                    @Override
                    public final void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
                    }

                    @Override
                    @NonNull
                    public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
                        // Expected entitlementMeta layout, with the map sized for its 19 columns.
                        // Each Column gives the name, SQLite type, NOT NULL flag and position in
                        // the primary key, where 0 means the column is not part of the key. For
                        // example, id is TEXT, true, 1, matching `id` TEXT NOT NULL with PRIMARY
                        // KEY(`id`), while name is TEXT, false, 0 because that column allows NULL.
                        HashMap<String, TableInfo.Column> _columnsEntitlementMeta = new HashMap<String, TableInfo.Column>(19);
                        _columnsEntitlementMeta.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementMeta.put("sortingIndex", new TableInfo.Column("sortingIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementMeta.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementMeta.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementMeta.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementMeta.put("providerIconUrl", new TableInfo.Column("providerIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementMeta.put("loadURL", new TableInfo.Column("loadURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementMeta.put("errorURL", new TableInfo.Column("errorURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementMeta.put("entitlementObjectType", new TableInfo.Column("entitlementObjectType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementMeta.put("loadingState", new TableInfo.Column("loadingState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        // The INTEGER columns httpStatus, purchasedAt, validFrom and validUntil
                        // are all NOT NULL, so rows must always carry numbers for them.
                        _columnsEntitlementMeta.put("httpStatus", new TableInfo.Column("httpStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementMeta.put("purchasedAt", new TableInfo.Column("purchasedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementMeta.put("validFrom", new TableInfo.Column("validFrom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementMeta.put("validUntil", new TableInfo.Column("validUntil", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementMeta.put("entitlementStatus", new TableInfo.Column("entitlementStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementMeta.put("bookingId", new TableInfo.Column("bookingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        // Apart from id, entitlementOptions is the only TEXT column declared NOT
                        // NULL. A stored table in which this column allows NULL therefore fails
                        // the comparison below.
                        _columnsEntitlementMeta.put("entitlementOptions", new TableInfo.Column("entitlementOptions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementMeta.put("displayState", new TableInfo.Column("displayState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementMeta.put("bookeeType", new TableInfo.Column("bookeeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        // The empty sets state that the table has no foreign keys and no indices.
                        HashSet<TableInfo.ForeignKey> _foreignKeysEntitlementMeta = new HashSet<TableInfo.ForeignKey>(0);
                        HashSet<TableInfo.Index> _indicesEntitlementMeta = new HashSet<TableInfo.Index>(0);
                        TableInfo _infoEntitlementMeta = new TableInfo("entitlementMeta", _columnsEntitlementMeta, _foreignKeysEntitlementMeta, _indicesEntitlementMeta);
                        // TableInfo.read takes the live table's layout from the open database, and
                        // equals compares it with the expected one. On the first mismatch the
                        // method returns at once with an expected-versus-found message, so
                        // entitlementContent is not checked at all.
                        TableInfo _existingEntitlementMeta = TableInfo.read(_db, "entitlementMeta");
                        if (!_infoEntitlementMeta.equals(_existingEntitlementMeta)) {
                            return new RoomOpenHelper.ValidationResult(false, "entitlementMeta(de.talnolor.data.ticketing.EntitlementMeta).\n"
                                    + " Expected:\n" + _infoEntitlementMeta + "\n"
                                    + " Found:\n" + _existingEntitlementMeta);
                        }
                        // entitlementContent holds one NOT NULL value per entitlementId, which is
                        // the sole key column. Its link to entitlementMeta's id rests on matching
                        // values only, because its foreign-key set is empty.
                        HashMap<String, TableInfo.Column> _columnsEntitlementContent = new HashMap<String, TableInfo.Column>(2);
                        _columnsEntitlementContent.put("entitlementId", new TableInfo.Column("entitlementId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEntitlementContent.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        HashSet<TableInfo.ForeignKey> _foreignKeysEntitlementContent = new HashSet<TableInfo.ForeignKey>(0);
                        HashSet<TableInfo.Index> _indicesEntitlementContent = new HashSet<TableInfo.Index>(0);
                        TableInfo _infoEntitlementContent = new TableInfo("entitlementContent", _columnsEntitlementContent, _foreignKeysEntitlementContent, _indicesEntitlementContent);
                        TableInfo _existingEntitlementContent = TableInfo.read(_db, "entitlementContent");
                        if (!_infoEntitlementContent.equals(_existingEntitlementContent)) {
                            return new RoomOpenHelper.ValidationResult(false, "entitlementContent(de.talnolor.data.ticketing.EntitlementContent).\n"
                                    + " Expected:\n" + _infoEntitlementContent + "\n"
                                    + " Found:\n" + _existingEntitlementContent);
                        }
                        // Reached only when both tables match their expected layouts.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "b029b244b96e4c61bddf0af1314a1dae", "fe65eb2c76436acecd0777375f34d465");
        // The callback goes into a configuration that carries the database name from the Room
        // configuration. The factory from that same configuration then builds the open helper that
        // Room uses.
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
        // Both maps are empty because there are no FTS shadow tables and no views, so changes are
        // tracked for the two named tables only.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "entitlementMeta", "entitlementContent");
    }

    @Override
    public final void clearAllTables() {
        // Room's assertNotMainThread check runs before the blocking deletes, checkpoint and VACUUM
        // below.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so the tables are emptied together. If the
            // transaction does not succeed, neither deletion is committed.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `entitlementMeta`");
            _db.execSQL("DELETE FROM `entitlementContent`");
            super.setTransactionSuccessful();
        } finally {
            // This runs whether or not the deletes succeeded. After the transaction ends, a full
            // WAL checkpoint copies pending pages into the main file, and VACUUM then rebuilds it
            // to release the freed space. VACUUM is skipped while an outer transaction is still
            // open, because SQLite cannot vacuum inside a transaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final EntitlementDao entitlementDao() {
        // Double-checked locking: once the field is set, callers skip the lock. The second null
        // check inside the lock stops two threads that both saw null from creating two
        // repositories.
        if (entitlementDao != null) {
            return entitlementDao;
        } else {
            synchronized (this) {
                if (entitlementDao == null) {
                    entitlementDao = new EntitlementsRepository(this);
                }
                return entitlementDao;
            }
        }
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the spec map goes unused and the list is empty.
        return new ArrayList<>(/* empty */);
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No AutoMigrationSpec classes are required, which is consistent with the empty migration
        // list above.
        return new HashSet<>(/* empty */);
    }

    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // EntitlementDao is registered with an empty list, so it requires no type converters.
        _typeConvertersMap.put(EntitlementDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
