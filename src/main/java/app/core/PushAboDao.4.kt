package app.core

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.MyCalendar
import de.talnolor.data.PushEvent
import de.talnolor.data.RegionPushAbo
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

class PushAboDao_Impl(
    __db: RoomDatabase,
) : PushAboDao {
  val __db: RoomDatabase = __db
  val __insertionAdapterOfConnectionPushAboEntity = ConnectionPushAboInsertionAdapter(__db)
  val __insertionAdapterOfIntervalPushAboEntity = IntervalPushAboInsertionAdapter(__db)
  val __insertionAdapterOfJourneyPushAboEntity = JourneyPushAboInsertionAdapter(__db)
  val __insertionAdapterOfRegionPushAboEntity = RegionPushAboInsertionAdapter(__db)
  val __preparedStmtOfClearJourneyAbosByChannel = ClearJourneyAbosByChannelStatement(__db)
  val __preparedStmtOfClearRegionAbosByChannel = ClearRegionAbosByChannelStatement(__db)
  val __preparedStmtOfDeleteByChannelIds = DeleteByChannelIdsStatement(__db)
  val __preparedStmtOfClearEventsByChannel = ClearEventsByChannelStatement(__db)
  val __preparedStmtOfDeleteByIds = DeleteEventsByIdsStatement(__db)
  val __preparedStmtOfDeleteByIds_1 = DeleteIntervalAbosByIdsStatement(__db)
  val __preparedStmtOfDeleteByIds_2 = DeleteConnectionAbosByIdsStatement(__db)
  val __preparedStmtOfDeleteByStatus = DeleteByStatusStatement(__db)
  val __preparedStmtOfClearAll = ClearAllStatement(__db)
  val __preparedStmtOfDeleteById = DeleteByIdStatement(__db)

  public override fun deleteById(id: String?) {
    // Throws if called inside a suspending Room transaction; this blocking call must not run on a
    // coroutine transaction's thread.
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
      // The prepared statement is shared and reused, so it goes back to its owner even if binding
      // or the delete throws.
      __preparedStmtOfDeleteById.release(_stmt)
    }
  }

  public fun hasJourneyAbos(): Boolean {
    // EXISTS always yields exactly one row holding 0 or 1; LIMIT 1 stops the inner scan at the
    // first match.
    val _sql: String = "SELECT EXISTS(SELECT id FROM journey_abo LIMIT 1)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    return try {
      val _result: Boolean
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        // Unreachable for an EXISTS query in practice, but it keeps the result false if the cursor
        // comes back empty.
        _result = false
      }
      _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * One outer transaction spans all four deletes, so a failure in any of them rolls back the
   * others. The nested beginTransaction calls inside them join this one rather than committing on
   * their own.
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

  public fun hasRegionAbos(): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT id FROM region_abo LIMIT 1)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    return try {
      val _result: Boolean
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        // Unreachable for an EXISTS query in practice, but it keeps the result false if the cursor
        // comes back empty.
        _result = false
      }
      _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun getEventsForAbo(aboId: String?): ArrayList<PushEvent> {
    // "IS" rather than "=" makes a null aboId match events whose aboId is NULL; with "=", a null
    // argument would match nothing.
    val _sql: String = "SELECT * FROM push_event WHERE aboId IS ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (aboId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, aboId)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      val _cursorIndexOfAboId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "aboId")
      val _cursorIndexOfReceived: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "received")
      val _cursorIndexOfMessage: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")
      // getCount() only sizes the list up front; one PushEvent is added per row.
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
        _tmpReceived = DataTypeConverters.myCalendarFromTimestamp(_tmp)
        val _tmpMessage: String?
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage)
        }
        _item = PushEvent(_tmpAboId, _tmpReceived, _tmpMessage)
        _item.setId(_cursor.getInt(_cursorIndexOfId))
        // The timestamp is set after construction, so the event carries both the received time
        // from the constructor and this separate timestamp.
        _item.timestamp = DataTypeConverters.myCalendarFromTimestamp(if (_cursor.isNull(_cursorIndexOfTimestamp)) null
            else _cursor.getLong(_cursorIndexOfTimestamp))
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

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

  public override fun getAboById(id: String): PushAbo? {
    __db.beginTransaction()
    try {
      // Tries each abo table in turn until one holds the id.
      val _result: PushAbo? = getConnectionAbo(id) ?: getIntervalAbo(id) ?: getJourneyAbo(id) ?: getRegionAbo(id)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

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

  public override fun getRegionAboFlow(id: String?): Flow<RegionAboWithEvents?> {
    // "IS" lets a null id match a row whose id is NULL; LIMIT 1 means at most one abo is emitted.
    val _sql: String = "SELECT * FROM region_abo WHERE id IS ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    // The flow re-runs call() whenever push_event or region_abo changes, so a new event for this
    // abo emits a fresh RegionAboWithEvents even if the abo row is unchanged.
    return CoroutinesRoom.createFlow(__db, true, arrayOf("push_event","region_abo"),
        object : Callable<RegionAboWithEvents?> {
      public override fun call(): RegionAboWithEvents? {
        // The abo row and its push events are read in one transaction, so the emitted value never
        // pairs an abo with events from a later write.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = DBUtil.query(__db, _statement, true, null)
          try {
            val _cursorIndexOfRegionId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId")
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfRegionName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName")
            val _cursorIndexOfStatus: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "status")
            val _cursorIndexOfSelectedWeekdays: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedWeekdays")
            val _cursorIndexOfPartDescription: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "partDescription")
            val _cursorIndexOfMonitorFlags: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorFlags")
            val _cursorIndexOfEndDate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate")
            val _cursorIndexOfSubscribedChannelIds: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "subscribedChannelIds")
            val _cursorIndexOfNoSound: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "noSound")
            val _cursorIndexOfPauseLimit: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseLimit")
            val _cursorIndexOfNotifyDepartureWithoutRTMin: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "notifyDepartureWithoutRTMin")
            val _cursorIndexOfNotifyLeadTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyLeadTime")
            val _cursorIndexOfNotifyInitialDelay: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyInitialDelay")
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
            // Rewinds after the key-collecting pass so the cursor can be read again from the
            // start.
            _cursor.moveToPosition(-1)
            // The lists handed to the result are the same ones held in this map, so whatever is
            // placed in them here is what the result carries.
            fetchPushEvents(_collectionPushEvents)
            val _result: RegionAboWithEvents?
            if (_cursor.moveToFirst()) {
              val _tmpRegionId: Int = _cursor.getInt(_cursorIndexOfRegionId)
              val _abo: RegionPushAbo = RegionPushAbo(_tmpRegionId)
              _abo.setId(if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId))
              _abo.setRegionName(if (_cursor.isNull(_cursorIndexOfRegionName)) null
                  else _cursor.getString(_cursorIndexOfRegionName))
              _abo.setStatus(AboTypeConverters.statusFromString(if (_cursor.isNull(_cursorIndexOfStatus)) null
                  else _cursor.getString(_cursorIndexOfStatus)))
              _abo.setSelectedWeekdays(AboTypeConverters.weekdaysFromString(
                  if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) null
                  else _cursor.getString(_cursorIndexOfSelectedWeekdays)))
              _abo.setPartDescription(if (_cursor.isNull(_cursorIndexOfPartDescription)) null
                  else _cursor.getString(_cursorIndexOfPartDescription))
              _abo.setMonitorFlags(AboTypeConverters.stringListFromString(
                  if (_cursor.isNull(_cursorIndexOfMonitorFlags)) null
                  else _cursor.getString(_cursorIndexOfMonitorFlags)))
              _abo.setEndDate(DataTypeConverters.myCalendarFromTimestamp(if (_cursor.isNull(_cursorIndexOfEndDate)) null
                  else _cursor.getLong(_cursorIndexOfEndDate)))
              _abo.setSubscribedChannelIds(AboTypeConverters.stringListFromString(
                  if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) null
                  else _cursor.getString(_cursorIndexOfSubscribedChannelIds)))
              // Booleans are stored as integers; any non-zero value reads as true.
              _abo.setNoSound(_cursor.getInt(_cursorIndexOfNoSound) != 0)
              _abo.setPauseLimit(DataTypeConverters.myCalendarFromTimestamp(
                  if (_cursor.isNull(_cursorIndexOfPauseLimit)) null
                  else _cursor.getLong(_cursorIndexOfPauseLimit)))
              _abo.setNotifyDepartureWithoutRTMin(_cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin))
              _abo.setNotifyLeadTime(_cursor.getInt(_cursorIndexOfNotifyLeadTime))
              _abo.setNotifyInitialDelay(_cursor.getInt(_cursorIndexOfNotifyInitialDelay))
              val _tmpKey_1: String?
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId)
              }
              // Every non-null id was put into the map in the first pass, so get() finds a list. A
              // row with a null id gets an empty list instead of null.
              val _tmpPushEvents: ArrayList<PushEvent>? =
                  if (_tmpKey_1 != null) _collectionPushEvents.get(_tmpKey_1) else ArrayList<PushEvent>()
              _result = RegionAboWithEvents(_abo, _tmpPushEvents)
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

      // The statement is acquired once per flow and rebound on every re-run of call(), so it is
      // released only here, when the callable itself is collected. Releasing it at the end of
      // call() would break the next emission.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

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

  public override suspend fun getJourneyAbosByChannelId(channelId: String?): Any? {
    // The channel id is bound exactly as given, with no wildcards added. To match an id inside a
    // stored list, the caller must include them, for example "%abc%"; a null channelId makes LIKE
    // yield NULL, so no rows come back.
    val _sql: String = "SELECT * FROM journey_abo WHERE subscribedChannelIds LIKE ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (channelId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, channelId)
    }
    // The signal lets cancelling the calling coroutine abort the running query. The query runs
    // outside a transaction (false).
    val _cancellationSignal: CancellationSignal? = DBUtil.createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, JourneyAbosByChannelCallable(this, _statement))
  }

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

  public override fun getConnectionAboFlow(id: String?): Flow<ConnectionAboWithEvents?> {
    val _sql: String = "SELECT * FROM connection_abo WHERE id IS ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    // The flow re-runs call() whenever push_event or connection_abo changes, so new events emit a
    // fresh ConnectionAboWithEvents even if the abo row is unchanged.
    return CoroutinesRoom.createFlow(__db, true, arrayOf("push_event","connection_abo"),
        object : Callable<ConnectionAboWithEvents?> {
      public override fun call(): ConnectionAboWithEvents? {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = DBUtil.query(__db, _statement, true, null)
          try {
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
            val _cursorIndexOfSubscribedChannelIds: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "subscribedChannelIds")
            val _cursorIndexOfNoSound: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "noSound")
            val _cursorIndexOfPauseLimit: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseLimit")
            val _cursorIndexOfNotifyDepartureWithoutRTMin: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "notifyDepartureWithoutRTMin")
            val _cursorIndexOfNotifyLeadTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyLeadTime")
            val _cursorIndexOfNotifyInitialDelay: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyInitialDelay")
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
            // The lists handed to the result are the same ones held in this map, so whatever is
            // placed in them here is what the result carries.
            fetchPushEvents(_collectionPushEvents)
            val _result: ConnectionAboWithEvents?
            if (_cursor.moveToFirst()) {
              // Connection and request params are decoded first because ConnectionPushAbo takes
              // them in its constructor; the remaining columns are applied through setters.
              val _tmpConnection = DataTypeConverters.connectionFromString(
                  if (_cursor.isNull(_cursorIndexOfConnection)) null
                  else _cursor.getString(_cursorIndexOfConnection))
              val _tmpReqParams = DataTypeConverters.connectionRequestParamsFromString(
                  if (_cursor.isNull(_cursorIndexOfReqParams)) null
                  else _cursor.getString(_cursorIndexOfReqParams))
              val _abo: ConnectionPushAbo = ConnectionPushAbo(_tmpConnection, _tmpReqParams)
              _abo.setId(if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId))
              _abo.setChecksum(if (_cursor.isNull(_cursorIndexOfChecksum)) null
                  else _cursor.getString(_cursorIndexOfChecksum))
              _abo.setChecksumAnyDay(if (_cursor.isNull(_cursorIndexOfChecksumAnyDay)) null
                  else _cursor.getString(_cursorIndexOfChecksumAnyDay))
              // Booleans are stored as integers; any non-zero value reads as true.
              _abo.setNavigationAbo(_cursor.getInt(_cursorIndexOfIsNavigationAbo) != 0)
              _abo.setStatus(AboTypeConverters.statusFromString(if (_cursor.isNull(_cursorIndexOfStatus)) null
                  else _cursor.getString(_cursorIndexOfStatus)))
              _abo.setSelectedWeekdays(AboTypeConverters.weekdaysFromString(
                  if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) null
                  else _cursor.getString(_cursorIndexOfSelectedWeekdays)))
              _abo.setPartDescription(if (_cursor.isNull(_cursorIndexOfPartDescription)) null
                  else _cursor.getString(_cursorIndexOfPartDescription))
              _abo.setMonitorFlags(AboTypeConverters.stringListFromString(
                  if (_cursor.isNull(_cursorIndexOfMonitorFlags)) null
                  else _cursor.getString(_cursorIndexOfMonitorFlags)))
              _abo.setEndDate(DataTypeConverters.myCalendarFromTimestamp(if (_cursor.isNull(_cursorIndexOfEndDate)) null
                  else _cursor.getLong(_cursorIndexOfEndDate)))
              _abo.setSubscribedChannelIds(AboTypeConverters.stringListFromString(
                  if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) null
                  else _cursor.getString(_cursorIndexOfSubscribedChannelIds)))
              _abo.setNoSound(_cursor.getInt(_cursorIndexOfNoSound) != 0)
              _abo.setPauseLimit(DataTypeConverters.myCalendarFromTimestamp(
                  if (_cursor.isNull(_cursorIndexOfPauseLimit)) null
                  else _cursor.getLong(_cursorIndexOfPauseLimit)))
              _abo.setNotifyDepartureWithoutRTMin(_cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin))
              _abo.setNotifyLeadTime(_cursor.getInt(_cursorIndexOfNotifyLeadTime))
              _abo.setNotifyInitialDelay(_cursor.getInt(_cursorIndexOfNotifyInitialDelay))
              val _tmpKey_1: String?
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId)
              }
              // Every non-null id was put into the map in the first pass, so get() finds a list. A
              // row with a null id gets an empty list instead of null.
              val _tmpPushEvents: ArrayList<PushEvent>? =
                  if (_tmpKey_1 != null) _collectionPushEvents.get(_tmpKey_1) else ArrayList<PushEvent>()
              _result = ConnectionAboWithEvents(_abo, _tmpPushEvents)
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

      // The statement is acquired once per flow and rebound on every re-run of call(), so it is
      // released only here, when the callable itself is collected. Releasing it at the end of
      // call() would break the next emission.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public fun deleteByChannelIds(channelIds: ArrayList<String>) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByChannelIds.acquire()
    var _argIndex: Int = 1
    // The whole list is turned into one string and bound as a single argument, so the statement
    // compares against that one combined value. A null from the converter is bound as NULL.
    val _tmp: String? = AboTypeConverters.stringListToString(channelIds)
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
      // The prepared statement is shared and reused, so it goes back to its owner even if the
      // delete throws.
      __preparedStmtOfDeleteByChannelIds.release(_stmt)
    }
  }

}
