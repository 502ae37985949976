/*
 * Stores four kinds of abo (connection, interval, journey and region), each in its own table,
 * together with the push_event rows that point at them through aboId, in a Room database. AboDao
 * declares the queries, and two of its methods have bodies that combine other members:
 * observeAllAbos and deleteAll. PushAboDao implements the rest with hand-bound SQLite statements,
 * reusable prepared statements kept in fields, and cursors mapped column by column through
 * Converters and DataConverters. The observing methods return Flows that run their query again
 * whenever push_event or the abo table changes, and they load each abo's events with a separate
 * query. Operations that span several tables open one outer transaction, so the per-table calls
 * inside it, each with its own nested transaction, commit or roll back together.
 */
package app.core

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.Transaction
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import de.talnolor.data.Connection
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.MyCalendar
import de.talnolor.data.PushEvent
import de.talnolor.data.RegionPushAbo
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map


/**
 * The Room-facing contract for the abo tables and push_event. Each annotation gives the SQL for
 * its method. observeAllAbos and deleteAll are built from other members, and PushAboDao overrides
 * the abstract methods with its own statements. When a query changes, the annotation here and the
 * matching override must change together, because the override's SQL is the one that actually
 * runs.
 */
@Dao
abstract class AboDao : PushAboStore {

    /**
     * Merges four flows into one list: connection abos first, then interval, journey and region.
     * combine emits nothing until every source has emitted once. After that it emits the whole
     * concatenation again whenever any one source emits. All four sources watch push_event, so a
     * single event change can re-run several sources and produce several emissions in a row.
     */
    override fun observeAllAbos(): Flow<List<AboWithEvents>> {
        // The lambda's parameters take the sources in argument order. Reordering the sources here
        // also reorders the merged list.
        return combine(
            observeAbosWithEvents(),
            observeIntervalAbos2(),
            observeJourneyAbos2(),
            observeRegionAbos()
        ) { connectionAbos, intervalAbos, journeyAbos, regionAbos ->
            // Merge all abo kinds into one list
            connectionAbos + intervalAbos + journeyAbos + regionAbos
        }
    }

    /**
     * Emits the journey abo with this id and its events, or null when no row matches. PushAboDao
     * replaces this method with observeWithEvents and maps the resulting list to its first
     * element. IS is used instead of =, so a NULL id can also match a NULL column.
     */
    @Transaction
    @Query("SELECT * FROM journey_abo WHERE id IS :id LIMIT 1")
    abstract override fun observeJourneyAbo(id: String): Flow<JourneyAboWithEvents?>

    /**
     * Clears every abo table and then every push event. PushAboDao overrides this method and wraps
     * the super call in one more transaction, so if any step throws, all five deletes roll back
     * together and no partial clear remains.
     */
    @Transaction
    override fun deleteAll() {
        clearConnectionAbos()
        // deleteStaleEvents removes every push_event row, not only old ones. As a result, no event
        // is left pointing at an abo that the surrounding clears removed.
        deleteStaleEvents()
        clearIntervalAbos()
        clearJourneyAbos()
        clearRegionAbos()
    }

    /**
     * Writes each interval abo and replaces any row with the same primary key. The PushAboDao
     * override instead inserts the list through its interval insertion adapter inside one
     * transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override suspend fun updateAbos(abos: ArrayList<IntervalPushAbo>)

    /**
     * Despite its name, this removes push events, not abos: every push_event row whose aboId is in
     * ids. Ids that have no events match nothing, and the abo rows themselves are left untouched.
     */
    @Query("DELETE FROM push_event WHERE aboId IN (:ids)")
    abstract override suspend fun deleteByIds(ids: List<String>)

    /**
     * This and the three clears below have no WHERE clause, so each one empties its whole table.
     * Clearing an abo table does not touch push_event, so the removed abos' events remain until
     * deleteStaleEvents runs.
     */
    @Query("DELETE FROM connection_abo")
    abstract fun clearConnectionAbos()

    /**
     * Empties interval_abo only. The events of the removed interval abos stay in push_event.
     */
    @Query("DELETE FROM interval_abo")
    abstract fun clearIntervalAbos()

    /**
     * Empties journey_abo only. The events of the removed journey abos stay in push_event.
     */
    @Query("DELETE FROM journey_abo")
    abstract fun clearJourneyAbos()

    /**
     * Empties region_abo only. The events of the removed region abos stay in push_event.
     */
    @Query("DELETE FROM region_abo")
    abstract fun clearRegionAbos()

    /**
     * Deletes all push events.
     */
    @Query("DELETE FROM push_event")
    abstract fun deleteStaleEvents()

    /**
     * EXISTS returns 1 when push_event has at least one row and 0 otherwise, so an empty table
     * gives false.
     */
    @Query("SELECT EXISTS(SELECT id FROM push_event LIMIT 1)")
    abstract override fun hasPushEvents(): Boolean

    /**
     * MAX over zero rows still returns one row, holding NULL. So an abo with no events yields a
     * null timestamp rather than an empty cursor. With IS, a null aboId matches events whose aboId
     * is NULL.
     */
    @Query("SELECT MAX(timestamp) FROM push_event WHERE aboId IS :aboId")
    abstract override suspend fun getLatestEventTimestamp(aboId: String?): MyCalendar?

    @Query("UPDATE interval_abo SET subscribedChannelIds = :channelIds WHERE id IS :id")
    abstract suspend fun updateChannelIds(id: String?, channelIds: List<String>)

    /**
     * Returns all interval abos whose subscribedChannelIds match the given LIKE pattern.
     */
    @Query("SELECT * FROM interval_abo WHERE subscribedChannelIds LIKE :alias")
    abstract override suspend fun findIntervalAbosByChannel(alias: String?): List<IntervalPushAbo>

    /**
     * Emits the interval abo with this id and its events, or null. The PushAboDao override always
     * binds one value, so the single placeholder in its query is always filled.
     */
    @Transaction
    @Query("SELECT * FROM interval_abo WHERE id IS :id LIMIT 1")
    abstract override fun observeIntervalAbo(id: String?): Flow<IntervalAboWithEvents?>
}


/**
 * The push database's DAO: the queries and updates of [AboDao] on the Room database.
 */
