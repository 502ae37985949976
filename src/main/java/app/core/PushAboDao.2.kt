package app.core

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import de.talnolor.data.Connection
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.PushEvent
import kotlinx.coroutines.flow.Flow
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * The `PushAboDao_Impl` class provides data access methods for managing push subscriptions
 * within the application. It interacts with the underlying database using Room,
 * enabling operations such as retrieval, deletion, and clearing of abo records.
 */
class PushAboDao_Impl(
  __db: RoomDatabase,
) : AboDao {
  /**
   * Every statement and query below runs against this database.
   */
  val __db: RoomDatabase

  val __preparedStmtOfDeleteConnectionAbo: SharedSQLiteStatement

  val __preparedStmtOfDeleteIntervalAbo: SharedSQLiteStatement

  val __preparedStmtOfDeleteJourneyAbo: SharedSQLiteStatement

  val __preparedStmtOfDeleteRegionAbo: SharedSQLiteStatement

  val __preparedStmtOfClearIntervalAbos: SharedSQLiteStatement

  val __preparedStmtOfClearJourneyAbos: SharedSQLiteStatement

  val __preparedStmtOfClearRegionAbos: SharedSQLiteStatement

  val __preparedStmtOfDeleteEventsForAbo: SharedSQLiteStatement

  val __preparedStmtOfClearConnectionAbos: SharedSQLiteStatement

  /**
   * createQuery only supplies the SQL. SharedSQLiteStatement compiles it on acquire and reuses the
   * compiled statement across calls.
   */
  init {
    this.__db = __db
    this.__preparedStmtOfDeleteConnectionAbo = object : SharedSQLiteStatement (__db) {
      public override fun createQuery(): String {
        // IS rather than = makes a bound null match rows whose id is NULL; with = a null argument
        // would match no row. Every "IS ?" query in this class relies on the same rule.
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
        // No WHERE clause, so every row of the table is removed.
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
        // Removes events only; no abo row is touched.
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

  public fun clearConnectionAbos() {
    // Rejects calls made from inside a suspending Room transaction. This method is meant for
    // blocking callers only.
    __db.assertNotSuspendingTransaction()
    // acquire hands out the shared compiled statement. The outer finally returns it even when the
    // delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearConnectionAbos.acquire()
    try {
      __db.beginTransaction()
      try {
        // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
        // back.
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
   * Runs in its own transaction; clearing one kind leaves the other abo tables and push_event
   * untouched.
   */
  public fun clearIntervalAbos() {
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

  public fun clearJourneyAbos() {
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

  public fun clearRegionAbos() {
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

  public fun hasConnectionAbo(id: String?): Boolean {
    // EXISTS always yields exactly one row holding 1 or 0. LIMIT 1 lets the subquery stop at the
    // first match.
    val _sql: String = "SELECT EXISTS(SELECT id FROM connection_abo WHERE id IS ? LIMIT 1)"
    // The 1 is the number of bind arguments. The pooled query goes back through release in the
    // finally, after the cursor is closed.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      val _result: Boolean
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        // Covers an empty cursor, although EXISTS returns a row in every case.
        _result = false
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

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
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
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
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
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
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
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

  public fun deleteConnectionAbo(id: String?): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteConnectionAbo.acquire()
    var _argIndex: Int = 1
    // A null id binds SQL NULL, which with IS deletes a row whose id is NULL.
    if (id == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, id)
    }
    try {
      __db.beginTransaction()
      try {
        // Count of deleted rows: 0 when no row has this id, 1 for one matching row. The return
        // passes through both finally blocks, so the transaction has ended and the statement is
        // released before the caller gets the value.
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
   * Returns nothing, so callers cannot tell whether any event matched. A null aboId removes events
   * whose aboId is NULL.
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

  public fun getConnectionAbo(id: String?): ConnectionPushAbo? {
    // LIMIT 1 with moveToFirst yields at most one abo, or null when no row has this id.
    val _sql: String = "SELECT * FROM connection_abo WHERE id IS ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      // getColumnIndexOrThrow throws when a column is missing. A table lacking any of these
      // columns therefore fails here instead of yielding a half-filled abo.
      val _cursorIndexOfConnection: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "connection")
      val _cursorIndexOfReqParams: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "reqParams")
      val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfChecksum: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum")
      val _cursorIndexOfChecksumAnyDay: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "checksumAnyDay")
      val _cursorIndexOfIsNavigationAbo: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isNavigationAbo")
      val _cursorIndexOfStatus: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfSelectedWeekdays: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedWeekdays")
      val _cursorIndexOfPartDescription: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "partDescription")
      val _cursorIndexOfMonitorFlags: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorFlags")
      val _cursorIndexOfEndDate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate")
      val _cursorIndexOfSubscribedChannelIds: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedChannelIds")
      val _cursorIndexOfNoSound: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "noSound")
      val _cursorIndexOfPauseLimit: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseLimit")
      val _cursorIndexOfNotifyDepartureWithoutRTMin: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
          "notifyDepartureWithoutRTMin")
      val _cursorIndexOfNotifyLeadTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyLeadTime")
      val _cursorIndexOfNotifyInitialDelay: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyInitialDelay")
      val _result: ConnectionPushAbo?
      if (_cursor.moveToFirst()) {
        val _tmpConnection: Connection?
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfConnection)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfConnection)
        }
        // A NULL column reaches the converter as null; what it returns for null is up to the
        // converter.
        _tmpConnection = ConnectionConverters.connectionFromString(_tmp)
        val _tmpReqParams: ConnectionRequestParams?
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfReqParams)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfReqParams)
        }
        _tmpReqParams = ConnectionConverters.connectionRequestParamsFromString(_tmp_1)
        // Only connection and reqParams go through the constructor. Every other column is applied
        // by a setter afterwards, so setter order does not depend on constructor arguments.
        _result = ConnectionPushAbo(_tmpConnection, _tmpReqParams)
        val _tmpId: String?
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId)
        }
        _result.setId(_tmpId)
        val _tmpChecksum: String?
        if (_cursor.isNull(_cursorIndexOfChecksum)) {
          _tmpChecksum = null
        } else {
          _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum)
        }
        _result.setChecksum(_tmpChecksum)
        val _tmpChecksumAnyDay: String?
        if (_cursor.isNull(_cursorIndexOfChecksumAnyDay)) {
          _tmpChecksumAnyDay = null
        } else {
          _tmpChecksumAnyDay = _cursor.getString(_cursorIndexOfChecksumAnyDay)
        }
        _result.setChecksumAnyDay(_tmpChecksumAnyDay)
        val _tmpIsNavigationAbo: Boolean
        val _tmp_2: Int
        // Booleans are stored as integers; any non-zero value reads as true, e.g. 1 or 2 gives
        // true and 0 gives false.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNavigationAbo)
        _tmpIsNavigationAbo = _tmp_2 != 0
        _result.setNavigationAbo(_tmpIsNavigationAbo)
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStatus)
        }
        val _tmpStatus = AboConverters.statusFromString(_tmp_3)
        _result.setStatus(_tmpStatus)
        val _tmp_4: String?
        if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSelectedWeekdays)
        }
        val _tmpSelectedWeekdays = AboConverters.weekdaysFromString(_tmp_4)
        _result.setSelectedWeekdays(_tmpSelectedWeekdays)
        val _tmpPartDescription: String?
        if (_cursor.isNull(_cursorIndexOfPartDescription)) {
          _tmpPartDescription = null
        } else {
          _tmpPartDescription = _cursor.getString(_cursorIndexOfPartDescription)
        }
        _result.setPartDescription(_tmpPartDescription)
        val _tmp_5: String?
        if (_cursor.isNull(_cursorIndexOfMonitorFlags)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfMonitorFlags)
        }
        val _tmpMonitorFlags = AboConverters.stringListFromString(_tmp_5)
        _result.setMonitorFlags(_tmpMonitorFlags)
        // endDate is a nullable timestamp column; NULL passes into the converter as null rather
        // than as 0.
        val _tmp_6: Long?
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfEndDate)
        }
        val _tmpEndDate = ConnectionConverters.myCalendarFromTimestamp(_tmp_6)
        _result.setEndDate(_tmpEndDate)
        val _tmp_7: String?
        if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfSubscribedChannelIds)
        }
        val _tmpSubscribedChannelIds = AboConverters.stringListFromString(_tmp_7)
        _result.setSubscribedChannelIds(_tmpSubscribedChannelIds)
        val _tmpNoSound: Boolean
        val _tmp_8: Int
        _tmp_8 = _cursor.getInt(_cursorIndexOfNoSound)
        _tmpNoSound = _tmp_8 != 0
        _result.setNoSound(_tmpNoSound)
        // pauseLimit follows the same nullable timestamp rule as endDate.
        val _tmp_9: Long?
        if (_cursor.isNull(_cursorIndexOfPauseLimit)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfPauseLimit)
        }
        val _tmpPauseLimit = ConnectionConverters.myCalendarFromTimestamp(_tmp_9)
        _result.setPauseLimit(_tmpPauseLimit)
        // The three integer settings are read without a null check, unlike the text and timestamp
        // columns.
        val _tmpNotifyDepartureWithoutRTMin: Int
        _tmpNotifyDepartureWithoutRTMin = _cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin)
        _result.setNotifyDepartureWithoutRTMin(_tmpNotifyDepartureWithoutRTMin)
        val _tmpNotifyLeadTime: Int
        _tmpNotifyLeadTime = _cursor.getInt(_cursorIndexOfNotifyLeadTime)
        _result.setNotifyLeadTime(_tmpNotifyLeadTime)
        val _tmpNotifyInitialDelay: Int
        _tmpNotifyInitialDelay = _cursor.getInt(_cursorIndexOfNotifyInitialDelay)
        _result.setNotifyInitialDelay(_tmpNotifyInitialDelay)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public fun getConnectionAboIds(): ArrayList<String?> {
    val _sql: String = "SELECT id FROM connection_abo"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      // Capacity comes from the row count so the list does not grow while filling. NULL ids are
      // kept as null entries, so the size always equals the row count.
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
    var _result: ArrayList<String?>
    // One transaction so the four tables are read as one consistent state. Nothing is written, so
    // marking it successful only lets it end normally.
    __db.beginTransaction()
    try {
      var ids: ArrayList<String?> = getConnectionAboIds()
      // concat returns a list that replaces ids; the final order of kinds depends on concat.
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
   * Returns the first matching row only, or null when no row matches, even if several abos list
   * the channel.
   */
  public suspend fun findAbosBySubscribedChannel(channelId: String?):
      ConnectionPushAbo? {
    // LIKE takes the bound value as the whole pattern and nothing adds % around channelId. Without
    // wildcards from the caller it matches only a column whose entire text equals the value. A %
    // or _ inside the value acts as a wildcard.
    val _sql: String =
        "SELECT * FROM connection_abo WHERE subscribedChannelIds LIKE ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (channelId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, channelId)
    }
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    val _cancellationSignal: CancellationSignal? = DBUtil.createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ConnectionPushAbo?> {
      public override fun call(): ConnectionPushAbo? {
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
          // Same column checks as getConnectionAbo: a missing column throws before any row is
          // read.
          val _cursorIndexOfConnection: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "connection")
          val _cursorIndexOfReqParams: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "reqParams")
          val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfChecksum: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum")
          val _cursorIndexOfChecksumAnyDay: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "checksumAnyDay")
          val _cursorIndexOfIsNavigationAbo: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "isNavigationAbo")
          val _cursorIndexOfStatus: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfSelectedWeekdays: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "selectedWeekdays")
          val _cursorIndexOfPartDescription: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "partDescription")
          val _cursorIndexOfMonitorFlags: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorFlags")
          val _cursorIndexOfEndDate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate")
          val _cursorIndexOfSubscribedChannelIds: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "subscribedChannelIds")
          val _cursorIndexOfNoSound: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "noSound")
          val _cursorIndexOfPauseLimit: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseLimit")
          val _cursorIndexOfNotifyDepartureWithoutRTMin: Int =
              CursorUtil.getColumnIndexOrThrow(_cursor, "notifyDepartureWithoutRTMin")
          val _cursorIndexOfNotifyLeadTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyLeadTime")
          val _cursorIndexOfNotifyInitialDelay: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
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
            _tmpConnection = ConnectionConverters.connectionFromString(_tmp)
            val _tmpReqParams: ConnectionRequestParams?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfReqParams)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfReqParams)
            }
            _tmpReqParams = ConnectionConverters.connectionRequestParamsFromString(_tmp_1)
            _result = ConnectionPushAbo(_tmpConnection, _tmpReqParams)
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            _result.setId(_tmpId)
            val _tmpChecksum: String?
            if (_cursor.isNull(_cursorIndexOfChecksum)) {
              _tmpChecksum = null
            } else {
              _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum)
            }
            _result.setChecksum(_tmpChecksum)
            val _tmpChecksumAnyDay: String?
            if (_cursor.isNull(_cursorIndexOfChecksumAnyDay)) {
              _tmpChecksumAnyDay = null
            } else {
              _tmpChecksumAnyDay = _cursor.getString(_cursorIndexOfChecksumAnyDay)
            }
            _result.setChecksumAnyDay(_tmpChecksumAnyDay)
            val _tmpIsNavigationAbo: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNavigationAbo)
            _tmpIsNavigationAbo = _tmp_2 != 0
            _result.setNavigationAbo(_tmpIsNavigationAbo)
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus)
            }
            val _tmpStatus = AboConverters.statusFromString(_tmp_3)
            _result.setStatus(_tmpStatus)
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSelectedWeekdays)
            }
            val _tmpSelectedWeekdays = AboConverters.weekdaysFromString(_tmp_4)
            _result.setSelectedWeekdays(_tmpSelectedWeekdays)
            val _tmpPartDescription: String?
            if (_cursor.isNull(_cursorIndexOfPartDescription)) {
              _tmpPartDescription = null
            } else {
              _tmpPartDescription = _cursor.getString(_cursorIndexOfPartDescription)
            }
            _result.setPartDescription(_tmpPartDescription)
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfMonitorFlags)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfMonitorFlags)
            }
            val _tmpMonitorFlags = AboConverters.stringListFromString(_tmp_5)
            _result.setMonitorFlags(_tmpMonitorFlags)
            val _tmp_6: Long?
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfEndDate)
            }
            val _tmpEndDate = ConnectionConverters.myCalendarFromTimestamp(_tmp_6)
            _result.setEndDate(_tmpEndDate)
            val _tmp_7: String?
            if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSubscribedChannelIds)
            }
            val _tmpSubscribedChannelIds = AboConverters.stringListFromString(_tmp_7)
            _result.setSubscribedChannelIds(_tmpSubscribedChannelIds)
            val _tmpNoSound: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(_cursorIndexOfNoSound)
            _tmpNoSound = _tmp_8 != 0
            _result.setNoSound(_tmpNoSound)
            val _tmp_9: Long?
            if (_cursor.isNull(_cursorIndexOfPauseLimit)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfPauseLimit)
            }
            val _tmpPauseLimit = ConnectionConverters.myCalendarFromTimestamp(_tmp_9)
            _result.setPauseLimit(_tmpPauseLimit)
            val _tmpNotifyDepartureWithoutRTMin: Int
            _tmpNotifyDepartureWithoutRTMin =
                _cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin)
            _result.setNotifyDepartureWithoutRTMin(_tmpNotifyDepartureWithoutRTMin)
            val _tmpNotifyLeadTime: Int
            _tmpNotifyLeadTime = _cursor.getInt(_cursorIndexOfNotifyLeadTime)
            _result.setNotifyLeadTime(_tmpNotifyLeadTime)
            val _tmpNotifyInitialDelay: Int
            _tmpNotifyInitialDelay = _cursor.getInt(_cursorIndexOfNotifyInitialDelay)
            _result.setNotifyInitialDelay(_tmpNotifyInitialDelay)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The statement is released only when this callable is garbage-collected, not when the query
      // finishes.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override fun observeAbosWithEvents(): Flow<List<ConnectionAboWithEvents>> {
    // In ascending order SQLite sorts NULL ids before all others.
    val _sql: String = "SELECT * FROM connection_abo ORDER BY id"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The flow re-runs the query whenever push_event or connection_abo is invalidated. A change to
    // events alone therefore also emits a fresh list. The true flag runs each call inside a
    // transaction.
    return CoroutinesRoom.createFlow(__db, true, arrayOf("push_event", "connection_abo"),
        object : Callable<List<ConnectionAboWithEvents>> {
      public override fun call(): List<ConnectionAboWithEvents> {
        // Abo rows and their events are read in one transaction, so an emission never pairs abos
        // with events from a later write.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = DBUtil.query(__db, _statement, true, null)
          try {
            // Column indexes are looked up once and reused for both passes over the cursor.
            val _cursorIndexOfConnection: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "connection")
            val _cursorIndexOfReqParams: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "reqParams")
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfChecksum: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum")
            val _cursorIndexOfChecksumAnyDay: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "checksumAnyDay")
            val _cursorIndexOfIsNavigationAbo: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "isNavigationAbo")
            val _cursorIndexOfStatus: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "status")
            val _cursorIndexOfSelectedWeekdays: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "selectedWeekdays")
            val _cursorIndexOfPartDescription: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "partDescription")
            val _cursorIndexOfMonitorFlags: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorFlags")
            val _cursorIndexOfEndDate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate")
            val _cursorIndexOfSubscribedChannelIds: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "subscribedChannelIds")
            val _cursorIndexOfNoSound: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "noSound")
            val _cursorIndexOfPauseLimit: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseLimit")
            val _cursorIndexOfNotifyDepartureWithoutRTMin: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "notifyDepartureWithoutRTMin")
            val _cursorIndexOfNotifyLeadTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyLeadTime")
            val _cursorIndexOfNotifyInitialDelay: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "notifyInitialDelay")
            // First pass: each distinct non-null id gets one empty list, so loadEventsForAbos can
            // fill all lists in one call. A key is put only once, so rows sharing an id end up
            // sharing the same list object.
            val _collectionEvents: ArrayMap<String, ArrayList<PushEvent>> = ArrayMap<String, ArrayList<PushEvent>>()
            while (_cursor.moveToNext()) {
              val _key: String?
              _key = if (_cursor.isNull(_cursorIndexOfId)) {
                null
              } else {
                _cursor.getString(_cursorIndexOfId)
              }
              // Rows with a NULL id are skipped here, so loadEventsForAbos never sees a null key.
              if (_key != null && !_collectionEvents.containsKey(_key)) {
                _collectionEvents.put(_key, ArrayList<PushEvent>())
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts again at row
            // 0. Without it the second pass would see no rows and the result would always be
            // empty.
            _cursor.moveToPosition(-1)
            // Runs while the cursor is still open and inside the same transaction, so the events
            // match the abo rows just read.
            loadEventsForAbos(_collectionEvents)
            // Sized to the row count: one entry per abo row, in the query's id order.
            val _result: ArrayList<ConnectionAboWithEvents> = ArrayList<ConnectionAboWithEvents>(_cursor.getCount())
            // Second pass: builds one ConnectionAboWithEvents per row, in cursor order.
            while (_cursor.moveToNext()) {
              val _item: ConnectionAboWithEvents
              val _tmpConnection: Connection?
              val _tmp: String?
              if (_cursor.isNull(_cursorIndexOfConnection)) {
                _tmp = null
              } else {
                _tmp = _cursor.getString(_cursorIndexOfConnection)
              }
              _tmpConnection = ConnectionConverters.connectionFromString(_tmp)
              val _tmpReqParams: ConnectionRequestParams?
              val _tmp_1: String?
              if (_cursor.isNull(_cursorIndexOfReqParams)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfReqParams)
              }
              _tmpReqParams = ConnectionConverters.connectionRequestParamsFromString(_tmp_1)
              val _tmpAbo: ConnectionPushAbo = ConnectionPushAbo(_tmpConnection, _tmpReqParams)
              val _tmpId: String?
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId)
              }
              _tmpAbo.setId(_tmpId)
              val _tmpChecksum: String?
              if (_cursor.isNull(_cursorIndexOfChecksum)) {
                _tmpChecksum = null
              } else {
                _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum)
              }
              _tmpAbo.setChecksum(_tmpChecksum)
              val _tmpChecksumAnyDay: String?
              if (_cursor.isNull(_cursorIndexOfChecksumAnyDay)) {
                _tmpChecksumAnyDay = null
              } else {
                _tmpChecksumAnyDay = _cursor.getString(_cursorIndexOfChecksumAnyDay)
              }
              _tmpAbo.setChecksumAnyDay(_tmpChecksumAnyDay)
              val _tmpIsNavigationAbo: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsNavigationAbo)
              _tmpIsNavigationAbo = _tmp_2 != 0
              _tmpAbo.setNavigationAbo(_tmpIsNavigationAbo)
              val _tmp_3: String?
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfStatus)
              }
              val _tmpStatus = AboConverters.statusFromString(_tmp_3)
              _tmpAbo.setStatus(_tmpStatus)
              val _tmp_4: String?
              if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) {
                _tmp_4 = null
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfSelectedWeekdays)
              }
              val _tmpSelectedWeekdays = AboConverters.weekdaysFromString(_tmp_4)
              _tmpAbo.setSelectedWeekdays(_tmpSelectedWeekdays)
              val _tmpPartDescription: String?
              if (_cursor.isNull(_cursorIndexOfPartDescription)) {
                _tmpPartDescription = null
              } else {
                _tmpPartDescription = _cursor.getString(_cursorIndexOfPartDescription)
              }
              _tmpAbo.setPartDescription(_tmpPartDescription)
              val _tmp_5: String?
              if (_cursor.isNull(_cursorIndexOfMonitorFlags)) {
                _tmp_5 = null
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfMonitorFlags)
              }
              val _tmpMonitorFlags = AboConverters.stringListFromString(_tmp_5)
              _tmpAbo.setMonitorFlags(_tmpMonitorFlags)
              val _tmp_6: Long?
              if (_cursor.isNull(_cursorIndexOfEndDate)) {
                _tmp_6 = null
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfEndDate)
              }
              val _tmpEndDate = ConnectionConverters.myCalendarFromTimestamp(_tmp_6)
              _tmpAbo.setEndDate(_tmpEndDate)
              val _tmp_7: String?
              if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) {
                _tmp_7 = null
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfSubscribedChannelIds)
              }
              val _tmpSubscribedChannelIds = AboConverters.stringListFromString(_tmp_7)
              _tmpAbo.setSubscribedChannelIds(_tmpSubscribedChannelIds)
              val _tmpNoSound: Boolean
              val _tmp_8: Int
              _tmp_8 = _cursor.getInt(_cursorIndexOfNoSound)
              _tmpNoSound = _tmp_8 != 0
              _tmpAbo.setNoSound(_tmpNoSound)
              val _tmp_9: Long?
              if (_cursor.isNull(_cursorIndexOfPauseLimit)) {
                _tmp_9 = null
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfPauseLimit)
              }
              val _tmpPauseLimit = ConnectionConverters.myCalendarFromTimestamp(_tmp_9)
              _tmpAbo.setPauseLimit(_tmpPauseLimit)
              val _tmpNotifyDepartureWithoutRTMin: Int
              _tmpNotifyDepartureWithoutRTMin =
                  _cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin)
              _tmpAbo.setNotifyDepartureWithoutRTMin(_tmpNotifyDepartureWithoutRTMin)
              val _tmpNotifyLeadTime: Int
              _tmpNotifyLeadTime = _cursor.getInt(_cursorIndexOfNotifyLeadTime)
              _tmpAbo.setNotifyLeadTime(_tmpNotifyLeadTime)
              val _tmpNotifyInitialDelay: Int
              _tmpNotifyInitialDelay = _cursor.getInt(_cursorIndexOfNotifyInitialDelay)
              _tmpAbo.setNotifyInitialDelay(_tmpNotifyInitialDelay)
              val _tmpEventsCollection: ArrayList<PushEvent>?
              val _key_1: String?
              _key_1 = if (_cursor.isNull(_cursorIndexOfId)) {
                null
              } else {
                _cursor.getString(_cursorIndexOfId)
              }
              // A row whose id is NULL has no map entry, so it gets its own empty list instead of
              // a lookup.
              _tmpEventsCollection = if (_key_1 != null) _collectionEvents.get(_key_1) else ArrayList<PushEvent>()
              _item = ConnectionAboWithEvents(_tmpAbo, _tmpEventsCollection)
              _result.add(_item)
            }
            // Marked successful only after every row is built. An exception from loadEventsForAbos
            // or a converter ends the transaction without it.
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }

      // The same statement serves every re-run of the flow, so it cannot be released after one
      // call. It goes back only when this callable is garbage-collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

}
