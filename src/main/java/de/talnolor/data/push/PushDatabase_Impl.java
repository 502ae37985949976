/*
 * Defines, creates and checks the SQLite schema for four *_abo tables and a push_event table, and
 * hands out the single data-access object. createOpenHelper plugs a Room open-helper delegate into
 * a SQLite open helper. The delegate creates or drops the tables, checks the live schema column by
 * column at open, and forwards create, open and destructive-migration events to registered
 * callbacks. The invalidation tracker watches the same five tables. clearAllTables empties all
 * five in one transaction and then compacts the file. The create statements, the expected columns
 * in onValidateSchema and the identity hash describe one schema and must change together.
 */
package de.talnolor.data.push;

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

import app.core.AboDao;
import app.core.DatabaseUtilsKt;
import app.core.PushAboDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PushDatabase_Impl extends PushDatabase {
    /**
     * Created lazily by getDao and read without a lock on the fast path; volatile makes a fully
     * built instance visible to other threads once it is assigned.
     */
    public volatile PushAboDao _aboDao;

    /**
     * Builds the open helper around a Room delegate for schema version 2; the delegate's hooks run
     * when the file is created, opened, migrated or checked.
     */
    @Override
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The two strings after the delegate are the identity hash and the legacy hash, which Room
        // compares with the value stored in room_master_table to detect a file whose schema no
        // longer matches this code.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            // Creates every table for a new file; IF NOT EXISTS leaves any table that already
            // exists untouched.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Each *_abo table has a TEXT id as its only primary key and ends with the same
                // eleven columns, from status to notifyInitialDelay; only the leading columns
                // differ per table.
                DatabaseUtilsKt.execAllSql(db,
                        "CREATE TABLE IF NOT EXISTS `connection_abo` (`connection` TEXT NOT NULL, `reqParams` TEXT NOT NULL, `id` TEXT NOT NULL, `checksum` TEXT, `checksumAnyDay` TEXT, `isNavigationAbo` INTEGER NOT NULL, `status` TEXT NOT NULL, `selectedWeekdays` TEXT NOT NULL, `partDescription` TEXT, `monitorFlags` TEXT, `endDate` INTEGER, `subscribedChannelIds` TEXT NOT NULL, `noSound` INTEGER NOT NULL, `pauseLimit` INTEGER, `notifyDepartureWithoutRTMin` INTEGER NOT NULL, `notifyLeadTime` INTEGER NOT NULL, `notifyInitialDelay` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `interval_abo` (`reqParams` TEXT NOT NULL, `id` TEXT NOT NULL, `status` TEXT NOT NULL, `selectedWeekdays` TEXT NOT NULL, `partDescription` TEXT, `monitorFlags` TEXT, `endDate` INTEGER, `subscribedChannelIds` TEXT NOT NULL, `noSound` INTEGER NOT NULL, `pauseLimit` INTEGER, `notifyDepartureWithoutRTMin` INTEGER NOT NULL, `notifyLeadTime` INTEGER NOT NULL, `notifyInitialDelay` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `journey_abo` (`journey` TEXT NOT NULL, `id` TEXT NOT NULL, `journeyDepartureLocation` TEXT, `journeyArrivalLocation` TEXT, `journeyDepartureTime` INTEGER, `journeyArrivalTime` INTEGER, `status` TEXT NOT NULL, `selectedWeekdays` TEXT NOT NULL, `partDescription` TEXT, `monitorFlags` TEXT, `endDate` INTEGER, `subscribedChannelIds` TEXT NOT NULL, `noSound` INTEGER NOT NULL, `pauseLimit` INTEGER, `notifyDepartureWithoutRTMin` INTEGER NOT NULL, `notifyLeadTime` INTEGER NOT NULL, `notifyInitialDelay` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `region_abo` (`regionId` INTEGER NOT NULL, `id` TEXT NOT NULL, `regionName` TEXT, `status` TEXT NOT NULL, `selectedWeekdays` TEXT NOT NULL, `partDescription` TEXT, `monitorFlags` TEXT, `endDate` INTEGER, `subscribedChannelIds` TEXT NOT NULL, `noSound` INTEGER NOT NULL, `pauseLimit` INTEGER, `notifyDepartureWithoutRTMin` INTEGER NOT NULL, `notifyLeadTime` INTEGER NOT NULL, `notifyInitialDelay` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows; aboId holds an
                // abo's id as plain text, with no foreign key declared.
                db.execSQL("CREATE TABLE IF NOT EXISTS `push_event` (`aboId` TEXT NOT NULL, `received` INTEGER NOT NULL, `message` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER)");
                // Keeps the identity hash in a single fixed row, which INSERT OR REPLACE
                // overwrites instead of failing; the value must equal the identity hash passed to
                // RoomOpenHelper below.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04c006dda9cbfd884e25d575a0546445')");
            }

            // Removes all five tables during a destructive migration, then tells each registered
            // callback through onDestructiveMigration.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                DatabaseUtilsKt.execAllSql(db,
                        "DROP TABLE IF EXISTS `connection_abo`",
                        "DROP TABLE IF EXISTS `interval_abo`",
                        "DROP TABLE IF EXISTS `journey_abo`",
                        "DROP TABLE IF EXISTS `region_abo`");
                db.execSQL("DROP TABLE IF EXISTS `push_event`");
                // The callback list may be null, so each hook checks it before looping.
                List<? extends RoomDatabase.Callback> _callbacks = PushDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Forwards the creation of a new file to each registered callback.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> _callbacks = PushDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database reference and the invalidation tracker are set up before user
                // callbacks run, so a callback that queries or observes tables finds them ready.
                PushDatabase_Impl.this.mDatabase = db;
                PushDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> _callbacks = PushDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            // Drops full-text-search sync triggers through Room's utility before any migration
            // step runs.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Left empty: nothing is restored after a migration, and the invalidation tracker
            // below lists no shadow tables or views.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Checks the opened file one table at a time, in creation order. The first table whose
            // definition differs ends the check with a failure message that names the table and
            // its entity class and prints the expected and found definitions. Only when all five
            // tables match does it report success.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The map capacity equals the column count, 17 here. The Column arguments are
                // name, SQL type, not-null flag, primary-key position and default value, so id at
                // position 1 is the single key column and every other column has 0.
                final HashMap<String, TableInfo.Column> _columnsConnectionAbo = new HashMap<String, TableInfo.Column>(17);
                _columnsConnectionAbo.put("connection", new TableInfo.Column("connection", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnectionAbo.put("reqParams", new TableInfo.Column("reqParams", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnectionAbo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // checksum and checksumAnyDay pass false for not-null, matching their nullable
                // TEXT columns in the create statement; a flag that disagrees with that statement
                // makes validation fail.
                _columnsConnectionAbo.put("checksum", new TableInfo.Column("checksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnectionAbo.put("checksumAnyDay", new TableInfo.Column("checksumAnyDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnectionAbo.put("isNavigationAbo", new TableInfo.Column("isNavigationAbo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnectionAbo.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnectionAbo.put("selectedWeekdays", new TableInfo.Column("selectedWeekdays", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnectionAbo.put("partDescription", new TableInfo.Column("partDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnectionAbo.put("monitorFlags", new TableInfo.Column("monitorFlags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnectionAbo.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnectionAbo.put("subscribedChannelIds", new TableInfo.Column("subscribedChannelIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnectionAbo.put("noSound", new TableInfo.Column("noSound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnectionAbo.put("pauseLimit", new TableInfo.Column("pauseLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnectionAbo.put("notifyDepartureWithoutRTMin", new TableInfo.Column("notifyDepartureWithoutRTMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnectionAbo.put("notifyLeadTime", new TableInfo.Column("notifyLeadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnectionAbo.put("notifyInitialDelay", new TableInfo.Column("notifyInitialDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indices are declared, so these sets stay empty and the
                // existing table must have none either.
                final HashSet<TableInfo.ForeignKey> _foreignKeysConnectionAbo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesConnectionAbo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoConnectionAbo = new TableInfo("connection_abo", _columnsConnectionAbo, _foreignKeysConnectionAbo, _indicesConnectionAbo);
                // Reads the table's current definition from the opened file for comparison.
                final TableInfo _existingConnectionAbo = TableInfo.read(db, "connection_abo");
                // For example, an existing connection_abo without notifyInitialDelay yields 16
                // columns instead of 17, so the comparison fails and the file is rejected.
                if (!_infoConnectionAbo.equals(_existingConnectionAbo)) {
                    return new RoomOpenHelper.ValidationResult(false, "connection_abo(de.talnolor.data.ConnectionPushAbo).\n"
                            + " Expected:\n" + _infoConnectionAbo + "\n"
                            + " Found:\n" + _existingConnectionAbo);
                }
                // interval_abo has 13 columns: reqParams and id, followed by the eleven shared
                // columns.
                final HashMap<String, TableInfo.Column> _columnsIntervalAbo = new HashMap<String, TableInfo.Column>(13);
                _columnsIntervalAbo.put("reqParams", new TableInfo.Column("reqParams", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIntervalAbo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIntervalAbo.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIntervalAbo.put("selectedWeekdays", new TableInfo.Column("selectedWeekdays", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIntervalAbo.put("partDescription", new TableInfo.Column("partDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIntervalAbo.put("monitorFlags", new TableInfo.Column("monitorFlags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIntervalAbo.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIntervalAbo.put("subscribedChannelIds", new TableInfo.Column("subscribedChannelIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIntervalAbo.put("noSound", new TableInfo.Column("noSound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIntervalAbo.put("pauseLimit", new TableInfo.Column("pauseLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIntervalAbo.put("notifyDepartureWithoutRTMin", new TableInfo.Column("notifyDepartureWithoutRTMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIntervalAbo.put("notifyLeadTime", new TableInfo.Column("notifyLeadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIntervalAbo.put("notifyInitialDelay", new TableInfo.Column("notifyInitialDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIntervalAbo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesIntervalAbo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIntervalAbo = new TableInfo("interval_abo", _columnsIntervalAbo, _foreignKeysIntervalAbo, _indicesIntervalAbo);
                final TableInfo _existingIntervalAbo = TableInfo.read(db, "interval_abo");
                if (!_infoIntervalAbo.equals(_existingIntervalAbo)) {
                    return new RoomOpenHelper.ValidationResult(false, "interval_abo(de.talnolor.data.IntervalPushAbo).\n"
                            + " Expected:\n" + _infoIntervalAbo + "\n"
                            + " Found:\n" + _existingIntervalAbo);
                }
                // journey_abo has 17 columns: journey and id, four nullable departure and arrival
                // columns, then the shared columns.
                final HashMap<String, TableInfo.Column> _columnsJourneyAbo = new HashMap<String, TableInfo.Column>(17);
                _columnsJourneyAbo.put("journey", new TableInfo.Column("journey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJourneyAbo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJourneyAbo.put("journeyDepartureLocation", new TableInfo.Column("journeyDepartureLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJourneyAbo.put("journeyArrivalLocation", new TableInfo.Column("journeyArrivalLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJourneyAbo.put("journeyDepartureTime", new TableInfo.Column("journeyDepartureTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJourneyAbo.put("journeyArrivalTime", new TableInfo.Column("journeyArrivalTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJourneyAbo.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJourneyAbo.put("selectedWeekdays", new TableInfo.Column("selectedWeekdays", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJourneyAbo.put("partDescription", new TableInfo.Column("partDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJourneyAbo.put("monitorFlags", new TableInfo.Column("monitorFlags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJourneyAbo.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJourneyAbo.put("subscribedChannelIds", new TableInfo.Column("subscribedChannelIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJourneyAbo.put("noSound", new TableInfo.Column("noSound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJourneyAbo.put("pauseLimit", new TableInfo.Column("pauseLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJourneyAbo.put("notifyDepartureWithoutRTMin", new TableInfo.Column("notifyDepartureWithoutRTMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJourneyAbo.put("notifyLeadTime", new TableInfo.Column("notifyLeadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJourneyAbo.put("notifyInitialDelay", new TableInfo.Column("notifyInitialDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysJourneyAbo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesJourneyAbo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoJourneyAbo = new TableInfo("journey_abo", _columnsJourneyAbo, _foreignKeysJourneyAbo, _indicesJourneyAbo);
                final TableInfo _existingJourneyAbo = TableInfo.read(db, "journey_abo");
                if (!_infoJourneyAbo.equals(_existingJourneyAbo)) {
                    return new RoomOpenHelper.ValidationResult(false, "journey_abo(de.talnolor.data.JourneyPushAbo).\n"
                            + " Expected:\n" + _infoJourneyAbo + "\n"
                            + " Found:\n" + _existingJourneyAbo);
                }
                // region_abo has 14 columns, with regionId as a required INTEGER and regionName as
                // nullable TEXT ahead of the shared columns.
                final HashMap<String, TableInfo.Column> _columnsRegionAbo = new HashMap<String, TableInfo.Column>(14);
                _columnsRegionAbo.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionAbo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionAbo.put("regionName", new TableInfo.Column("regionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionAbo.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionAbo.put("selectedWeekdays", new TableInfo.Column("selectedWeekdays", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionAbo.put("partDescription", new TableInfo.Column("partDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionAbo.put("monitorFlags", new TableInfo.Column("monitorFlags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionAbo.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionAbo.put("subscribedChannelIds", new TableInfo.Column("subscribedChannelIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionAbo.put("noSound", new TableInfo.Column("noSound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionAbo.put("pauseLimit", new TableInfo.Column("pauseLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionAbo.put("notifyDepartureWithoutRTMin", new TableInfo.Column("notifyDepartureWithoutRTMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionAbo.put("notifyLeadTime", new TableInfo.Column("notifyLeadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionAbo.put("notifyInitialDelay", new TableInfo.Column("notifyInitialDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRegionAbo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRegionAbo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRegionAbo = new TableInfo("region_abo", _columnsRegionAbo, _foreignKeysRegionAbo, _indicesRegionAbo);
                final TableInfo _existingRegionAbo = TableInfo.read(db, "region_abo");
                if (!_infoRegionAbo.equals(_existingRegionAbo)) {
                    return new RoomOpenHelper.ValidationResult(false, "region_abo(de.talnolor.data.RegionPushAbo).\n"
                            + " Expected:\n" + _infoRegionAbo + "\n"
                            + " Found:\n" + _existingRegionAbo);
                }
                // push_event is checked last; its id is the INTEGER key at position 1, and
                // timestamp is its only nullable column.
                final HashMap<String, TableInfo.Column> _columnsPushEvent = new HashMap<String, TableInfo.Column>(5);
                _columnsPushEvent.put("aboId", new TableInfo.Column("aboId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushEvent.put("received", new TableInfo.Column("received", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushEvent.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushEvent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPushEvent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPushEvent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPushEvent = new TableInfo("push_event", _columnsPushEvent, _foreignKeysPushEvent, _indicesPushEvent);
                final TableInfo _existingPushEvent = TableInfo.read(db, "push_event");
                if (!_infoPushEvent.equals(_existingPushEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "push_event(de.talnolor.data.PushEvent).\n"
                            + " Expected:\n" + _infoPushEvent + "\n"
                            + " Found:\n" + _existingPushEvent);
                }
                // Reached only when all five tables matched their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "04c006dda9cbfd884e25d575a0546445", "517b8ad39dafcbd1f9a6607a45c4c729");
        // The helper opens the file named in the Room configuration and routes every lifecycle
        // event to the callback built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory comes from the configuration, so the SQLite implementation is whichever one
        // the database builder supplied.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists the five tables whose writes are tracked so that observers of query results are
     * notified; the empty maps mean there are no full-text-search shadow tables and no views.
     */
    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "connection_abo", "interval_abo", "journey_abo", "region_abo", "push_event");
    }

    @Override
    public final void clearAllTables() {
        // Blocks on disk work, so Room rejects the call on the main thread unless main-thread
        // queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The five deletes commit together; if one throws, setTransactionSuccessful is skipped
            // and endTransaction rolls all of them back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `connection_abo`");
            _db.execSQL("DELETE FROM `interval_abo`");
            _db.execSQL("DELETE FROM `journey_abo`");
            _db.execSQL("DELETE FROM `region_abo`");
            _db.execSQL("DELETE FROM `push_event`");
            super.setTransactionSuccessful();
        } finally {
            // Sits in finally so the transaction is always closed, even when a delete throws.
            super.endTransaction();
            // A full checkpoint copies write-ahead-log pages into the main file, so the VACUUM
            // that follows can reclaim the space the deletes freed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the step is skipped when this call ran
            // within an outer transaction that is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lists only AboDao, with an empty converter list, so the builder needs no type converter
     * classes.
     */
    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AboDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Returns an empty set because this database declares no auto-migration specs.
     */
    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Returns no auto-migrations, whatever spec instances are passed in.
     */
    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    /**
     * Returns the AboDao type but creates a PushAboDao, at most once per database instance.
     */
    @Override
    public final AboDao getDao() {
        if (_aboDao != null) {
            return _aboDao;
        } else {
            // Double-checked locking: the unlocked read above returns an existing DAO cheaply, and
            // the second null check inside the lock keeps two racing threads from each creating an
            // instance.
            synchronized(this) {
                if(_aboDao == null) {
                    _aboDao = new PushAboDao(this);
                }
                return _aboDao;
            }
        }
    }
}