class PushAboDao(
  __db: RoomDatabase,
) : AboDao() {

  // ---- part from PushAboDao.2.kt
  val __db: RoomDatabase

  /**
   * Prepared statements reused across calls. Each method acquires one, binds its arguments,
   * executes it and releases it in a finally block. Room's SharedSQLiteStatement hands back its
   * cached compiled statement when that statement is free, and compiles a fresh one when it is in
   * use. This one deletes a connection abo by id, and delete() tries it first.
   */
  val __preparedStmtOfDeleteConnectionAbo: SharedSQLiteStatement

  /**
   * Deletes the interval abo whose id IS the bound value. delete() tries it second, only after the
   * connection delete removed no row.
   */
  val __preparedStmtOfDeleteIntervalAbo: SharedSQLiteStatement

  /**
   * Deletes the journey abo whose id IS the bound value. delete() tries it third.
   */
  val __preparedStmtOfDeleteJourneyAbo: SharedSQLiteStatement

  /**
   * Deletes the region abo whose id IS the bound value. delete() tries it last, and its row count
   * is not checked.
   */
  val __preparedStmtOfDeleteRegionAbo: SharedSQLiteStatement

  /**
   * Fixed SQL with no placeholders that empties interval_abo. It backs clearIntervalAbos.
   */
  val __preparedStmtOfClearIntervalAbos: SharedSQLiteStatement

  /**
   * Fixed SQL that empties journey_abo. It backs clearJourneyAbos.
   */
  val __preparedStmtOfClearJourneyAbos: SharedSQLiteStatement

  /**
   * Fixed SQL that empties region_abo. It backs clearRegionAbos.
   */
  val __preparedStmtOfClearRegionAbos: SharedSQLiteStatement

  /**
   * Deletes every event whose aboId IS the bound value. delete() runs it before any abo row is
   * removed.
   */
  val __preparedStmtOfDeleteEventsForAbo: SharedSQLiteStatement

  /**
   * Fixed SQL that empties connection_abo. It backs clearConnectionAbos, which deleteAll calls
   * first.
   */
  val __preparedStmtOfClearConnectionAbos: SharedSQLiteStatement

  init {
    // The property is assigned here. The property initializers further down read the constructor
    // parameter of the same name, not this property.
    this.__db = __db
    this.__preparedStmtOfDeleteConnectionAbo = object : SharedSQLiteStatement (__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM connection_abo WHERE id IS ?"
        return _query
      }
    }

    this.__preparedStmtOfDeleteIntervalAbo = object : SharedSQLiteStatement (__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM interval_abo WHERE id IS ?"
        return _query
      }
    }

    this.__preparedStmtOfDeleteJourneyAbo = object : SharedSQLiteStatement (__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM journey_abo WHERE id IS ?"
        return _query
      }
    }

    this.__preparedStmtOfDeleteRegionAbo = object : SharedSQLiteStatement (__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM region_abo WHERE id IS ?"
        return _query
      }
    }

    this.__preparedStmtOfClearIntervalAbos = object : SharedSQLiteStatement (__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM interval_abo"
        return _query
      }
    }

    this.__preparedStmtOfClearJourneyAbos = object : SharedSQLiteStatement (__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM journey_abo"
        return _query
      }
    }

    this.__preparedStmtOfClearRegionAbos = object : SharedSQLiteStatement (__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM region_abo"
        return _query
      }
    }

    this.__preparedStmtOfDeleteEventsForAbo = object : SharedSQLiteStatement (__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM push_event WHERE aboId IS ?"
        return _query
      }
    }

    this.__preparedStmtOfClearConnectionAbos = object : SharedSQLiteStatement (__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM connection_abo"
        return _query
      }
    }
  }

  /**
   * The pattern shared by the prepared-statement methods: assert, acquire, run the statement in
   * its own transaction, and release it in the outer finally so it is returned even if execution
   * throws. When this runs inside another transaction, as from deleteAll, the begin/end pair
   * nests. Ending a nested transaction without setTransactionSuccessful makes the outer one roll
   * back.
   */
  public override fun clearConnectionAbos() {
    // Room throws here if the current call is inside a suspending transaction, where it does not
    // allow blocking DAO calls.
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearConnectionAbos.acquire()
    try {
      __db.beginTransaction()
      try {
        // The row count is discarded, so emptying an already empty table is not an error.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfClearConnectionAbos.release(_stmt)
    }
  }

  /**
   * Same flow as clearConnectionAbos, but on interval_abo. Events of the removed abos stay in
   * push_event.
   */
  public override fun clearIntervalAbos() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearIntervalAbos.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfClearIntervalAbos.release(_stmt)
    }
  }

  /**
   * Same flow as clearConnectionAbos, but on journey_abo. Events of the removed abos stay in
   * push_event.
   */
  public override fun clearJourneyAbos() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearJourneyAbos.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfClearJourneyAbos.release(_stmt)
    }
  }

  /**
   * Same flow as clearConnectionAbos, but on region_abo. Events of the removed abos stay in
   * push_event.
   */
  public override fun clearRegionAbos() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearRegionAbos.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfClearRegionAbos.release(_stmt)
    }
  }

  /**
   * Reports whether connection_abo has a row with this id. RoomSQLiteQuery.acquire takes a pooled
   * query object sized for one argument, and the finally block must release it. A null id binds
   * NULL, and id IS NULL matches only rows whose id column is NULL.
   */
  public fun hasConnectionAbo(id: String?): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT id FROM connection_abo WHERE id IS ? LIMIT 1)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Boolean
      // An EXISTS query always yields exactly one row, so the else branch is reached only if the
      // cursor comes back empty. The value 1 maps to true and 0 to false.
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        _result = false
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same as hasConnectionAbo, but on interval_abo. hasAbo calls it second.
   */
  public fun hasIntervalAbo(id: String?): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT id FROM interval_abo WHERE id IS ? LIMIT 1)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Boolean
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        _result = false
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same as hasConnectionAbo, but on journey_abo. hasAbo calls it third.
   */
  public fun hasJourneyAbo(id: String?): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT id FROM journey_abo WHERE id IS ? LIMIT 1)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Boolean
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        _result = false
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same as hasConnectionAbo, but on region_abo. hasAbo calls it last, only after the other three
   * found nothing.
   */
  public fun hasRegionAbo(id: String?): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT id FROM region_abo WHERE id IS ? LIMIT 1)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Boolean
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        _result = false
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the number of rows executeUpdateDelete removed. delete() reads 0 as "not in this
   * table" and moves on to the next table.
   */
  public fun deleteConnectionAbo(id: String?): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteConnectionAbo.acquire()
    var _argIndex: Int = 1
    if (id == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, id)
    }
    try {
      __db.beginTransaction()
      try {
        // The count is read inside the inner try and returned from there. Both finally blocks
        // still run, so the transaction ends and the statement is released before the value
        // reaches the caller.
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteConnectionAbo.release(_stmt)
    }
  }

  /**
   * Removes every event of one abo and returns nothing. A null aboId deletes the events whose
   * aboId is NULL.
   */
  public fun deleteEventsForAbo(aboId: String?) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteEventsForAbo.acquire()
    var _argIndex: Int = 1
    if (aboId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, aboId)
    }
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteEventsForAbo.release(_stmt)
    }
  }

  /**
   * Same as deleteConnectionAbo, but on interval_abo. Its count decides whether delete() goes on
   * to journey_abo.
   */
  public fun deleteIntervalAbo(id: String?): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteIntervalAbo.acquire()
    var _argIndex: Int = 1
    if (id == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, id)
    }
    try {
      __db.beginTransaction()
      try {
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteIntervalAbo.release(_stmt)
    }
  }

  /**
   * Same as deleteConnectionAbo, but on journey_abo. Its count decides whether delete() goes on to
   * region_abo.
   */
  public fun deleteJourneyAbo(id: String?): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteJourneyAbo.acquire()
    var _argIndex: Int = 1
    if (id == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, id)
    }
    try {
      __db.beginTransaction()
      try {
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteJourneyAbo.release(_stmt)
    }
  }

  /**
   * Same as deleteConnectionAbo, but on region_abo. delete() ignores the count it returns.
   */
  public fun deleteRegionAbo(id: String?): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteRegionAbo.acquire()
    var _argIndex: Int = 1
    if (id == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, id)
    }
    try {
      __db.beginTransaction()
      try {
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteRegionAbo.release(_stmt)
    }
  }

  /**
   * Reads one connection abo by id, or returns null when no row matches. Column indexes are
   * resolved by name before any row is read, so a missing column throws at once. The constructor
   * receives the decoded connection and request params, and every other field is assigned
   * afterwards.
   */
  public fun getConnectionAbo(id: String?): ConnectionPushAbo? {
    val _sql: String = "SELECT * FROM connection_abo WHERE id IS ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfConnection: Int = getColumnIndexOrThrow(_cursor, "connection")
      val _cursorIndexOfReqParams: Int = getColumnIndexOrThrow(_cursor, "reqParams")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfChecksum: Int = getColumnIndexOrThrow(_cursor, "checksum")
      val _cursorIndexOfChecksumAnyDay: Int = getColumnIndexOrThrow(_cursor, "checksumAnyDay")
      val _cursorIndexOfIsNavigationAbo: Int = getColumnIndexOrThrow(_cursor, "isNavigationAbo")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfSelectedWeekdays: Int = getColumnIndexOrThrow(_cursor, "selectedWeekdays")
      val _cursorIndexOfPartDescription: Int = getColumnIndexOrThrow(_cursor, "partDescription")
      val _cursorIndexOfMonitorFlags: Int = getColumnIndexOrThrow(_cursor, "monitorFlags")
      val _cursorIndexOfEndDate: Int = getColumnIndexOrThrow(_cursor, "endDate")
      val _cursorIndexOfSubscribedChannelIds: Int = getColumnIndexOrThrow(_cursor, "subscribedChannelIds")
      val _cursorIndexOfNoSound: Int = getColumnIndexOrThrow(_cursor, "noSound")
      val _cursorIndexOfPauseLimit: Int = getColumnIndexOrThrow(_cursor, "pauseLimit")
      val _cursorIndexOfNotifyDepartureWithoutRTMin: Int = getColumnIndexOrThrow(_cursor,
          "notifyDepartureWithoutRTMin")
      val _cursorIndexOfNotifyLeadTime: Int = getColumnIndexOrThrow(_cursor, "notifyLeadTime")
      val _cursorIndexOfNotifyInitialDelay: Int = getColumnIndexOrThrow(_cursor, "notifyInitialDelay")
      val _result: ConnectionPushAbo?
      if (_cursor.moveToFirst()) {
        val _tmpConnection: Connection?
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfConnection)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfConnection)
        }
        // A NULL column reaches the converter as null, and the converter decides what that
        // becomes.
        _tmpConnection = DataConverters.connectionFromString(_tmp)
        val _tmpReqParams: RequestParams3?
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfReqParams)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfReqParams)
        }
        _tmpReqParams = DataConverters.connectionRequestParamsFromString(_tmp_1)
        _result = ConnectionPushAbo(_tmpConnection, _tmpReqParams)
        val _tmpId: String?
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId)
        }
        // A NULL id column throws NullPointerException here because of !!. Every abo read by this
        // class must have an id.
        _result.id = _tmpId!!
        val _tmpChecksum: String?
        if (_cursor.isNull(_cursorIndexOfChecksum)) {
          _tmpChecksum = null
        } else {
          _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum)
        }
        _result.checksum = _tmpChecksum
        val _tmpChecksumAnyDay: String?
        if (_cursor.isNull(_cursorIndexOfChecksumAnyDay)) {
          _tmpChecksumAnyDay = null
        } else {
          _tmpChecksumAnyDay = _cursor.getString(_cursorIndexOfChecksumAnyDay)
        }
        _result.checksumAnyDay = _tmpChecksumAnyDay
        val _tmpIsNavigationAbo: Boolean
        val _tmp_2: Int
        // Boolean columns are stored as integers: any non-zero value reads as true and 0 as false.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNavigationAbo)
        _tmpIsNavigationAbo = _tmp_2 != 0
        _result.isNavigationAbo = _tmpIsNavigationAbo
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStatus)
        }
        val _tmpStatus = Converters.statusFromString(_tmp_3)
        _result.status = _tmpStatus
        val _tmp_4: String?
        if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSelectedWeekdays)
        }
        val _tmpSelectedWeekdays = Converters.weekdaysFromString(_tmp_4)
        _result.selectedWeekdays = _tmpSelectedWeekdays
        val _tmpPartDescription: String?
        if (_cursor.isNull(_cursorIndexOfPartDescription)) {
          _tmpPartDescription = null
        } else {
          _tmpPartDescription = _cursor.getString(_cursorIndexOfPartDescription)
        }
        _result.partDescription = _tmpPartDescription
        val _tmp_5: String?
        if (_cursor.isNull(_cursorIndexOfMonitorFlags)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfMonitorFlags)
        }
        val _tmpMonitorFlags = Converters.stringListFromString(_tmp_5)
        _result.monitorFlags = _tmpMonitorFlags
        val _tmp_6: Long?
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfEndDate)
        }
        // endDate is stored as a Long and turned into a MyCalendar by myCalendarFromTimestamp. A
        // NULL column is passed to the converter as null.
        val _tmpEndDate = DataConverters.myCalendarFromTimestamp(_tmp_6)
        _result.endDate = _tmpEndDate
        val _tmp_7: String?
        if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfSubscribedChannelIds)
        }
        val _tmpSubscribedChannelIds = Converters.stringListFromString(_tmp_7)
        _result.subscribedChannelIds = _tmpSubscribedChannelIds
        val _tmpNoSound: Boolean
        val _tmp_8: Int
        _tmp_8 = _cursor.getInt(_cursorIndexOfNoSound)
        _tmpNoSound = _tmp_8 != 0
        _result.noSound = _tmpNoSound
        val _tmp_9: Long?
        if (_cursor.isNull(_cursorIndexOfPauseLimit)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfPauseLimit)
        }
        val _tmpPauseLimit = DataConverters.myCalendarFromTimestamp(_tmp_9)
        _result.pauseLimit = _tmpPauseLimit
        val _tmpNotifyDepartureWithoutRTMin: Int
        // The three notify columns are read with plain getInt and no isNull check, unlike the
        // nullable columns above.
        _tmpNotifyDepartureWithoutRTMin = _cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin)
        _result.notifyDepartureWithoutRTMin = _tmpNotifyDepartureWithoutRTMin
        val _tmpNotifyLeadTime: Int
        _tmpNotifyLeadTime = _cursor.getInt(_cursorIndexOfNotifyLeadTime)
        _result.notifyLeadTime = _tmpNotifyLeadTime
        val _tmpNotifyInitialDelay: Int
        _tmpNotifyInitialDelay = _cursor.getInt(_cursorIndexOfNotifyInitialDelay)
        _result.notifyInitialDelay = _tmpNotifyInitialDelay
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns every id in connection_abo in the order SQLite yields them, with the list presized to
   * the cursor count. A NULL id is kept as a null element, not skipped.
   */
  public fun getConnectionAboIds(): ArrayList<String?> {
    val _sql: String = "SELECT id FROM connection_abo"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: ArrayList<String?> = ArrayList<String?>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: String?
        if (_cursor.isNull(0)) {
          _item = null
        } else {
          _item = _cursor.getString(0)
        }
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  // Collects the ids of all abo kinds within one transaction.
  public override fun getAllAboIds(): ArrayList<String?> {
    // Each get*AboIds call runs its own query. The outer transaction makes the four reads see one
    // state of the database.
    var _result: ArrayList<String?>
    __db.beginTransaction()
    try {
      var ids: ArrayList<String?> = getConnectionAboIds()
      // concat appends its argument to the receiver and returns the receiver, so each step puts
      // the newer table's ids in front. Example: connection [c1], interval [i1, i2], journey []
      // and region [r1]. The steps give [i1, i2, c1], then [i1, i2, c1] again, then [r1, i1, i2,
      // c1]. Region ids end up first and connection ids last.
      ids = getIntervalAboIds().concat(ids)
      ids = getJourneyAboIds().concat(ids)
      ids = getRegionAboIds().concat(ids)
      _result = ids
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
    return _result
  }

  /**
   * Returns the first connection abo whose subscribedChannelIds text matches channelId as a LIKE
   * pattern, or null if none does. Only the first matching row is mapped. The caller supplies any
   * % wildcards. The query runs through CoroutinesRoom.execute without a transaction.
   */
  public suspend fun findAbosBySubscribedChannel(channelId: String?):
      ConnectionPushAbo? {
    val _sql: String =
        "SELECT * FROM connection_abo WHERE subscribedChannelIds LIKE ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (channelId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, channelId)
    }
    // The signal is handed to CoroutinesRoom.execute, which cancels it when the calling coroutine
    // is cancelled.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // false means Room does not open a transaction around the callable. The callable also opens
    // none itself.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ConnectionPushAbo?> {
      public override fun call(): ConnectionPushAbo? {
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfConnection: Int = getColumnIndexOrThrow(_cursor, "connection")
          val _cursorIndexOfReqParams: Int = getColumnIndexOrThrow(_cursor, "reqParams")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfChecksum: Int = getColumnIndexOrThrow(_cursor, "checksum")
          val _cursorIndexOfChecksumAnyDay: Int = getColumnIndexOrThrow(_cursor, "checksumAnyDay")
          val _cursorIndexOfIsNavigationAbo: Int = getColumnIndexOrThrow(_cursor,
              "isNavigationAbo")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfSelectedWeekdays: Int = getColumnIndexOrThrow(_cursor,
              "selectedWeekdays")
          val _cursorIndexOfPartDescription: Int = getColumnIndexOrThrow(_cursor,
              "partDescription")
          val _cursorIndexOfMonitorFlags: Int = getColumnIndexOrThrow(_cursor, "monitorFlags")
          val _cursorIndexOfEndDate: Int = getColumnIndexOrThrow(_cursor, "endDate")
          val _cursorIndexOfSubscribedChannelIds: Int = getColumnIndexOrThrow(_cursor,
              "subscribedChannelIds")
          val _cursorIndexOfNoSound: Int = getColumnIndexOrThrow(_cursor, "noSound")
          val _cursorIndexOfPauseLimit: Int = getColumnIndexOrThrow(_cursor, "pauseLimit")
          val _cursorIndexOfNotifyDepartureWithoutRTMin: Int =
              getColumnIndexOrThrow(_cursor, "notifyDepartureWithoutRTMin")
          val _cursorIndexOfNotifyLeadTime: Int = getColumnIndexOrThrow(_cursor, "notifyLeadTime")
          val _cursorIndexOfNotifyInitialDelay: Int = getColumnIndexOrThrow(_cursor,
              "notifyInitialDelay")
          val _result: ConnectionPushAbo?
          if (_cursor.moveToFirst()) {
            val _tmpConnection: Connection?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfConnection)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfConnection)
            }
            _tmpConnection = DataConverters.connectionFromString(_tmp)
            val _tmpReqParams: RequestParams3?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfReqParams)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfReqParams)
            }
            _tmpReqParams = DataConverters.connectionRequestParamsFromString(_tmp_1)
            _result = ConnectionPushAbo(_tmpConnection, _tmpReqParams)
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            _result.id = _tmpId!!
            val _tmpChecksum: String?
            if (_cursor.isNull(_cursorIndexOfChecksum)) {
              _tmpChecksum = null
            } else {
              _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum)
            }
            _result.checksum = _tmpChecksum
            val _tmpChecksumAnyDay: String?
            if (_cursor.isNull(_cursorIndexOfChecksumAnyDay)) {
              _tmpChecksumAnyDay = null
            } else {
              _tmpChecksumAnyDay = _cursor.getString(_cursorIndexOfChecksumAnyDay)
            }
            _result.checksumAnyDay = _tmpChecksumAnyDay
            val _tmpIsNavigationAbo: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNavigationAbo)
            _tmpIsNavigationAbo = _tmp_2 != 0
            _result.isNavigationAbo = _tmpIsNavigationAbo
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus)
            }
            val _tmpStatus = Converters.statusFromString(_tmp_3)
            _result.status = _tmpStatus
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSelectedWeekdays)
            }
            val _tmpSelectedWeekdays = Converters.weekdaysFromString(_tmp_4)
            _result.selectedWeekdays = _tmpSelectedWeekdays
            val _tmpPartDescription: String?
            if (_cursor.isNull(_cursorIndexOfPartDescription)) {
              _tmpPartDescription = null
            } else {
              _tmpPartDescription = _cursor.getString(_cursorIndexOfPartDescription)
            }
            _result.partDescription = _tmpPartDescription
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfMonitorFlags)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfMonitorFlags)
            }
            val _tmpMonitorFlags = Converters.stringListFromString(_tmp_5)
            _result.monitorFlags = _tmpMonitorFlags
            val _tmp_6: Long?
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfEndDate)
            }
            val _tmpEndDate = DataConverters.myCalendarFromTimestamp(_tmp_6)
            _result.endDate = _tmpEndDate
            val _tmp_7: String?
            if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSubscribedChannelIds)
            }
            val _tmpSubscribedChannelIds = Converters.stringListFromString(_tmp_7)
            _result.subscribedChannelIds = _tmpSubscribedChannelIds
            val _tmpNoSound: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(_cursorIndexOfNoSound)
            _tmpNoSound = _tmp_8 != 0
            _result.noSound = _tmpNoSound
            val _tmp_9: Long?
            if (_cursor.isNull(_cursorIndexOfPauseLimit)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfPauseLimit)
            }
            val _tmpPauseLimit = DataConverters.myCalendarFromTimestamp(_tmp_9)
            _result.pauseLimit = _tmpPauseLimit
            val _tmpNotifyDepartureWithoutRTMin: Int
            _tmpNotifyDepartureWithoutRTMin =
                _cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin)
            _result.notifyDepartureWithoutRTMin = _tmpNotifyDepartureWithoutRTMin
            val _tmpNotifyLeadTime: Int
            _tmpNotifyLeadTime = _cursor.getInt(_cursorIndexOfNotifyLeadTime)
            _result.notifyLeadTime = _tmpNotifyLeadTime
            val _tmpNotifyInitialDelay: Int
            _tmpNotifyInitialDelay = _cursor.getInt(_cursorIndexOfNotifyInitialDelay)
            _result.notifyInitialDelay = _tmpNotifyInitialDelay
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // call() closes only the cursor, so the pooled query is released when the callable object is
      // finalized.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * A flow of every connection abo ordered by id, each paired with its push events. createFlow
   * runs the callable again whenever push_event or connection_abo is invalidated, so one new event
   * causes the whole list to be emitted again. The query object is acquired once and reused for
   * every run.
   */
  public override fun observeAbosWithEvents(): Flow<List<ConnectionAboWithEvents>> {
    val _sql: String = "SELECT * FROM connection_abo ORDER BY id"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, true, arrayOf("push_event", "connection_abo"),
        object : Callable<List<ConnectionAboWithEvents>> {
      public override fun call(): List<ConnectionAboWithEvents> {
        // The callable opens its own transaction, so the abo rows and the per-abo event queries
        // all read the same state.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true, null)
          try {
            val _cursorIndexOfConnection: Int = getColumnIndexOrThrow(_cursor, "connection")
            val _cursorIndexOfReqParams: Int = getColumnIndexOrThrow(_cursor, "reqParams")
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfChecksum: Int = getColumnIndexOrThrow(_cursor, "checksum")
            val _cursorIndexOfChecksumAnyDay: Int = getColumnIndexOrThrow(_cursor, "checksumAnyDay")
            val _cursorIndexOfIsNavigationAbo: Int = getColumnIndexOrThrow(_cursor,
                "isNavigationAbo")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
            val _cursorIndexOfSelectedWeekdays: Int = getColumnIndexOrThrow(_cursor,
                "selectedWeekdays")
            val _cursorIndexOfPartDescription: Int = getColumnIndexOrThrow(_cursor,
                "partDescription")
            val _cursorIndexOfMonitorFlags: Int = getColumnIndexOrThrow(_cursor, "monitorFlags")
            val _cursorIndexOfEndDate: Int = getColumnIndexOrThrow(_cursor, "endDate")
            val _cursorIndexOfSubscribedChannelIds: Int = getColumnIndexOrThrow(_cursor,
                "subscribedChannelIds")
            val _cursorIndexOfNoSound: Int = getColumnIndexOrThrow(_cursor, "noSound")
            val _cursorIndexOfPauseLimit: Int = getColumnIndexOrThrow(_cursor, "pauseLimit")
            val _cursorIndexOfNotifyDepartureWithoutRTMin: Int =
                getColumnIndexOrThrow(_cursor, "notifyDepartureWithoutRTMin")
            val _cursorIndexOfNotifyLeadTime: Int = getColumnIndexOrThrow(_cursor, "notifyLeadTime")
            val _cursorIndexOfNotifyInitialDelay: Int = getColumnIndexOrThrow(_cursor,
                "notifyInitialDelay")
            // Keys are abo ids. Each value starts as an empty list and is filled by
            // loadEventsForAbos before the second pass builds the rows.
            val _collectionEvents: ArrayMap<String, ArrayList<PushEvent>> = ArrayMap<String, ArrayList<PushEvent>>()
            while (_cursor.moveToNext()) {
              val _key: String?
              _key = if (_cursor.isNull(_cursorIndexOfId)) {
                null
              } else {
                _cursor.getString(_cursorIndexOfId)
              }
              // A NULL id is never added as a key, and a repeated id keeps the list created for
              // its first occurrence.
              if (_key != null && !_collectionEvents.containsKey(_key)) {
                _collectionEvents.put(_key, ArrayList<PushEvent>())
              }
            }
            // moveToPosition(-1) moves the cursor to before the first row, so the second
            // moveToNext loop visits every row again.
            _cursor.moveToPosition(-1)
            // Runs one getEventsForAbo query per key. With 20 abos, each emission costs 21
            // queries: this one plus 20 event queries.
            loadEventsForAbos(_collectionEvents)
            val _result: ArrayList<ConnectionAboWithEvents> = ArrayList<ConnectionAboWithEvents>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: ConnectionAboWithEvents
              val _tmpConnection: Connection?
              val _tmp: String?
              if (_cursor.isNull(_cursorIndexOfConnection)) {
                _tmp = null
              } else {
                _tmp = _cursor.getString(_cursorIndexOfConnection)
              }
              _tmpConnection = DataConverters.connectionFromString(_tmp)
              val _tmpReqParams: RequestParams3?
              val _tmp_1: String?
              if (_cursor.isNull(_cursorIndexOfReqParams)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfReqParams)
              }
              _tmpReqParams = DataConverters.connectionRequestParamsFromString(_tmp_1)
              val _tmpAbo: ConnectionPushAbo = ConnectionPushAbo(_tmpConnection, _tmpReqParams)
              val _tmpId: String?
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId)
              }
              _tmpAbo.id = _tmpId!!
              val _tmpChecksum: String?
              if (_cursor.isNull(_cursorIndexOfChecksum)) {
                _tmpChecksum = null
              } else {
                _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum)
              }
              _tmpAbo.checksum = _tmpChecksum
              val _tmpChecksumAnyDay: String?
              if (_cursor.isNull(_cursorIndexOfChecksumAnyDay)) {
                _tmpChecksumAnyDay = null
              } else {
                _tmpChecksumAnyDay = _cursor.getString(_cursorIndexOfChecksumAnyDay)
              }
              _tmpAbo.checksumAnyDay = _tmpChecksumAnyDay
              val _tmpIsNavigationAbo: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsNavigationAbo)
              _tmpIsNavigationAbo = _tmp_2 != 0
              _tmpAbo.isNavigationAbo = _tmpIsNavigationAbo
              val _tmp_3: String?
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfStatus)
              }
              val _tmpStatus = Converters.statusFromString(_tmp_3)
              _tmpAbo.status = _tmpStatus
              val _tmp_4: String?
              if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) {
                _tmp_4 = null
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfSelectedWeekdays)
              }
              val _tmpSelectedWeekdays = Converters.weekdaysFromString(_tmp_4)
              _tmpAbo.selectedWeekdays = _tmpSelectedWeekdays
              val _tmpPartDescription: String?
              if (_cursor.isNull(_cursorIndexOfPartDescription)) {
                _tmpPartDescription = null
              } else {
                _tmpPartDescription = _cursor.getString(_cursorIndexOfPartDescription)
              }
              _tmpAbo.partDescription = _tmpPartDescription
              val _tmp_5: String?
              if (_cursor.isNull(_cursorIndexOfMonitorFlags)) {
                _tmp_5 = null
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfMonitorFlags)
              }
              val _tmpMonitorFlags = Converters.stringListFromString(_tmp_5)
              _tmpAbo.monitorFlags = _tmpMonitorFlags
              val _tmp_6: Long?
              if (_cursor.isNull(_cursorIndexOfEndDate)) {
                _tmp_6 = null
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfEndDate)
              }
              val _tmpEndDate = DataConverters.myCalendarFromTimestamp(_tmp_6)
              _tmpAbo.endDate = _tmpEndDate
              val _tmp_7: String?
              if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) {
                _tmp_7 = null
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfSubscribedChannelIds)
              }
              val _tmpSubscribedChannelIds = Converters.stringListFromString(_tmp_7)
              _tmpAbo.subscribedChannelIds = _tmpSubscribedChannelIds
              val _tmpNoSound: Boolean
              val _tmp_8: Int
              _tmp_8 = _cursor.getInt(_cursorIndexOfNoSound)
              _tmpNoSound = _tmp_8 != 0
              _tmpAbo.noSound = _tmpNoSound
              val _tmp_9: Long?
              if (_cursor.isNull(_cursorIndexOfPauseLimit)) {
                _tmp_9 = null
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfPauseLimit)
              }
              val _tmpPauseLimit = DataConverters.myCalendarFromTimestamp(_tmp_9)
              _tmpAbo.pauseLimit = _tmpPauseLimit
              val _tmpNotifyDepartureWithoutRTMin: Int
              _tmpNotifyDepartureWithoutRTMin =
                  _cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin)
              _tmpAbo.notifyDepartureWithoutRTMin = _tmpNotifyDepartureWithoutRTMin
              val _tmpNotifyLeadTime: Int
              _tmpNotifyLeadTime = _cursor.getInt(_cursorIndexOfNotifyLeadTime)
              _tmpAbo.notifyLeadTime = _tmpNotifyLeadTime
              val _tmpNotifyInitialDelay: Int
              _tmpNotifyInitialDelay = _cursor.getInt(_cursorIndexOfNotifyInitialDelay)
              _tmpAbo.notifyInitialDelay = _tmpNotifyInitialDelay
              val _tmpEventsCollection: ArrayList<PushEvent>?
              val _key_1: String?
              _key_1 = if (_cursor.isNull(_cursorIndexOfId)) {
                null
              } else {
                _cursor.getString(_cursorIndexOfId)
              }
              // Every non-null id was put in the map during the first pass, so get returns that
              // list and the !! below holds. A row with a NULL id has already thrown at the id
              // assignment above.
              _tmpEventsCollection = if (_key_1 != null) _collectionEvents.get(_key_1) else ArrayList<PushEvent>()
              _item = ConnectionAboWithEvents(_tmpAbo, _tmpEventsCollection!!)
              _result.add(_item)
            }
            // This line is reached only after every row has been mapped. If any mapping throws,
            // the transaction ends without success and the exception propagates out of call().
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }

      // Releases the shared query once the flow's callable is garbage-collected. Every run of the
      // flow reuses the same query object until then.
      protected fun finalize() {
        _statement.release()
      }
    })
  }


  // ---- part from PushAboDao.3.kt
  val __dataConverters: DataConverters = DataConverters()






  /**
   * Like observeAbosWithEvents, but limited to connection abos with at least one push event,
   * selected by a correlated EXISTS on push_event.aboId. There is no ORDER BY, so row order is
   * whatever SQLite returns. An abo whose last event is deleted drops out on the next emission,
   * because push_event is one of the watched tables.
   */
  fun observeConnectionAbos(): Flow<List<ConnectionAboWithEvents>> {
        val _sql: String = "SELECT * FROM connection_abo WHERE (SELECT EXISTS(SELECT id FROM push_event WHERE aboId IS connection_abo.id))"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, true, arrayOf("push_event", "connection_abo"), object : Callable<List<ConnectionAboWithEvents>> {
          override fun call(): List<ConnectionAboWithEvents> {
            __db.beginTransaction()
            try {
              val _cursor: Cursor = query(__db, _statement, true, null)
              try {
                val _cursorIndexOfConnection: Int = getColumnIndexOrThrow(_cursor, "connection")
                val _cursorIndexOfReqParams: Int = getColumnIndexOrThrow(_cursor, "reqParams")
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfChecksum: Int = getColumnIndexOrThrow(_cursor, "checksum")
                val _cursorIndexOfChecksumAnyDay: Int = getColumnIndexOrThrow(_cursor, "checksumAnyDay")
                val _cursorIndexOfIsNavigationAbo: Int = getColumnIndexOrThrow(_cursor, "isNavigationAbo")
                val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                val _cursorIndexOfSelectedWeekdays: Int = getColumnIndexOrThrow(_cursor, "selectedWeekdays")
                val _cursorIndexOfPartDescription: Int = getColumnIndexOrThrow(_cursor, "partDescription")
                val _cursorIndexOfMonitorFlags: Int = getColumnIndexOrThrow(_cursor, "monitorFlags")
                val _cursorIndexOfEndDate: Int = getColumnIndexOrThrow(_cursor, "endDate")
                val _cursorIndexOfSubscribedChannelIds: Int = getColumnIndexOrThrow(_cursor, "subscribedChannelIds")
                val _cursorIndexOfNoSound: Int = getColumnIndexOrThrow(_cursor, "noSound")
                val _cursorIndexOfPauseLimit: Int = getColumnIndexOrThrow(_cursor, "pauseLimit")
                val _cursorIndexOfNotifyDepartureWithoutRTMin: Int = getColumnIndexOrThrow(_cursor, "notifyDepartureWithoutRTMin")
                val _cursorIndexOfNotifyLeadTime: Int = getColumnIndexOrThrow(_cursor, "notifyLeadTime")
                val _cursorIndexOfNotifyInitialDelay: Int = getColumnIndexOrThrow(_cursor, "notifyInitialDelay")
                // The same two-pass event loading as observeAbosWithEvents. Only abos that passed
                // the EXISTS filter get keys, so each of them gets at least one event when its
                // list is filled.
                val _collectionPushEvents: ArrayMap<String, ArrayList<PushEvent>> = ArrayMap<String, ArrayList<PushEvent>>()
                // Collect the abo ids first so their push events can be loaded before the rows are built
                while (_cursor.moveToNext()) {
                  val _tmpKey: String?
                  if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpKey = null
                  } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfId)
                  }
                  if (_tmpKey != null) {
                    if (!_collectionPushEvents.containsKey(_tmpKey)) {
                      _collectionPushEvents.put(_tmpKey, ArrayList<PushEvent>())
                    }
                  }
                }
                // Rewinds to before the first row so that the mapping loop below starts from the
                // top.
                _cursor.moveToPosition(-1)
                loadEventsForAbos(_collectionPushEvents)
                val _result: ArrayList<ConnectionAboWithEvents> = ArrayList<ConnectionAboWithEvents>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                  val _item: ConnectionAboWithEvents
                  val _tmpConnection: Connection?
                  val _tmp: String?
                  if (_cursor.isNull(_cursorIndexOfConnection)) {
                    _tmp = null
                  } else {
                    _tmp = _cursor.getString(_cursorIndexOfConnection)
                  }
                  _tmpConnection = DataConverters.connectionFromString(_tmp)
                  val _tmpReqParams: RequestParams3?
                  val _tmp_1: String?
                  if (_cursor.isNull(_cursorIndexOfReqParams)) {
                    _tmp_1 = null
                  } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfReqParams)
                  }
                  _tmpReqParams = DataConverters.connectionRequestParamsFromString(_tmp_1)
                  val _tmplong: ConnectionPushAbo
                  _tmplong = ConnectionPushAbo(_tmpConnection,_tmpReqParams)
                  val _tmpId: String?
                  if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                  } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                  }
                  _tmplong.id = _tmpId!!
                  val _tmpChecksum: String?
                  if (_cursor.isNull(_cursorIndexOfChecksum)) {
                    _tmpChecksum = null
                  } else {
                    _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum)
                  }
                  _tmplong.checksum = _tmpChecksum
                  val _tmpChecksumAnyDay: String?
                  if (_cursor.isNull(_cursorIndexOfChecksumAnyDay)) {
                    _tmpChecksumAnyDay = null
                  } else {
                    _tmpChecksumAnyDay = _cursor.getString(_cursorIndexOfChecksumAnyDay)
                  }
                  _tmplong.checksumAnyDay = _tmpChecksumAnyDay
                  val _tmpIsNavigationAbo: Boolean
                  _tmpIsNavigationAbo = _cursor.getInt(_cursorIndexOfIsNavigationAbo) != 0
                  _tmplong.isNavigationAbo = _tmpIsNavigationAbo
                  val _tmp_2: String?
                  if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp_2 = null
                  } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfStatus)
                  }
                  val _tmpStatus = Converters.statusFromString(_tmp_2)
                  _tmplong.status = _tmpStatus
                  val _tmp_3: String?
                  if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) {
                    _tmp_3 = null
                  } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfSelectedWeekdays)
                  }
                  val _tmpSelectedWeekdays = Converters.weekdaysFromString(_tmp_3)
                  _tmplong.selectedWeekdays = _tmpSelectedWeekdays
                  val _tmpPartDescription: String?
                  if (_cursor.isNull(_cursorIndexOfPartDescription)) {
                    _tmpPartDescription = null
                  } else {
                    _tmpPartDescription = _cursor.getString(_cursorIndexOfPartDescription)
                  }
                  _tmplong.partDescription = _tmpPartDescription
                  val _tmpMonitorFlags: List<String?>?
                  val _tmp_4: String?
                  if (_cursor.isNull(_cursorIndexOfMonitorFlags)) {
                    _tmp_4 = null
                  } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfMonitorFlags)
                  }
                  _tmpMonitorFlags = Converters.stringListFromString(_tmp_4)
                  _tmplong.monitorFlags = _tmpMonitorFlags
                  val _tmp_5: Long?
                  if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_5 = null
                  } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfEndDate)
                  }
                  val _tmpEndDate = DataConverters.myCalendarFromTimestamp(_tmp_5)
                  _tmplong.endDate = _tmpEndDate
                  val _tmpSubscribedChannelIds: List<String?>?
                  val _tmp_6: String?
                  if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) {
                    _tmp_6 = null
                  } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfSubscribedChannelIds)
                  }
                  _tmpSubscribedChannelIds = Converters.stringListFromString(_tmp_6)
                  _tmplong.subscribedChannelIds = _tmpSubscribedChannelIds
                  val _tmpNoSound: Boolean
                  _tmpNoSound = _cursor.getInt(_cursorIndexOfNoSound) != 0
                  _tmplong.noSound = _tmpNoSound
                  val _tmp_7: Long?
                  if (_cursor.isNull(_cursorIndexOfPauseLimit)) {
                    _tmp_7 = null
                  } else {
                    _tmp_7 = _cursor.getLong(_cursorIndexOfPauseLimit)
                  }
                  val _tmpPauseLimit = DataConverters.myCalendarFromTimestamp(_tmp_7)
                  _tmplong.pauseLimit = _tmpPauseLimit
                  val _tmpNotifyDepartureWithoutRTMin: Int
                  _tmpNotifyDepartureWithoutRTMin = _cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin)
                  _tmplong.notifyDepartureWithoutRTMin = _tmpNotifyDepartureWithoutRTMin
                  val _tmpNotifyLeadTime: Int
                  _tmpNotifyLeadTime = _cursor.getInt(_cursorIndexOfNotifyLeadTime)
                  _tmplong.notifyLeadTime = _tmpNotifyLeadTime
                  val _tmpNotifyInitialDelay: Int
                  _tmpNotifyInitialDelay = _cursor.getInt(_cursorIndexOfNotifyInitialDelay)
                  _tmplong.notifyInitialDelay = _tmpNotifyInitialDelay
                  val _tmpFirst: String?
                  if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpFirst = null
                  } else {
                    _tmpFirst = _cursor.getString(_cursorIndexOfId)
                  }
                  val _tmpSecond: ArrayList<PushEvent>?
                  if (_tmpFirst != null) {
                    // Every non-null id already has a map entry from the first pass, so the !!
                    // below holds for any row that reaches it.
                    _tmpSecond = _collectionPushEvents.get(_tmpFirst)
                  } else {
                    _tmpSecond = ArrayList<PushEvent>()
                  }
                  _item = ConnectionAboWithEvents(_tmplong,_tmpSecond!!)
                  _result.add(_item)
                }
                // Marks the read transaction as successful only after all rows have been mapped.
                __db.setTransactionSuccessful()
                return _result
              } finally {
                _cursor.close()
              }
            } finally {
              __db.endTransaction()
            }
          }

          protected fun finalize() {
            _statement.release()
          }
        })
    }

  /**
   * Checks the four tables in order: connection, interval, journey, region. || stops at the first
   * hit, so an id in connection_abo costs one query and an id in no table costs four. The
   * surrounding transaction makes all the checks see one state.
   */
  public override fun hasAbo(id: String): Boolean {
        __db.beginTransaction()
        try {
            var res:Boolean = hasConnectionAbo(id) || hasIntervalAbo(id) || hasJourneyAbo(id) || hasRegionAbo(id)
            __db.setTransactionSuccessful()
            return res
        } finally {
            __db.endTransaction()
        }
    }

  /**
   * Reads one interval abo by id, or returns null. The mapping matches the interval rows of
   * observeIntervalAbos2, but without events. The interval table has none of the connection-only
   * columns: connection, checksum, checksumAnyDay and isNavigationAbo.
   */
  public fun findIntervalAbo(id: String?): IntervalPushAbo? {
        val _sql: String = "SELECT * FROM interval_abo WHERE id IS ? LIMIT 1"
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        if (id == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, id)
        }
        __db.assertNotSuspendingTransaction()
        val __cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfReqParams: Int = getColumnIndexOrThrow(__cursor, "reqParams")
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(__cursor, "id")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(__cursor, "status")
            val _cursorIndexOfSelectedWeekdays: Int = getColumnIndexOrThrow(__cursor, "selectedWeekdays")
            val _cursorIndexOfPartDescription: Int = getColumnIndexOrThrow(__cursor, "partDescription")
            val _cursorIndexOfMonitorFlags: Int = getColumnIndexOrThrow(__cursor, "monitorFlags")
            val _cursorIndexOfEndDate: Int = getColumnIndexOrThrow(__cursor, "endDate")
            val _cursorIndexOfSubscribedChannelIds: Int = getColumnIndexOrThrow(__cursor, "subscribedChannelIds")
            val _cursorIndexOfNoSound: Int = getColumnIndexOrThrow(__cursor, "noSound")
            val _cursorIndexOfPauseLimit: Int = getColumnIndexOrThrow(__cursor, "pauseLimit")
            val _cursorIndexOfNotifyDepartureWithoutRTMin: Int = getColumnIndexOrThrow(__cursor, "notifyDepartureWithoutRTMin")
            val _cursorIndexOfNotifyLeadTime: Int = getColumnIndexOrThrow(__cursor, "notifyLeadTime")
            val _cursorIndexOfNotifyInitialDelay: Int = getColumnIndexOrThrow(__cursor, "notifyInitialDelay")
            var _result: IntervalPushAbo?
            if (__cursor.moveToFirst()) {
                val _tmpReqParams: RequestParams3?
                val _tmp: String?
                if (__cursor.isNull(_cursorIndexOfReqParams)) {
                    _tmp = null
                } else {
                    _tmp = __cursor.getString(_cursorIndexOfReqParams)
                }
                _tmpReqParams = DataConverters.connectionRequestParamsFromString(_tmp)
                val _tmplong: IntervalPushAbo
                // An interval abo is constructed from its request params alone. Every other field
                // is assigned afterwards from its own column.
                _tmplong = IntervalPushAbo(_tmpReqParams)
                val _tmpId: String?
                if (__cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = __cursor.getString(_cursorIndexOfId)
                }
                // A NULL id throws here through !!, before any other field is read.
                _tmplong.id = _tmpId!!
                val _tmp_1: String?
                if (__cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = __cursor.getString(_cursorIndexOfStatus)
                }
                val _tmpStatus = Converters.statusFromString(_tmp_1)
                _tmplong.status = _tmpStatus
                val _tmp_2: String?
                if (__cursor.isNull(_cursorIndexOfSelectedWeekdays)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = __cursor.getString(_cursorIndexOfSelectedWeekdays)
                }
                val _tmpSelectedWeekdays = Converters.weekdaysFromString(_tmp_2)
                _tmplong.selectedWeekdays = _tmpSelectedWeekdays
                val _tmpPartDescription: String?
                if (__cursor.isNull(_cursorIndexOfPartDescription)) {
                    _tmpPartDescription = null
                } else {
                    _tmpPartDescription = __cursor.getString(_cursorIndexOfPartDescription)
                }
                _tmplong.partDescription = _tmpPartDescription
                val _tmpMonitorFlags: List<String?>?
                val _tmp_3: String?
                if (__cursor.isNull(_cursorIndexOfMonitorFlags)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = __cursor.getString(_cursorIndexOfMonitorFlags)
                }
                _tmpMonitorFlags = Converters.stringListFromString(_tmp_3)
                _tmplong.monitorFlags = _tmpMonitorFlags
                val _tmp_4: Long?
                if (__cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = __cursor.getLong(_cursorIndexOfEndDate)
                }
                val _tmpEndDate = DataConverters.myCalendarFromTimestamp(_tmp_4)
                _tmplong.endDate = _tmpEndDate
                val _tmpSubscribedChannelIds: List<String?>?
                val _tmp_5: String?
                if (__cursor.isNull(_cursorIndexOfSubscribedChannelIds)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = __cursor.getString(_cursorIndexOfSubscribedChannelIds)
                }
                _tmpSubscribedChannelIds = Converters.stringListFromString(_tmp_5)
                _tmplong.subscribedChannelIds = _tmpSubscribedChannelIds
                val _tmpNoSound: Boolean
                _tmpNoSound = __cursor.getInt(_cursorIndexOfNoSound) != 0
                _tmplong.noSound = _tmpNoSound
                val _tmp_6: Long?
                if (__cursor.isNull(_cursorIndexOfPauseLimit)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = __cursor.getLong(_cursorIndexOfPauseLimit)
                }
                val _tmpPauseLimit = DataConverters.myCalendarFromTimestamp(_tmp_6)
                _tmplong.pauseLimit = _tmpPauseLimit
                val _tmpNotifyDepartureWithoutRTMin: Int
                _tmpNotifyDepartureWithoutRTMin = __cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin)
                _tmplong.notifyDepartureWithoutRTMin = _tmpNotifyDepartureWithoutRTMin
                val _tmpNotifyLeadTime: Int
                _tmpNotifyLeadTime = __cursor.getInt(_cursorIndexOfNotifyLeadTime)
                _tmplong.notifyLeadTime = _tmpNotifyLeadTime
                val _tmpNotifyInitialDelay: Int
                _tmpNotifyInitialDelay = __cursor.getInt(_cursorIndexOfNotifyInitialDelay)
                _tmplong.notifyInitialDelay = _tmpNotifyInitialDelay
                _result = _tmplong
            } else {
                _result = null
            }
            return _result
        } finally {
            __cursor.close()
            _statement.release()
        }
    }

  /**
   * A flow of every region abo ordered by id, each with its events. It runs again whenever
   * region_abo or push_event changes, and uses the same first-pass key collection as the
   * connection flows.
   */
  public override fun observeRegionAbos(): Flow<List<RegionAboWithEvents>> {
        val _sql: String = "SELECT * FROM region_abo ORDER BY id"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, true, arrayOf("push_event", "region_abo"), object : Callable<List<RegionAboWithEvents>> {
          override fun call(): List<RegionAboWithEvents> {
            __db.beginTransaction()
            try {
              val _cursor: Cursor = query(__db, _statement, true, null)
              try {
                val _cursorIndexOfRegionId: Int = getColumnIndexOrThrow(_cursor, "regionId")
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfRegionName: Int = getColumnIndexOrThrow(_cursor, "regionName")
                val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                val _cursorIndexOfSelectedWeekdays: Int = getColumnIndexOrThrow(_cursor, "selectedWeekdays")
                val _cursorIndexOfPartDescription: Int = getColumnIndexOrThrow(_cursor, "partDescription")
                val _cursorIndexOfMonitorFlags: Int = getColumnIndexOrThrow(_cursor, "monitorFlags")
                val _cursorIndexOfEndDate: Int = getColumnIndexOrThrow(_cursor, "endDate")
                val _cursorIndexOfSubscribedChannelIds: Int = getColumnIndexOrThrow(_cursor, "subscribedChannelIds")
                val _cursorIndexOfNoSound: Int = getColumnIndexOrThrow(_cursor, "noSound")
                val _cursorIndexOfPauseLimit: Int = getColumnIndexOrThrow(_cursor, "pauseLimit")
                val _cursorIndexOfNotifyDepartureWithoutRTMin: Int = getColumnIndexOrThrow(_cursor, "notifyDepartureWithoutRTMin")
                val _cursorIndexOfNotifyLeadTime: Int = getColumnIndexOrThrow(_cursor, "notifyLeadTime")
                val _cursorIndexOfNotifyInitialDelay: Int = getColumnIndexOrThrow(_cursor, "notifyInitialDelay")
                val _collectionPushEvents: ArrayMap<String, ArrayList<PushEvent>> = ArrayMap<String, ArrayList<PushEvent>>()
                // Collect the abo ids first so their push events can be loaded before the rows are built
                while (_cursor.moveToNext()) {
                  val _tmpKey: String?
                  if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpKey = null
                  } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfId)
                  }
                  if (_tmpKey != null) {
                    if (!_collectionPushEvents.containsKey(_tmpKey)) {
                      _collectionPushEvents.put(_tmpKey, ArrayList<PushEvent>())
                    }
                  }
                }
                // Rewinds to before the first row so the mapping loop sees every region row again.
                _cursor.moveToPosition(-1)
                loadEventsForAbos(_collectionPushEvents)
                val _result: ArrayList<RegionAboWithEvents> = ArrayList<RegionAboWithEvents>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                  val _item: RegionAboWithEvents
                  val _tmpRegion: Int
                  // regionId is read with getInt and no isNull check, then passed to the
                  // RegionPushAbo constructor.
                  _tmpRegion = _cursor.getInt(_cursorIndexOfRegionId)
                  val _tmplong: RegionPushAbo
                  _tmplong = RegionPushAbo(_tmpRegion)
                  val _tmpId: String?
                  if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                  } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                  }
                  _tmplong.id = _tmpId!!
                  val _tmpRegionName: String?
                  if (_cursor.isNull(_cursorIndexOfRegionName)) {
                    _tmpRegionName = null
                  } else {
                    _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName)
                  }
                  _tmplong.regionName = _tmpRegionName
                  val _tmp: String?
                  if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null
                  } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus)
                  }
                  val _tmpStatus = Converters.statusFromString(_tmp)
                  _tmplong.status = _tmpStatus
                  val _tmp_1: String?
                  if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) {
                    _tmp_1 = null
                  } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSelectedWeekdays)
                  }
                  val _tmpSelectedWeekdays = Converters.weekdaysFromString(_tmp_1)
                  _tmplong.selectedWeekdays = _tmpSelectedWeekdays
                  val _tmpPartDescription: String?
                  if (_cursor.isNull(_cursorIndexOfPartDescription)) {
                    _tmpPartDescription = null
                  } else {
                    _tmpPartDescription = _cursor.getString(_cursorIndexOfPartDescription)
                  }
                  _tmplong.partDescription = _tmpPartDescription
                  val _tmpMonitorFlags: List<String?>?
                  val _tmp_2: String?
                  if (_cursor.isNull(_cursorIndexOfMonitorFlags)) {
                    _tmp_2 = null
                  } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfMonitorFlags)
                  }
                  _tmpMonitorFlags = Converters.stringListFromString(_tmp_2)
                  _tmplong.monitorFlags = _tmpMonitorFlags
                  val _tmp_3: Long?
                  if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_3 = null
                  } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate)
                  }
                  val _tmpEndDate = DataConverters.myCalendarFromTimestamp(_tmp_3)
                  _tmplong.endDate = _tmpEndDate
                  val _tmpSubscribedChannelIds: List<String?>?
                  val _tmp_4: String?
                  if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) {
                    _tmp_4 = null
                  } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfSubscribedChannelIds)
                  }
                  _tmpSubscribedChannelIds = Converters.stringListFromString(_tmp_4)
                  _tmplong.subscribedChannelIds = _tmpSubscribedChannelIds
                  val _tmpNoSound: Boolean
                  _tmpNoSound = _cursor.getInt(_cursorIndexOfNoSound) != 0
                  _tmplong.noSound = _tmpNoSound
                  val _tmp_5: Long?
                  if (_cursor.isNull(_cursorIndexOfPauseLimit)) {
                    _tmp_5 = null
                  } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfPauseLimit)
                  }
                  val _tmpPauseLimit = DataConverters.myCalendarFromTimestamp(_tmp_5)
                  _tmplong.pauseLimit = _tmpPauseLimit
                  val _tmpNotifyDepartureWithoutRTMin: Int
                  _tmpNotifyDepartureWithoutRTMin = _cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin)
                  _tmplong.notifyDepartureWithoutRTMin = _tmpNotifyDepartureWithoutRTMin
                  val _tmpNotifyLeadTime: Int
                  _tmpNotifyLeadTime = _cursor.getInt(_cursorIndexOfNotifyLeadTime)
                  _tmplong.notifyLeadTime = _tmpNotifyLeadTime
                  val _tmpNotifyInitialDelay: Int
                  _tmpNotifyInitialDelay = _cursor.getInt(_cursorIndexOfNotifyInitialDelay)
                  _tmplong.notifyInitialDelay = _tmpNotifyInitialDelay
                  val _tmpFirst: String?
                  if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpFirst = null
                  } else {
                    _tmpFirst = _cursor.getString(_cursorIndexOfId)
                  }
                  val _tmpSecond: ArrayList<PushEvent>?
                  if (_tmpFirst != null) {
                    _tmpSecond = _collectionPushEvents.get(_tmpFirst)
                  } else {
                    _tmpSecond = ArrayList<PushEvent>()
                  }
                  // The map entry created in the first pass supplies this abo's events, so the !!
                  // holds for a row with a non-null id.
                  _item = RegionAboWithEvents(_tmplong,_tmpSecond!!)
                  _result.add(_item)
                }
                __db.setTransactionSuccessful()
                return _result
              } finally {
                _cursor.close()
              }
            } finally {
              __db.endTransaction()
            }
          }

          protected fun finalize() {
            _statement.release()
          }
        })
    }

  /**
   * Returns every id in interval_abo, including NULL ids as null elements. getAllAboIds uses it
   * for the interval share of its combined list.
   */
  public fun getIntervalAboIds(): ArrayList<String?> {
        val _sql: String = "SELECT id FROM interval_abo"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val __cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _result: ArrayList<String?> = ArrayList<String?>(__cursor.getCount())
            while (__cursor.moveToNext()) {
                val _item: String?
                if (__cursor.isNull(0)) {
                    _item = null
                } else {
                    _item = __cursor.getString(0)
                }
                _result.add(_item)
            }
            return _result
        } finally {
            __cursor.close()
            _statement.release()
        }
    }

  /**
   * Removes one abo and its events inside a single transaction. Example: an id that exists only in
   * journey_abo. The connection delete returns 0, the interval delete returns 0, the journey
   * delete returns 1, and region_abo is never touched. If any step throws, the event deletion
   * rolls back as well.
   */
  public override fun delete(id: String) {
        __db.beginTransaction()
        try {
            // Events go first. They are keyed only by aboId, so they are removed whichever table
            // holds the abo, and even when no table does.
            deleteEventsForAbo(id)
            if (deleteConnectionAbo(id) == 0) {
                if (deleteIntervalAbo(id) == 0) {
                    if (deleteJourneyAbo(id) == 0) {
                        deleteRegionAbo(id)
                    }
                }
            }
            // Marks success only after the chain of deletes has finished. An exception in any
            // delete skips this line, and the whole set rolls back.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

  /**
   * Returns the request params of every interval abo whose selectedWeekdays text equals weekdays
   * exactly, except the one with this id. Example: rows A (w1), B (w1) and C (w2), with id A and
   * weekdays w1, give only B's params. A null weekdays matches only rows whose selectedWeekdays is
   * NULL.
   */
  public override fun findOtherIntervalRequestParams(id: String?, weekdays: String?):
      ArrayList<RequestParams?> {
        // IS NOT excludes the given id even when it is NULL. In that case only rows with a NULL id
        // are excluded.
        val _sql: String = "SELECT reqParams FROM interval_abo WHERE id IS NOT ? AND selectedWeekdays IS ?"
        val _statement: RoomSQLiteQuery = acquire(_sql, 2)
        var _argIndex: Int = 1
        if (id == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, id)
        }
        _argIndex = 2
        if (weekdays == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, weekdays)
        }
        __db.assertNotSuspendingTransaction()
        val __cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _result: ArrayList<RequestParams?> = ArrayList<RequestParams?>(__cursor.getCount())
            while (__cursor.moveToNext()) {
                val _item: RequestParams?
                val _tmp: String?
                if (__cursor.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = __cursor.getString(0)
                }
                // A NULL reqParams reaches the converter as null, and its result is added as it
                // is, so the list may hold null entries.
                _item = DataConverters.connectionRequestParamsFromString(_tmp)
                _result.add(_item)
            }
            return _result
        } finally {
            __cursor.close()
            _statement.release()
        }
    }

  // ---- part from PushAboDao.4.kt
  val __insertionAdapterOfConnectionPushAboEntity = ConnectionPushAboInsertionAdapter(__db)
  /**
   * The insertion adapters used by insertIntervalAbo and updateAbos. Each adapter is built once
   * with this database.
   */
  val __insertionAdapterOfIntervalPushAboEntity = IntervalPushAboInsertionAdapter(__db)
  /**
   * Used by insertJourneyAbo.
   */
  val __insertionAdapterOfJourneyPushAboEntity = JourneyPushAboInsertionAdapter(__db)
  /**
   * Used by insertRegionAbo.
   */
  val __insertionAdapterOfRegionPushAboEntity = RegionPushAboInsertionAdapter(__db)
  /**
   * deleteByChannelIds binds one serialized string to this statement as its only parameter.
   */
  val __preparedStmtOfDeleteByChannelIds = DeleteByChannelIdsStatement(__db)
  /**
   * deleteById binds one id to this statement, or NULL when the id is null.
   */
  val __preparedStmtOfDeleteById = DeleteByIdStatement(__db)
  /**
   * insertEvents writes lists of PushEvent through this adapter.
   */
  val __insertionAdapterOfPushEvent = PushEventInsertionAdapter(__db)

  /** Keeps [events] (messages of subscriptions) in the push history. */
  public fun insertEvents(events: List<PushEvent>) {
    __db.assertNotSuspendingTransaction()
    // runInTransaction makes the list a single write: either every event is inserted or, if one
    // insert throws, none is.
    __db.runInTransaction { __insertionAdapterOfPushEvent.insert(events) }
  }

  /**
   * Binds the id, or NULL, to the shared statement and runs it in its own transaction. The
   * statement is released even if execution throws.
   */
  public override fun deleteById(id: String?) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
    var _argIndex: Int = 1
    if (id == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, id)
    }
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt)
    }
  }

  /**
   * Reports whether journey_abo has any row at all. It is true as soon as one row exists.
   */
  public fun hasJourneyAbos(): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT id FROM journey_abo LIMIT 1)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    return try {
      val _result: Boolean
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        _result = false
      }
      _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Runs four deletes with the same list inside one outer transaction. Each callee opens a nested
   * transaction. If any of them throws, the outer endTransaction runs without success and all four
   * roll back. Each callee serializes the list into a single string with
   * Converters.stringListToString and binds it as one parameter.
   */
  public override fun deleteAllByChannelIds(channelIds: ArrayList<String>) {
    __db.beginTransaction()
    try {
      deleteByChannelIds(channelIds)
      deleteEventsByIds(channelIds)
      deleteIntervalAbosByIds(channelIds)
      deleteConnectionAbosByIds(channelIds)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs the deletes of [AboDao.deleteAll] in one outer transaction, so a failure in any of them
   * rolls back the others.
   */
  public override fun deleteAll() {
    __db.beginTransaction()
    try {
      // super.deleteAll calls the five single-table deletes, and they dispatch to this class's
      // overrides. Each override opens its own transaction nested in the one opened here.
      super.deleteAll()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public fun hasRegionAbos(): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT id FROM region_abo LIMIT 1)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    return try {
      val _result: Boolean
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        _result = false
      }
      _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns every push event of one abo in the order SQLite yields them. aboId, received and
   * message must be non-NULL, because each is forced with !!. timestamp may be NULL and is passed
   * to the converter as null. loadEventsForAbos and observeWithEvents run this query once per abo.
   */
  public override fun getEventsForAbo(aboId: String?): ArrayList<PushEvent> {
    val _sql: String = "SELECT * FROM push_event WHERE aboId IS ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (aboId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, aboId)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfAboId: Int = getColumnIndexOrThrow(_cursor, "aboId")
      val _cursorIndexOfReceived: Int = getColumnIndexOrThrow(_cursor, "received")
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
      val _result: ArrayList<PushEvent> = ArrayList<PushEvent>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: PushEvent
        val _tmpAboId: String?
        if (_cursor.isNull(_cursorIndexOfAboId)) {
          _tmpAboId = null
        } else {
          _tmpAboId = _cursor.getString(_cursorIndexOfAboId)
        }
        val _tmpReceived: MyCalendar?
        val _tmp: Long?
        if (_cursor.isNull(_cursorIndexOfReceived)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfReceived)
        }
        _tmpReceived = DataConverters.myCalendarFromTimestamp(_tmp)
        val _tmpMessage: String?
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage)
        }
        // The constructor takes the three required values. id is then read with getInt, and
        // timestamp is set separately.
        _item = PushEvent(_tmpAboId!!, _tmpReceived!!, _tmpMessage!!)
        _item.id = _cursor.getInt(_cursorIndexOfId)
        _item.timestamp = DataConverters.myCalendarFromTimestamp(if (_cursor.isNull(_cursorIndexOfTimestamp)) null
            else _cursor.getLong(_cursorIndexOfTimestamp))
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Suspends until the insert has run on Room's executor. With true, Room treats the callable as a
   * transaction, and the explicit begin/end inside nests within it. The conflict behaviour comes
   * from the connection insertion adapter.
   */
  public suspend fun insertConnectionAbo(abo: ConnectionPushAbo): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __insertionAdapterOfConnectionPushAboEntity.insert(abo)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * Looks the id up in the connection, interval, journey and region tables, in that order, inside
   * one transaction. It returns the first hit as its own subtype, or null. Example: an id found
   * only in region_abo costs four queries, while one found in connection_abo costs one.
   */
  public override fun getAboById(id: String): PushAbo? {
    __db.beginTransaction()
    try {
      // Tries each abo table in turn until one holds the id.
      val _result: PushAbo? = getConnectionAbo(id) ?: findIntervalAbo(id) ?: getJourneyAbo(id) ?: getRegionAbo(id)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts one interval abo through the interval adapter, in a transaction on Room's executor.
   */
  public suspend fun insertIntervalAbo(abo: IntervalPushAbo): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __insertionAdapterOfIntervalPushAboEntity.insert(abo)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * A flow of one region abo with its events, or null when no row matches. It emits again whenever
   * region_abo or push_event changes, even when the change concerns other rows. Because of LIMIT
   * 1, the first pass sees at most one row.
   */
  public override fun getRegionAboFlow(id: String?): Flow<RegionAboWithEvents?> {
    val _sql: String = "SELECT * FROM region_abo WHERE id IS ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    return CoroutinesRoom.createFlow(__db, true, arrayOf("push_event","region_abo"),
        object : Callable<RegionAboWithEvents?> {
      public override fun call(): RegionAboWithEvents? {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true, null)
          try {
            val _cursorIndexOfRegionId: Int = getColumnIndexOrThrow(_cursor, "regionId")
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfRegionName: Int = getColumnIndexOrThrow(_cursor, "regionName")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
            val _cursorIndexOfSelectedWeekdays: Int = getColumnIndexOrThrow(_cursor, "selectedWeekdays")
            val _cursorIndexOfPartDescription: Int = getColumnIndexOrThrow(_cursor, "partDescription")
            val _cursorIndexOfMonitorFlags: Int = getColumnIndexOrThrow(_cursor, "monitorFlags")
            val _cursorIndexOfEndDate: Int = getColumnIndexOrThrow(_cursor, "endDate")
            val _cursorIndexOfSubscribedChannelIds: Int = getColumnIndexOrThrow(_cursor,
                "subscribedChannelIds")
            val _cursorIndexOfNoSound: Int = getColumnIndexOrThrow(_cursor, "noSound")
            val _cursorIndexOfPauseLimit: Int = getColumnIndexOrThrow(_cursor, "pauseLimit")
            val _cursorIndexOfNotifyDepartureWithoutRTMin: Int = getColumnIndexOrThrow(_cursor,
                "notifyDepartureWithoutRTMin")
            val _cursorIndexOfNotifyLeadTime: Int = getColumnIndexOrThrow(_cursor, "notifyLeadTime")
            val _cursorIndexOfNotifyInitialDelay: Int = getColumnIndexOrThrow(_cursor, "notifyInitialDelay")
            // Collects the abo ids first so their push events can be loaded in one pass.
            val _collectionPushEvents: ArrayMap<String, ArrayList<PushEvent>> = ArrayMap<String, ArrayList<PushEvent>>()
            while (_cursor.moveToNext()) {
              val _tmpKey: String?
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId)
              }
              if (_tmpKey != null && !_collectionPushEvents.containsKey(_tmpKey)) {
                _collectionPushEvents.put(_tmpKey, ArrayList<PushEvent>())
              }
            }
            _cursor.moveToPosition(-1)
            loadEventsForAbos(_collectionPushEvents)
            val _result: RegionAboWithEvents?
            if (_cursor.moveToFirst()) {
              val _tmpRegionId: Int = _cursor.getInt(_cursorIndexOfRegionId)
              val _abo: RegionPushAbo = RegionPushAbo(_tmpRegionId)
              // A NULL id throws here through !!, before the remaining fields are read.
              _abo.id = (if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId))!!
              _abo.regionName = if (_cursor.isNull(_cursorIndexOfRegionName)) null
                  else _cursor.getString(_cursorIndexOfRegionName)
              _abo.status = Converters.statusFromString(if (_cursor.isNull(_cursorIndexOfStatus)) null
                  else _cursor.getString(_cursorIndexOfStatus))
              _abo.selectedWeekdays = Converters.weekdaysFromString(
                  if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) null
                  else _cursor.getString(_cursorIndexOfSelectedWeekdays))
              _abo.partDescription = if (_cursor.isNull(_cursorIndexOfPartDescription)) null
                  else _cursor.getString(_cursorIndexOfPartDescription)
              _abo.monitorFlags = Converters.stringListFromString(
                  if (_cursor.isNull(_cursorIndexOfMonitorFlags)) null
                  else _cursor.getString(_cursorIndexOfMonitorFlags))
              _abo.endDate = DataConverters.myCalendarFromTimestamp(if (_cursor.isNull(_cursorIndexOfEndDate)) null
                  else _cursor.getLong(_cursorIndexOfEndDate))
              _abo.subscribedChannelIds = Converters.stringListFromString(
                  if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) null
                  else _cursor.getString(_cursorIndexOfSubscribedChannelIds))
              _abo.noSound = _cursor.getInt(_cursorIndexOfNoSound) != 0
              _abo.pauseLimit = DataConverters.myCalendarFromTimestamp(
                  if (_cursor.isNull(_cursorIndexOfPauseLimit)) null
                  else _cursor.getLong(_cursorIndexOfPauseLimit))
              _abo.notifyDepartureWithoutRTMin = _cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin)
              _abo.notifyLeadTime = _cursor.getInt(_cursorIndexOfNotifyLeadTime)
              _abo.notifyInitialDelay = _cursor.getInt(_cursorIndexOfNotifyInitialDelay)
              val _tmpKey_1: String?
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId)
              }
              val _tmpPushEvents: ArrayList<PushEvent>? =
                  if (_tmpKey_1 != null) _collectionPushEvents.get(_tmpKey_1) else ArrayList<PushEvent>()
              // The single map entry from the first pass supplies the events, so the !! holds
              // whenever the id was non-null.
              _result = RegionAboWithEvents(_abo, _tmpPushEvents!!)
            } else {
              _result = null
            }
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Inserts one journey abo through the journey adapter, in a transaction on Room's executor.
   */
  public suspend fun insertJourneyAbo(abo: JourneyPushAbo): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __insertionAdapterOfJourneyPushAboEntity.insert(abo)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * Finds the journey abos whose subscribedChannelIds match channelId as a LIKE pattern, each with
   * its events. The declared type is Any?, but the value is the List built by
   * JourneyAbosByChannelCallable, so callers have to cast. The query runs without a transaction.
   */
  public override suspend fun getJourneyAbosByChannelId(channelId: String?): Any? {
    val _sql: String = "SELECT * FROM journey_abo WHERE subscribedChannelIds LIKE ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (channelId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, channelId)
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, JourneyAbosByChannelCallable(this, _statement))
  }

  /**
   * Inserts one region abo through the region adapter, in a transaction on Room's executor.
   */
  public suspend fun insertRegionAbo(abo: RegionPushAbo): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __insertionAdapterOfRegionPushAboEntity.insert(abo)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * A flow of one connection abo with its events, or null when no row matches. It emits again
   * whenever connection_abo or push_event changes. The field mapping matches getConnectionAbo,
   * with events loaded through the same two-pass map as the list flows.
   */
  public override fun getConnectionAboFlow(id: String?): Flow<ConnectionAboWithEvents?> {
    val _sql: String = "SELECT * FROM connection_abo WHERE id IS ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    return CoroutinesRoom.createFlow(__db, true, arrayOf("push_event","connection_abo"),
        object : Callable<ConnectionAboWithEvents?> {
      public override fun call(): ConnectionAboWithEvents? {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true, null)
          try {
            val _cursorIndexOfConnection: Int = getColumnIndexOrThrow(_cursor, "connection")
            val _cursorIndexOfReqParams: Int = getColumnIndexOrThrow(_cursor, "reqParams")
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfChecksum: Int = getColumnIndexOrThrow(_cursor, "checksum")
            val _cursorIndexOfChecksumAnyDay: Int = getColumnIndexOrThrow(_cursor, "checksumAnyDay")
            val _cursorIndexOfIsNavigationAbo: Int = getColumnIndexOrThrow(_cursor, "isNavigationAbo")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
            val _cursorIndexOfSelectedWeekdays: Int = getColumnIndexOrThrow(_cursor, "selectedWeekdays")
            val _cursorIndexOfPartDescription: Int = getColumnIndexOrThrow(_cursor, "partDescription")
            val _cursorIndexOfMonitorFlags: Int = getColumnIndexOrThrow(_cursor, "monitorFlags")
            val _cursorIndexOfEndDate: Int = getColumnIndexOrThrow(_cursor, "endDate")
            val _cursorIndexOfSubscribedChannelIds: Int = getColumnIndexOrThrow(_cursor,
                "subscribedChannelIds")
            val _cursorIndexOfNoSound: Int = getColumnIndexOrThrow(_cursor, "noSound")
            val _cursorIndexOfPauseLimit: Int = getColumnIndexOrThrow(_cursor, "pauseLimit")
            val _cursorIndexOfNotifyDepartureWithoutRTMin: Int = getColumnIndexOrThrow(_cursor,
                "notifyDepartureWithoutRTMin")
            val _cursorIndexOfNotifyLeadTime: Int = getColumnIndexOrThrow(_cursor, "notifyLeadTime")
            val _cursorIndexOfNotifyInitialDelay: Int = getColumnIndexOrThrow(_cursor, "notifyInitialDelay")
            // Collects the abo ids first so their push events can be loaded in one pass.
            val _collectionPushEvents: ArrayMap<String, ArrayList<PushEvent>> = ArrayMap<String, ArrayList<PushEvent>>()
            while (_cursor.moveToNext()) {
              val _tmpKey: String?
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId)
              }
              if (_tmpKey != null && !_collectionPushEvents.containsKey(_tmpKey)) {
                _collectionPushEvents.put(_tmpKey, ArrayList<PushEvent>())
              }
            }
            _cursor.moveToPosition(-1)
            loadEventsForAbos(_collectionPushEvents)
            val _result: ConnectionAboWithEvents?
            if (_cursor.moveToFirst()) {
              val _tmpConnection = DataConverters.connectionFromString(
                  if (_cursor.isNull(_cursorIndexOfConnection)) null
                  else _cursor.getString(_cursorIndexOfConnection))
              val _tmpReqParams = DataConverters.connectionRequestParamsFromString(
                  if (_cursor.isNull(_cursorIndexOfReqParams)) null
                  else _cursor.getString(_cursorIndexOfReqParams))
              val _abo: ConnectionPushAbo = ConnectionPushAbo(_tmpConnection, _tmpReqParams)
              // A NULL id throws here through !!.
              _abo.id = (if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId))!!
              _abo.checksum = if (_cursor.isNull(_cursorIndexOfChecksum)) null
                  else _cursor.getString(_cursorIndexOfChecksum)
              _abo.checksumAnyDay = if (_cursor.isNull(_cursorIndexOfChecksumAnyDay)) null
                  else _cursor.getString(_cursorIndexOfChecksumAnyDay)
              _abo.isNavigationAbo = _cursor.getInt(_cursorIndexOfIsNavigationAbo) != 0
              _abo.status = Converters.statusFromString(if (_cursor.isNull(_cursorIndexOfStatus)) null
                  else _cursor.getString(_cursorIndexOfStatus))
              _abo.selectedWeekdays = Converters.weekdaysFromString(
                  if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) null
                  else _cursor.getString(_cursorIndexOfSelectedWeekdays))
              _abo.partDescription = if (_cursor.isNull(_cursorIndexOfPartDescription)) null
                  else _cursor.getString(_cursorIndexOfPartDescription)
              _abo.monitorFlags = Converters.stringListFromString(
                  if (_cursor.isNull(_cursorIndexOfMonitorFlags)) null
                  else _cursor.getString(_cursorIndexOfMonitorFlags))
              _abo.endDate = DataConverters.myCalendarFromTimestamp(if (_cursor.isNull(_cursorIndexOfEndDate)) null
                  else _cursor.getLong(_cursorIndexOfEndDate))
              _abo.subscribedChannelIds = Converters.stringListFromString(
                  if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) null
                  else _cursor.getString(_cursorIndexOfSubscribedChannelIds))
              _abo.noSound = _cursor.getInt(_cursorIndexOfNoSound) != 0
              _abo.pauseLimit = DataConverters.myCalendarFromTimestamp(
                  if (_cursor.isNull(_cursorIndexOfPauseLimit)) null
                  else _cursor.getLong(_cursorIndexOfPauseLimit))
              _abo.notifyDepartureWithoutRTMin = _cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin)
              _abo.notifyLeadTime = _cursor.getInt(_cursorIndexOfNotifyLeadTime)
              _abo.notifyInitialDelay = _cursor.getInt(_cursorIndexOfNotifyInitialDelay)
              val _tmpKey_1: String?
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId)
              }
              val _tmpPushEvents: ArrayList<PushEvent>? =
                  if (_tmpKey_1 != null) _collectionPushEvents.get(_tmpKey_1) else ArrayList<PushEvent>()
              _result = ConnectionAboWithEvents(_abo, _tmpPushEvents!!)
            } else {
              _result = null
            }
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Serializes the whole list into one string with stringListToString and binds it as the only
   * parameter. A null from the converter is bound as NULL. The delete runs in its own transaction,
   * nested when it is called from deleteAllByChannelIds.
   */
  public fun deleteByChannelIds(channelIds: ArrayList<String>) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByChannelIds.acquire()
    var _argIndex: Int = 1
    val _tmp: String? = Converters.stringListToString(channelIds)
    if (_tmp == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, _tmp)
    }
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteByChannelIds.release(_stmt)
    }
  }


  // ---- part from PushAboDao.5.kt

    @JvmField
    val __preparedStmtOfDeleteIntervalAbosByIds: SharedSQLiteStatement = DeleteIntervalAbosByIdsStatement(__db)
    /**
     * deleteConnectionAbosByIds binds one serialized string to this statement.
     */
    @JvmField
    val __preparedStmtOfDeleteConnectionAbosByIds: SharedSQLiteStatement = DeleteConnectionAbosByIdsStatement(__db)
    /**
     * deleteEventsByIds binds one serialized string to this statement.
     */
    @JvmField
    val __preparedStmtOfDeleteEventsByIds: SharedSQLiteStatement = DeleteEventsByIdsStatement(__db)
    /**
     * updateStatusByIds binds the serialized id list as parameter 1 and the status as parameter 2.
     */
    @JvmField
    val __preparedStmtOfUpdateStatusByIds: SharedSQLiteStatement = UpdateStatusByIdsStatement(__db)
    /**
     * updateFlagsByIds binds the serialized id list as parameter 1 and the flags as parameter 2.
     */
    @JvmField
    val __preparedStmtOfUpdateFlagsByIds: SharedSQLiteStatement = UpdateFlagsByIdsStatement(__db)
    /**
     * updateChecksumByIds binds the serialized id list as parameter 1 and the checksum as
     * parameter 2.
     */
    @JvmField
    val __preparedStmtOfUpdateChecksumByIds: SharedSQLiteStatement = UpdateChecksumByIdsStatement(__db)

    /** Stamps the events of abo [aboId] as seen now, so none of them counts as new. */
    override fun resetNewEventCount(aboId: String) {
        // execSQL goes straight to the writable database, outside Room's generated statements.
        // Room's change triggers on push_event still record the update, so flows watching that
        // table refresh once the transaction ends.
        __db.runInTransaction {
            // Writes the current time in milliseconds to timestamp. hasPendingEvents counts an
            // event as pending while timestamp is NULL or below received. Example: an event with
            // received 5000 and timestamp NULL is pending. After this call at time 9000, its
            // timestamp is 9000, which is not below 5000, so it is no longer pending.
            __db.openHelper.writableDatabase.execSQL("UPDATE push_event SET timestamp = ? WHERE aboId IS ?", arrayOf<Any?>(System.currentTimeMillis(), aboId))
        }
    }

    /** Stamps every push event as seen now. */
    override fun markAllEventsSeen() {
        __db.runInTransaction {
            // The same stamping as resetNewEventCount, but with no WHERE clause, so every event,
            // whatever its abo, gets the same current time.
            __db.openHelper.writableDatabase.execSQL("UPDATE push_event SET timestamp = ?", arrayOf<Any?>(System.currentTimeMillis()))
        }
    }

    /**
     * Returns true when at least one event has a NULL timestamp or a timestamp smaller than its
     * received value. resetNewEventCount and markAllEventsSeen raise timestamp to the current time
     * to clear that state.
     */
    override fun hasPendingEvents(): Boolean {
        var result = false
        val _statement = RoomSQLiteQuery.acquire(
            "SELECT EXISTS (SELECT id FROM push_event WHERE timestamp IS null OR timestamp < received LIMIT 1)",
            0
        )
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            // Both conditions must hold: the cursor has its single row, and the EXISTS value is
            // non-zero. An empty cursor leaves result false.
            if (_cursor.moveToFirst() && _cursor.getInt(0) != 0) {
                result = true
            }
        } finally {
            _cursor.close()
            _statement.release()
        }
        return result
    }

    /**
     * Serializes keepIds into one string and binds it as the statement's only parameter, then runs
     * it in its own transaction. deleteAllByChannelIds calls it inside its outer transaction.
     */
    fun deleteIntervalAbosByIds(keepIds: ArrayList<String>) {
        __db.assertNotSuspendingTransaction()
        val preparedStatement = __preparedStmtOfDeleteIntervalAbosByIds
        val _stmt = preparedStatement.acquire()
        val _tmp = Converters.stringListToString(keepIds)
        if (_tmp == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, _tmp)
        }
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            preparedStatement.release(_stmt)
        }
    }

    /**
     * True if some connection abo matches either branch. The first branch is checksum equal to the
     * first argument with selectedWeekdays exactly '0000000'. The second is checksumAnyDay equal
     * to the second argument with selectedWeekdays matching selectedDays as a LIKE pattern.
     * Example: a row with checksum X and weekdays '0000000' matches any call whose checksum is X,
     * whatever the other two arguments are.
     */
    override fun existsConnectionAbo(checksum: String?, checksumAnyDay: String?, selectedDays: String?): Boolean {
        val _statement = RoomSQLiteQuery.acquire(
            "SELECT EXISTS(SELECT id FROM connection_abo WHERE (checksum IS ? AND selectedWeekdays IS '0000000') OR (checksumAnyDay IS ? AND selectedWeekdays LIKE ?) LIMIT 1)",
            3
        )
        if (checksum == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, checksum)
        }
        if (checksumAnyDay == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, checksumAnyDay)
        }
        if (selectedDays == null) {
            _statement.bindNull(3)
        } else {
            _statement.bindString(3, selectedDays)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            // The EXISTS row is folded into a Boolean. An empty cursor gives false, and the
            // finally block still closes the cursor and releases the query.
            return _cursor.moveToFirst() && _cursor.getInt(0) != 0
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Binds keepIds, serialized into one string, to the connection statement and runs it in its
     * own transaction. The result count is discarded.
     */
    fun deleteConnectionAbosByIds(keepIds: ArrayList<String>) {
        __db.assertNotSuspendingTransaction()
        val preparedStatement = __preparedStmtOfDeleteConnectionAbosByIds
        val _stmt = preparedStatement.acquire()
        val _tmp = Converters.stringListToString(keepIds)
        if (_tmp == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, _tmp)
        }
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            preparedStatement.release(_stmt)
        }
    }

    /**
     * Binds keepIds, serialized into one string, to the push_event statement.
     * deleteAllByChannelIds runs it second, after deleteByChannelIds.
     */
    fun deleteEventsByIds(keepIds: ArrayList<String>) {
        __db.assertNotSuspendingTransaction()
        val preparedStatement = __preparedStmtOfDeleteEventsByIds
        val _stmt = preparedStatement.acquire()
        val _tmp = Converters.stringListToString(keepIds)
        if (_tmp == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, _tmp)
        }
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            preparedStatement.release(_stmt)
        }
    }

    /**
     * Uses the same predicate as existsConnectionAbo, but returns the first matching row as a
     * ConnectionPushAbo, or null. Because of LIMIT 1 and no ORDER BY, when several rows match,
     * which one is returned is up to SQLite.
     */
    override fun findConnectionAbo(checksum: String?, checksumAnyDay: String?, selectedDays: String?): ConnectionPushAbo? {
        val _statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM connection_abo WHERE (checksum IS ? AND selectedWeekdays IS '0000000') OR (checksumAnyDay IS ? AND selectedWeekdays LIKE ?) LIMIT 1",
            3
        )
        if (checksum == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, checksum)
        }
        if (checksumAnyDay == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, checksumAnyDay)
        }
        if (selectedDays == null) {
            _statement.bindNull(3)
        } else {
            _statement.bindString(3, selectedDays)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfConnection = getColumnIndexOrThrow(_cursor, "connection")
            val _cursorIndexOfReqParams = getColumnIndexOrThrow(_cursor, "reqParams")
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfChecksum = getColumnIndexOrThrow(_cursor, "checksum")
            val _cursorIndexOfChecksumAnyDay = getColumnIndexOrThrow(_cursor, "checksumAnyDay")
            val _cursorIndexOfIsNavigationAbo = getColumnIndexOrThrow(_cursor, "isNavigationAbo")
            val _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status")
            val _cursorIndexOfSelectedWeekdays = getColumnIndexOrThrow(_cursor, "selectedWeekdays")
            val _cursorIndexOfPartDescription = getColumnIndexOrThrow(_cursor, "partDescription")
            val _cursorIndexOfMonitorFlags = getColumnIndexOrThrow(_cursor, "monitorFlags")
            val _cursorIndexOfEndDate = getColumnIndexOrThrow(_cursor, "endDate")
            val _cursorIndexOfSubscribedChannelIds = getColumnIndexOrThrow(_cursor, "subscribedChannelIds")
            val _cursorIndexOfNoSound = getColumnIndexOrThrow(_cursor, "noSound")
            val _cursorIndexOfPauseLimit = getColumnIndexOrThrow(_cursor, "pauseLimit")
            val _cursorIndexOfNotifyDepartureWithoutRTMin = getColumnIndexOrThrow(_cursor, "notifyDepartureWithoutRTMin")
            val _cursorIndexOfNotifyLeadTime = getColumnIndexOrThrow(_cursor, "notifyLeadTime")
            val _cursorIndexOfNotifyInitialDelay = getColumnIndexOrThrow(_cursor, "notifyInitialDelay")
            // The early return inside the try still runs the finally block, so the cursor is
            // closed and the query released.
            if (!_cursor.moveToFirst()) {
                return null
            }
            val _tmpConnection = DataConverters.connectionFromString(
                if (_cursor.isNull(_cursorIndexOfConnection)) null else _cursor.getString(_cursorIndexOfConnection)
            )
            val _tmpReqParams = DataConverters.connectionRequestParamsFromString(
                if (_cursor.isNull(_cursorIndexOfReqParams)) null else _cursor.getString(_cursorIndexOfReqParams)
            )
            val _tmpAbo = ConnectionPushAbo(_tmpConnection, _tmpReqParams)
            // A NULL id throws here through !!.
            _tmpAbo.id = (if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId))!!
            _tmpAbo.checksum = if (_cursor.isNull(_cursorIndexOfChecksum)) null else _cursor.getString(_cursorIndexOfChecksum)
            _tmpAbo.checksumAnyDay = 
                if (_cursor.isNull(_cursorIndexOfChecksumAnyDay)) null else _cursor.getString(_cursorIndexOfChecksumAnyDay)
            
            _tmpAbo.isNavigationAbo = _cursor.getInt(_cursorIndexOfIsNavigationAbo) != 0
            _tmpAbo.status = 
                Converters.statusFromString(
                    if (_cursor.isNull(_cursorIndexOfStatus)) null else _cursor.getString(_cursorIndexOfStatus)
                )
            
            _tmpAbo.selectedWeekdays = 
                Converters.weekdaysFromString(
                    if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) null else _cursor.getString(_cursorIndexOfSelectedWeekdays)
                )
            
            _tmpAbo.partDescription = 
                if (_cursor.isNull(_cursorIndexOfPartDescription)) null else _cursor.getString(_cursorIndexOfPartDescription)
            
            _tmpAbo.monitorFlags = 
                Converters.stringListFromString(
                    if (_cursor.isNull(_cursorIndexOfMonitorFlags)) null else _cursor.getString(_cursorIndexOfMonitorFlags)
                )
            
            _tmpAbo.endDate = 
                DataConverters.myCalendarFromTimestamp(
                    if (_cursor.isNull(_cursorIndexOfEndDate)) null else _cursor.getLong(_cursorIndexOfEndDate)
                )
            
            _tmpAbo.subscribedChannelIds = 
                Converters.stringListFromString(
                    if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) null else _cursor.getString(_cursorIndexOfSubscribedChannelIds)
                )
            
            _tmpAbo.noSound = _cursor.getInt(_cursorIndexOfNoSound) != 0
            _tmpAbo.pauseLimit = 
                DataConverters.myCalendarFromTimestamp(
                    if (_cursor.isNull(_cursorIndexOfPauseLimit)) null else _cursor.getLong(_cursorIndexOfPauseLimit)
                )
            
            _tmpAbo.notifyDepartureWithoutRTMin = _cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin)
            _tmpAbo.notifyLeadTime = _cursor.getInt(_cursorIndexOfNotifyLeadTime)
            _tmpAbo.notifyInitialDelay = _cursor.getInt(_cursorIndexOfNotifyInitialDelay)
            return _tmpAbo
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Binds the serialized ids as parameter 1 and the status as parameter 2, then runs the shared
     * statement in a transaction on Room's executor. A null status binds NULL.
     */
    suspend fun updateStatusByIds(status: String?, ids: List<String>) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                val preparedStatement = __preparedStmtOfUpdateStatusByIds
                val _stmt = preparedStatement.acquire()
                val _tmp = Converters.stringListToString(ids)
                if (_tmp == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindString(1, _tmp)
                }
                if (status == null) {
                    _stmt.bindNull(2)
                } else {
                    _stmt.bindString(2, status)
                }
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    preparedStatement.release(_stmt)
                }
            }
        })
    }

    /**
     * True if some connection abo other than id matches. One branch is the same checksum with the
     * same selectedWeekdays. The other is the same checksumAnyDay with the same selectedWeekdays,
     * where those weekdays are not '0000000'. Example: another row with checksumAnyDay Y and
     * weekdays W matches the arguments (id, any, Y, W) when W is not '0000000'. When W is
     * '0000000', only the checksum branch can match.
     */
    override fun existsOtherConnectionAbo(id: String?, checksum: String?, checksumAnyDay: String?, selectedWeekdays: String?): Boolean {
        val _statement = RoomSQLiteQuery.acquire(
            "SELECT EXISTS (SELECT id FROM connection_abo WHERE id IS NOT ? AND ((checksum IS ? AND selectedWeekdays IS ?) OR (checksumAnyDay IS ? AND selectedWeekdays IS NOT '0000000' AND selectedWeekdays IS ?)) LIMIT 1)",
            5
        )
        if (id == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, id)
        }
        if (checksum == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, checksum)
        }
        // selectedWeekdays fills two placeholders, 3 and 5, because the SQL compares it in both
        // branches. The placeholders are numbered in the order they appear in the query, not the
        // order of the method's parameters.
        if (selectedWeekdays == null) {
            _statement.bindNull(3)
        } else {
            _statement.bindString(3, selectedWeekdays)
        }
        if (checksumAnyDay == null) {
            _statement.bindNull(4)
        } else {
            _statement.bindString(4, checksumAnyDay)
        }
        if (selectedWeekdays == null) {
            _statement.bindNull(5)
        } else {
            _statement.bindString(5, selectedWeekdays)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            return _cursor.moveToFirst() && _cursor.getInt(0) != 0
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Binds the serialized ids as parameter 1 and the flags as parameter 2, then runs the
     * statement in a transaction on Room's executor.
     */
    suspend fun updateFlagsByIds(flags: String?, ids: List<String>) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                val preparedStatement = __preparedStmtOfUpdateFlagsByIds
                val _stmt = preparedStatement.acquire()
                val _tmp = Converters.stringListToString(ids)
                if (_tmp == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindString(1, _tmp)
                }
                if (flags == null) {
                    _stmt.bindNull(2)
                } else {
                    _stmt.bindString(2, flags)
                }
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    preparedStatement.release(_stmt)
                }
            }
        })
    }

    /**
     * A flow of every interval abo ordered by id, each with its events. It runs again whenever
     * interval_abo or push_event changes. observeAllAbos uses it as its second source.
     */
    override fun observeIntervalAbos2(): Flow<List<IntervalAboWithEvents>> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM interval_abo ORDER BY id", 0)
        val tables = arrayOf("push_event", "interval_abo")
        return CoroutinesRoom.createFlow(__db, true, tables, object : Callable<List<IntervalAboWithEvents>> {
            override fun call(): List<IntervalAboWithEvents> {
                __db.beginTransaction()
                try {
                    val _cursor = query(__db, _statement, true, null)
                    try {
                        val _cursorIndexOfReqParams = getColumnIndexOrThrow(_cursor, "reqParams")
                        val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status")
                        val _cursorIndexOfSelectedWeekdays = getColumnIndexOrThrow(_cursor, "selectedWeekdays")
                        val _cursorIndexOfPartDescription = getColumnIndexOrThrow(_cursor, "partDescription")
                        val _cursorIndexOfMonitorFlags = getColumnIndexOrThrow(_cursor, "monitorFlags")
                        val _cursorIndexOfEndDate = getColumnIndexOrThrow(_cursor, "endDate")
                        val _cursorIndexOfSubscribedChannelIds = getColumnIndexOrThrow(_cursor, "subscribedChannelIds")
                        val _cursorIndexOfNoSound = getColumnIndexOrThrow(_cursor, "noSound")
                        val _cursorIndexOfPauseLimit = getColumnIndexOrThrow(_cursor, "pauseLimit")
                        val _cursorIndexOfNotifyDepartureWithoutRTMin =
                            getColumnIndexOrThrow(_cursor, "notifyDepartureWithoutRTMin")
                        val _cursorIndexOfNotifyLeadTime = getColumnIndexOrThrow(_cursor, "notifyLeadTime")
                        val _cursorIndexOfNotifyInitialDelay = getColumnIndexOrThrow(_cursor, "notifyInitialDelay")
                        // First pass collects the abo ids so their events can be loaded in one go
                        val eventsById = ArrayMap<String, ArrayList<PushEvent>>()
                        while (_cursor.moveToNext()) {
                            val _tmpKey = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId)
                            if (_tmpKey != null && !eventsById.containsKey(_tmpKey)) {
                                eventsById[_tmpKey] = ArrayList()
                            }
                        }
                        // Rewinds to before the first row so the mapping loop sees every row
                        // again.
                        _cursor.moveToPosition(-1)
                        loadEventsForAbos(eventsById)
                        val _result = ArrayList<IntervalAboWithEvents>(_cursor.count)
                        while (_cursor.moveToNext()) {
                            val _tmpReqParams = DataConverters.connectionRequestParamsFromString(
                                if (_cursor.isNull(_cursorIndexOfReqParams)) null else _cursor.getString(_cursorIndexOfReqParams)
                            )
                            val _tmpAbo = IntervalPushAbo(_tmpReqParams)
                            // A NULL id throws here through !!, so the event lookup below always
                            // has a key that is in the map.
                            _tmpAbo.id = (if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId))!!
                            _tmpAbo.status = 
                                Converters.statusFromString(
                                    if (_cursor.isNull(_cursorIndexOfStatus)) null else _cursor.getString(_cursorIndexOfStatus)
                                )
                            
                            _tmpAbo.selectedWeekdays = 
                                Converters.weekdaysFromString(
                                    if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) null
                                    else _cursor.getString(_cursorIndexOfSelectedWeekdays)
                                )
                            
                            _tmpAbo.partDescription = 
                                if (_cursor.isNull(_cursorIndexOfPartDescription)) null
                                else _cursor.getString(_cursorIndexOfPartDescription)
                            
                            _tmpAbo.monitorFlags = 
                                Converters.stringListFromString(
                                    if (_cursor.isNull(_cursorIndexOfMonitorFlags)) null
                                    else _cursor.getString(_cursorIndexOfMonitorFlags)
                                )
                            
                            _tmpAbo.endDate = 
                                DataConverters.myCalendarFromTimestamp(
                                    if (_cursor.isNull(_cursorIndexOfEndDate)) null else _cursor.getLong(_cursorIndexOfEndDate)
                                )
                            
                            _tmpAbo.subscribedChannelIds = 
                                Converters.stringListFromString(
                                    if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) null
                                    else _cursor.getString(_cursorIndexOfSubscribedChannelIds)
                                )
                            
                            _tmpAbo.noSound = _cursor.getInt(_cursorIndexOfNoSound) != 0
                            _tmpAbo.pauseLimit = 
                                DataConverters.myCalendarFromTimestamp(
                                    if (_cursor.isNull(_cursorIndexOfPauseLimit)) null else _cursor.getLong(_cursorIndexOfPauseLimit)
                                )
                            
                            _tmpAbo.notifyDepartureWithoutRTMin = _cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin)
                            _tmpAbo.notifyLeadTime = _cursor.getInt(_cursorIndexOfNotifyLeadTime)
                            _tmpAbo.notifyInitialDelay = _cursor.getInt(_cursorIndexOfNotifyInitialDelay)
                            val _tmpKey = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId)
                            val _tmpEvents = if (_tmpKey != null) eventsById[_tmpKey] else ArrayList()
                            _result.add(IntervalAboWithEvents(_tmpAbo, _tmpEvents!!))
                        }
                        __db.setTransactionSuccessful()
                        return _result
                    } finally {
                        _cursor.close()
                    }
                } finally {
                    __db.endTransaction()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Binds the serialized ids as parameter 1 and the checksum as parameter 2, then runs the
     * statement in a transaction on Room's executor.
     */
    suspend fun updateChecksumByIds(checksum: String?, ids: List<String>) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                val preparedStatement = __preparedStmtOfUpdateChecksumByIds
                val _stmt = preparedStatement.acquire()
                val _tmp = Converters.stringListToString(ids)
                if (_tmp == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindString(1, _tmp)
                }
                if (checksum == null) {
                    _stmt.bindNull(2)
                } else {
                    _stmt.bindString(2, checksum)
                }
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    preparedStatement.release(_stmt)
                }
            }
        })
    }

  // ---- the queries the parts above use and [AboDao] declares, in the same form

  private fun ArrayList<String?>.concat(other: ArrayList<String?>): ArrayList<String?> = apply { addAll(other) }

  /** Fills each list of [map] with the push events of the abo id it is keyed by. */
  public fun loadEventsForAbos(map: ArrayMap<String, ArrayList<PushEvent>>) {
    // Walks the map by index. Each list is appended to, not replaced, so the callers create the
    // lists empty. Each key costs one getEventsForAbo query.
    for (i in 0 until map.size) {
      map.valueAt(i).addAll(getEventsForAbo(map.keyAt(i)))
    }
  }

  /**
   * Runs a one-column id query with no arguments and returns the ids in cursor order, keeping NULL
   * ids as null elements.
   */
  private fun getIds(_sql: String): ArrayList<String?> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: ArrayList<String?> = ArrayList<String?>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        _result.add(if (_cursor.isNull(0)) null else _cursor.getString(0))
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Used by getAllAboIds for the journey share of its combined list.
   */
  public fun getJourneyAboIds(): ArrayList<String?> = getIds("SELECT id FROM journey_abo")

  /**
   * Used by getAllAboIds for the region share, which ends up at the front of the combined list.
   */
  public fun getRegionAboIds(): ArrayList<String?> = getIds("SELECT id FROM region_abo")

  /** Reads the columns every abo table has into [abo]. */
  private fun readAboFields(_cursor: Cursor, abo: PushAbo) {
    // The local helpers look each column up by name on every call, so any SELECT * over an abo
    // table works, and a missing column throws. The later lines force id with !!, and the integer
    // columns are read with getInt without a NULL check.
    fun text(column: String): String? = getColumnIndexOrThrow(_cursor, column).let { if (_cursor.isNull(it)) null else _cursor.getString(it) }
    fun time(column: String): Long? = getColumnIndexOrThrow(_cursor, column).let { if (_cursor.isNull(it)) null else _cursor.getLong(it) }
    fun int(column: String): Int = _cursor.getInt(getColumnIndexOrThrow(_cursor, column))
    // A NULL id throws here, so every abo this reads has a non-null id. observeWithEvents relies
    // on that when it looks up events.
    abo.id = text("id")!!
    abo.status = Converters.statusFromString(text("status"))
    abo.selectedWeekdays = Converters.weekdaysFromString(text("selectedWeekdays"))
    abo.partDescription = text("partDescription")
    abo.monitorFlags = Converters.stringListFromString(text("monitorFlags"))
    abo.endDate = DataConverters.myCalendarFromTimestamp(time("endDate"))
    abo.subscribedChannelIds = Converters.stringListFromString(text("subscribedChannelIds"))
    abo.noSound = int("noSound") != 0
    abo.pauseLimit = DataConverters.myCalendarFromTimestamp(time("pauseLimit"))
    abo.notifyDepartureWithoutRTMin = int("notifyDepartureWithoutRTMin")
    abo.notifyLeadTime = int("notifyLeadTime")
    abo.notifyInitialDelay = int("notifyInitialDelay")
  }

  /**
   * Builds an interval abo from its reqParams column, then fills the shared columns through
   * readAboFields.
   */
  private fun readIntervalAbo(_cursor: Cursor): IntervalPushAbo =
    IntervalPushAbo(DataConverters.connectionRequestParamsFromString(_cursor.getString(getColumnIndexOrThrow(_cursor, "reqParams"))))
      .also { readAboFields(_cursor, it) }

  /**
   * Builds a journey abo from the decoded journey column and sets the four journey-only fields. It
   * then fills the shared columns through readAboFields. JourneyAbosByChannelCallable calls it
   * through its dao reference.
   */
  internal fun readJourneyAbo(_cursor: Cursor): JourneyPushAbo {
    fun text(column: String): String? = getColumnIndexOrThrow(_cursor, column).let { if (_cursor.isNull(it)) null else _cursor.getString(it) }
    fun time(column: String): Long? = getColumnIndexOrThrow(_cursor, column).let { if (_cursor.isNull(it)) null else _cursor.getLong(it) }
    val _abo = JourneyPushAbo(DataConverters.journeyFromString(text("journey")))
    _abo.journeyDepartureLocation = DataConverters.locationFromString(text("journeyDepartureLocation"))
    _abo.journeyArrivalLocation = DataConverters.locationFromString(text("journeyArrivalLocation"))
    _abo.journeyDepartureTime = DataConverters.myCalendarFromTimestamp(time("journeyDepartureTime"))
    _abo.journeyArrivalTime = DataConverters.myCalendarFromTimestamp(time("journeyArrivalTime"))
    readAboFields(_cursor, _abo)
    return _abo
  }

  /**
   * Builds a region abo from regionId, read with getInt and no NULL check, sets regionName, then
   * fills the shared columns.
   */
  private fun readRegionAbo(_cursor: Cursor): RegionPushAbo {
    val _abo = RegionPushAbo(_cursor.getInt(getColumnIndexOrThrow(_cursor, "regionId")))
    val _index = getColumnIndexOrThrow(_cursor, "regionName")
    _abo.regionName = if (_cursor.isNull(_index)) null else _cursor.getString(_index)
    readAboFields(_cursor, _abo)
    return _abo
  }

  /**
   * Binds exactly one argument, using NULL when id is null. read is called only when a row exists,
   * and only for the first row. The cursor and the pooled query are released whether read returns
   * or throws.
   */
  private fun <T> readFirst(_sql: String, id: String?, read: (Cursor) -> T): T? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    if (id == null) _statement.bindNull(1) else _statement.bindString(1, id)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      return if (_cursor.moveToFirst()) read(_cursor) else null
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Reads one journey abo by id, or null. getAboById tries it third.
   */
  public fun getJourneyAbo(id: String?): JourneyPushAbo? = readFirst("SELECT * FROM journey_abo WHERE id IS ? LIMIT 1", id, ::readJourneyAbo)

  /**
   * Reads one region abo by id, or null. getAboById tries it last.
   */
  public fun getRegionAbo(id: String?): RegionPushAbo? = readFirst("SELECT * FROM region_abo WHERE id IS ? LIMIT 1", id, ::readRegionAbo)

  /** A flow of the rows of [_sql] (abo table [table]) with their push events, re-run when either table changes. */
  private fun <A : PushAbo, R> observeWithEvents(_sql: String, id: String?, table: String, read: (Cursor) -> A, wrap: (A, List<PushEvent>) -> R): Flow<List<R>> {
    // The argument count is 0 when id is null and 1 otherwise. So a query with a placeholder needs
    // a non-null id, and a query without one needs a null id. A mismatch leaves a placeholder
    // unbound, or binds a value to none.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, if (id == null) 0 else 1)
    if (id != null) _statement.bindString(1, id)
    return CoroutinesRoom.createFlow(__db, true, arrayOf("push_event", table), object : Callable<List<R>> {
      override fun call(): List<R> {
        __db.beginTransaction()
        try {
          // Unlike the two-pass readers above, this queries each row's events while the cursor is
          // still open. A repeated id is queried once for each row that carries it.
          val _cursor: Cursor = query(__db, _statement, false, null)
          try {
            val _result = ArrayList<R>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _abo = read(_cursor)
              // readAboFields has already forced id to be non-null, so each abo gets its own event
              // query.
              _result.add(wrap(_abo, getEventsForAbo(_abo.id)))
            }
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * The journey source of observeAllAbos, ordered by id, built on the shared event loader.
   */
  public override fun observeJourneyAbos2(): Flow<List<JourneyAboWithEvents>> =
    observeWithEvents("SELECT * FROM journey_abo ORDER BY id", null, "journey_abo", ::readJourneyAbo, ::JourneyAboWithEvents)

  /**
   * LIMIT 1 yields a list of zero or one element, and map turns it into that element or null.
   */
  public override fun observeJourneyAbo(id: String): Flow<JourneyAboWithEvents?> =
    observeWithEvents("SELECT * FROM journey_abo WHERE id IS ? LIMIT 1", id, "journey_abo", ::readJourneyAbo, ::JourneyAboWithEvents).map { it.firstOrNull() }

  /**
   * id ?: "" always passes a non-null value, which keeps observeWithEvents on its one-argument
   * path to match the query's single placeholder.
   */
  public override fun observeIntervalAbo(id: String?): Flow<IntervalAboWithEvents?> =
    observeWithEvents("SELECT * FROM interval_abo WHERE id IS ? LIMIT 1", id ?: "", "interval_abo", ::readIntervalAbo, ::IntervalAboWithEvents).map { it.firstOrNull() }

  /**
   * Inserts the whole list in one transaction. The conflict behaviour is whatever the interval
   * insertion adapter defines.
   */
  public override suspend fun updateAbos(abos: ArrayList<IntervalPushAbo>): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __insertionAdapterOfIntervalPushAboEntity.insert(abos)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun deleteByIds(ids: List<String>): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    // One placeholder per id. Example: ids [a, b, c] give IN (?,?,?), with a, b and c bound at
    // positions 1, 2 and 3.
    val _sql = "DELETE FROM push_event WHERE aboId IN (" + ids.joinToString(",") { "?" } + ")"
    // The statement is compiled on every call and is not kept in a field, because its placeholder
    // count depends on ids.size.
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    ids.forEachIndexed { i, id -> _stmt.bindString(i + 1, id) }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * Deletes every push_event row in its own transaction, nested when it is called from deleteAll.
   * The statement is compiled on each call.
   */
  public override fun deleteStaleEvents() {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __db.compileStatement("DELETE FROM push_event").executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * EXISTS gives one row holding 1 or 0. An empty cursor also gives false.
   */
  public override fun hasPushEvents(): Boolean {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT id FROM push_event LIMIT 1)", 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Runs readFirst on Room's executor without a transaction. MAX over an abo with no events still
   * returns one row holding NULL, which reaches myCalendarFromTimestamp as null.
   */
  public override suspend fun getLatestEventTimestamp(aboId: String?): MyCalendar? =
      CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<MyCalendar?> {
    readFirst("SELECT MAX(timestamp) FROM push_event WHERE aboId IS ?", aboId) {
      DataConverters.myCalendarFromTimestamp(if (it.isNull(0)) null else it.getLong(0))
    }
  })

  /**
   * Serializes channelIds into one text value and overwrites subscribedChannelIds of the interval
   * abo with this id. When no row has that id, nothing changes and no error is raised.
   */
  public override suspend fun updateChannelIds(id: String?, channelIds: List<String>): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    val _stmt: SupportSQLiteStatement = __db.compileStatement("UPDATE interval_abo SET subscribedChannelIds = ? WHERE id IS ?")
    _stmt.bindString(1, Converters.stringListToString(channelIds))
    if (id == null) _stmt.bindNull(2) else _stmt.bindString(2, id)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * Returns every interval abo whose subscribedChannelIds match alias as a LIKE pattern, without
   * events. The query is acquired inside the callable and released in its finally block.
   */
  public override suspend fun findIntervalAbosByChannel(alias: String?): List<IntervalPushAbo> =
      CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<List<IntervalPushAbo>> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM interval_abo WHERE subscribedChannelIds LIKE ?", 1)
    if (alias == null) _statement.bindNull(1) else _statement.bindString(1, alias)
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result = ArrayList<IntervalPushAbo>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        _result.add(readIntervalAbo(_cursor))
      }
      _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  })

  /** The journey abos of a channel query, with their push events. */
  class JourneyAbosByChannelCallable(private val dao: PushAboDao, private val _statement: RoomSQLiteQuery) : Callable<List<JourneyAboWithEvents>> {
    // Maps every matching journey abo and fetches its events per row through the dao's
    // getEventsForAbo. The query is released in finally after this run, together with the cursor.
    override fun call(): List<JourneyAboWithEvents> {
      // query is called with no cancellation signal.
      val _cursor: Cursor = query(dao.__db, _statement, false, null)
      try {
        val _result = ArrayList<JourneyAboWithEvents>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _abo = dao.readJourneyAbo(_cursor)
          _result.add(JourneyAboWithEvents(_abo, dao.getEventsForAbo(_abo.id)))
        }
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }
}
