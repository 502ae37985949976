package app.core

import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import de.talnolor.data.Connection
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.PushEvent
import de.talnolor.data.RegionPushAbo
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

// This file shows part 3 of 7 of the PushAboDao class. This part holds the flow
// queries, the abo lookups by id and the delete logic. The listed members are used here
// and declared in the other parts:
//   fun loadEventsForAbos(map: ArrayMap<String, ArrayList<PushEvent>>)
//   fun hasConnectionAbo(id: String): Boolean
//   fun hasIntervalAbo(id: String): Boolean
//   fun hasJourneyAbo(id: String): Boolean
//   fun hasRegionAbo(id: String): Boolean
//   fun deleteConnectionAboById(id: String): Int
//   fun deletePushEventsById(id: String)
//   fun deleteIntervalAboById(id: String): Int
//   fun deleteJourneyAboById(id: String): Int
//   fun deleteRegionAboById(id: String): Int
class PushAboDao(
  __db: RoomDatabase,
) : AboDao {
  val __dataConverters: DataConverters = DataConverters()

  val __db: RoomDatabase

  val intervalInsertionAdapter: IntervalAboInsertionAdapter

  val journeyInsertionAdapter: JourneyAboInsertionAdapter

  val __clearEventsStatement: ClearEventsStatement

  val __clearStatement: ClearStatement

  /**
   * Emits the connection abos that have at least one push event, each paired with its events. It
   * re-runs whenever push_event or connection_abo changes, because both tables feed the result.
   */
  fun observeConnectionAbos(): Flow<List<ConnectionAboWithEvents>> {
        // The EXISTS subquery drops connection abos without any push event. IS compares
        // null-safely, so a null aboId never matches a non-null id.
        val _sql: String = "SELECT * FROM connection_abo WHERE (SELECT EXISTS(SELECT id FROM push_event WHERE aboId IS connection_abo.id))"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        // The statement is acquired once, outside call(), because the flow calls call() again
        // after every change to the listed tables. It is released only in finalize below.
        return CoroutinesRoom.createFlow(__db, true, arrayOf("push_event", "connection_abo"), object : Callable<List<ConnectionAboWithEvents>> {
          override fun call(): List<ConnectionAboWithEvents> {
            // The read runs in a transaction so that the abo rows and the events loaded by
            // loadEventsForAbos come from the same database state.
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
                    // A duplicate id keeps the one list already stored, so rows with the same id
                    // share a single event list.
                    if (!_collectionPushEvents.containsKey(_tmpKey)) {
                      _collectionPushEvents.put(_tmpKey, ArrayList<PushEvent>())
                    }
                  }
                }
                // Rewinds to before the first row. Without it, the second loop's first moveToNext
                // would return false and the result would be empty.
                _cursor.moveToPosition(-1)
                // Fills the lists in the map in place. It must run after the first pass has added
                // every key and before any row is built.
                loadEventsForAbos(_collectionPushEvents)
                // Presized to the row count. An empty cursor yields an empty list, not null.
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
                  // A null connection column reaches the converter as null rather than being
                  // skipped.
                  _tmpConnection = DataConverters.connectionFromString(_tmp)
                  val _tmpReqParams: RequestParams?
                  val _tmp_1: String?
                  if (_cursor.isNull(_cursorIndexOfReqParams)) {
                    _tmp_1 = null
                  } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfReqParams)
                  }
                  _tmpReqParams = DataConverters.connectionRequestParamsFromString(_tmp_1)
                  val _tmplong: ConnectionPushAbo
                  // Only the connection and request params go through the constructor; every other
                  // field is set afterwards from its column.
                  _tmplong = ConnectionPushAbo(_tmpConnection,_tmpReqParams)
                  val _tmpId: String?
                  if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                  } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                  }
                  _tmplong.setId(_tmpId)
                  val _tmpChecksum: String?
                  if (_cursor.isNull(_cursorIndexOfChecksum)) {
                    _tmpChecksum = null
                  } else {
                    _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum)
                  }
                  _tmplong.setChecksum(_tmpChecksum)
                  val _tmpChecksumAnyDay: String?
                  if (_cursor.isNull(_cursorIndexOfChecksumAnyDay)) {
                    _tmpChecksumAnyDay = null
                  } else {
                    _tmpChecksumAnyDay = _cursor.getString(_cursorIndexOfChecksumAnyDay)
                  }
                  _tmplong.setChecksumAnyDay(_tmpChecksumAnyDay)
                  val _tmpIsNavigationAbo: Boolean
                  // Booleans are stored as integers, and any nonzero value reads as true.
                  _tmpIsNavigationAbo = _cursor.getInt(_cursorIndexOfIsNavigationAbo) != 0
                  _tmplong.setNavigationAbo(_tmpIsNavigationAbo)
                  val _tmp_2: String?
                  if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp_2 = null
                  } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfStatus)
                  }
                  // Status is stored as a string and converted here. A null column is passed on as
                  // null.
                  val _tmpStatus = Converters.statusFromString(_tmp_2)
                  _tmplong.setStatus(_tmpStatus)
                  val _tmp_3: String?
                  if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) {
                    _tmp_3 = null
                  } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfSelectedWeekdays)
                  }
                  val _tmpSelectedWeekdays = Converters.weekdaysFromString(_tmp_3)
                  _tmplong.setSelectedWeekdays(_tmpSelectedWeekdays)
                  val _tmpPartDescription: String?
                  if (_cursor.isNull(_cursorIndexOfPartDescription)) {
                    _tmpPartDescription = null
                  } else {
                    _tmpPartDescription = _cursor.getString(_cursorIndexOfPartDescription)
                  }
                  _tmplong.setPartDescription(_tmpPartDescription)
                  val _tmpMonitorFlags: List<String?>?
                  val _tmp_4: String?
                  if (_cursor.isNull(_cursorIndexOfMonitorFlags)) {
                    _tmp_4 = null
                  } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfMonitorFlags)
                  }
                  _tmpMonitorFlags = Converters.stringListFromString(_tmp_4)
                  _tmplong.setMonitorFlags(_tmpMonitorFlags)
                  val _tmp_5: Long?
                  if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_5 = null
                  } else {
                    // endDate is stored as a long timestamp. A null column stays null and is
                    // handed to the converter as null.
                    _tmp_5 = _cursor.getLong(_cursorIndexOfEndDate)
                  }
                  val _tmpEndDate = DataConverters.myCalendarFromTimestamp(_tmp_5)
                  _tmplong.setEndDate(_tmpEndDate)
                  val _tmpSubscribedChannelIds: List<String?>?
                  val _tmp_6: String?
                  if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) {
                    _tmp_6 = null
                  } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfSubscribedChannelIds)
                  }
                  _tmpSubscribedChannelIds = Converters.stringListFromString(_tmp_6)
                  _tmplong.setSubscribedChannelIds(_tmpSubscribedChannelIds)
                  val _tmpNoSound: Boolean
                  _tmpNoSound = _cursor.getInt(_cursorIndexOfNoSound) != 0
                  _tmplong.setNoSound(_tmpNoSound)
                  val _tmp_7: Long?
                  if (_cursor.isNull(_cursorIndexOfPauseLimit)) {
                    _tmp_7 = null
                  } else {
                    _tmp_7 = _cursor.getLong(_cursorIndexOfPauseLimit)
                  }
                  val _tmpPauseLimit = DataConverters.myCalendarFromTimestamp(_tmp_7)
                  _tmplong.setPauseLimit(_tmpPauseLimit)
                  val _tmpNotifyDepartureWithoutRTMin: Int
                  // getInt on a null column returns 0, so these Int settings come out as 0 rather
                  // than failing.
                  _tmpNotifyDepartureWithoutRTMin = _cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin)
                  _tmplong.setNotifyDepartureWithoutRTMin(_tmpNotifyDepartureWithoutRTMin)
                  val _tmpNotifyLeadTime: Int
                  _tmpNotifyLeadTime = _cursor.getInt(_cursorIndexOfNotifyLeadTime)
                  _tmplong.setNotifyLeadTime(_tmpNotifyLeadTime)
                  val _tmpNotifyInitialDelay: Int
                  _tmpNotifyInitialDelay = _cursor.getInt(_cursorIndexOfNotifyInitialDelay)
                  _tmplong.setNotifyInitialDelay(_tmpNotifyInitialDelay)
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
                  _item = ConnectionAboWithEvents(_tmplong,_tmpSecond)
                  _result.add(_item)
                }
                // Success is only marked after every row is built. On an exception, endTransaction
                // runs without it.
                __db.setTransactionSuccessful()
                return _result
              } finally {
                _cursor.close()
              }
            } finally {
              __db.endTransaction()
            }
          }

          // Releases the statement only when this Callable is garbage-collected, because the flow
          // may reuse it for later emissions until then.
          protected fun finalize() {
            _statement.release()
          }
        })
    }

  /**
   * True when the id exists in any of the four abo tables. Evaluation stops at the first table
   * that has it. The transaction keeps all checks on one consistent state.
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
   * Returns the interval abo with this id, or null when no row matches. A null id is bound as NULL
   * and, through IS, matches a row whose id is null.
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
        // Room check that rejects running this blocking query from inside a suspending
        // transaction.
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
                val _tmpReqParams: RequestParams?
                val _tmp: String?
                if (__cursor.isNull(_cursorIndexOfReqParams)) {
                    _tmp = null
                } else {
                    _tmp = __cursor.getString(_cursorIndexOfReqParams)
                }
                _tmpReqParams = DataConverters.connectionRequestParamsFromString(_tmp)
                val _tmplong: IntervalPushAbo
                _tmplong = IntervalPushAbo(_tmpReqParams)
                val _tmpId: String?
                if (__cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = __cursor.getString(_cursorIndexOfId)
                }
                _tmplong.setId(_tmpId)
                val _tmp_1: String?
                if (__cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = __cursor.getString(_cursorIndexOfStatus)
                }
                val _tmpStatus = Converters.statusFromString(_tmp_1)
                _tmplong.setStatus(_tmpStatus)
                val _tmp_2: String?
                if (__cursor.isNull(_cursorIndexOfSelectedWeekdays)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = __cursor.getString(_cursorIndexOfSelectedWeekdays)
                }
                val _tmpSelectedWeekdays = Converters.weekdaysFromString(_tmp_2)
                _tmplong.setSelectedWeekdays(_tmpSelectedWeekdays)
                val _tmpPartDescription: String?
                if (__cursor.isNull(_cursorIndexOfPartDescription)) {
                    _tmpPartDescription = null
                } else {
                    _tmpPartDescription = __cursor.getString(_cursorIndexOfPartDescription)
                }
                _tmplong.setPartDescription(_tmpPartDescription)
                val _tmpMonitorFlags: List<String?>?
                val _tmp_3: String?
                if (__cursor.isNull(_cursorIndexOfMonitorFlags)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = __cursor.getString(_cursorIndexOfMonitorFlags)
                }
                _tmpMonitorFlags = Converters.stringListFromString(_tmp_3)
                _tmplong.setMonitorFlags(_tmpMonitorFlags)
                val _tmp_4: Long?
                if (__cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = __cursor.getLong(_cursorIndexOfEndDate)
                }
                val _tmpEndDate = DataConverters.myCalendarFromTimestamp(_tmp_4)
                _tmplong.setEndDate(_tmpEndDate)
                val _tmpSubscribedChannelIds: List<String?>?
                val _tmp_5: String?
                if (__cursor.isNull(_cursorIndexOfSubscribedChannelIds)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = __cursor.getString(_cursorIndexOfSubscribedChannelIds)
                }
                _tmpSubscribedChannelIds = Converters.stringListFromString(_tmp_5)
                _tmplong.setSubscribedChannelIds(_tmpSubscribedChannelIds)
                val _tmpNoSound: Boolean
                _tmpNoSound = __cursor.getInt(_cursorIndexOfNoSound) != 0
                _tmplong.setNoSound(_tmpNoSound)
                val _tmp_6: Long?
                if (__cursor.isNull(_cursorIndexOfPauseLimit)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = __cursor.getLong(_cursorIndexOfPauseLimit)
                }
                val _tmpPauseLimit = DataConverters.myCalendarFromTimestamp(_tmp_6)
                _tmplong.setPauseLimit(_tmpPauseLimit)
                val _tmpNotifyDepartureWithoutRTMin: Int
                _tmpNotifyDepartureWithoutRTMin = __cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin)
                _tmplong.setNotifyDepartureWithoutRTMin(_tmpNotifyDepartureWithoutRTMin)
                val _tmpNotifyLeadTime: Int
                _tmpNotifyLeadTime = __cursor.getInt(_cursorIndexOfNotifyLeadTime)
                _tmplong.setNotifyLeadTime(_tmpNotifyLeadTime)
                val _tmpNotifyInitialDelay: Int
                _tmpNotifyInitialDelay = __cursor.getInt(_cursorIndexOfNotifyInitialDelay)
                _tmplong.setNotifyInitialDelay(_tmpNotifyInitialDelay)
                _result = _tmplong
            } else {
                _result = null
            }
            return _result
        } finally {
            // The statement serves a single query, so it is released here, unlike in the flow
            // queries, which keep theirs.
            __cursor.close()
            _statement.release()
        }
    }

  /**
   * Emits every region abo, ordered by id, with its push events. Unlike observeConnectionAbos
   * there is no EXISTS filter, so abos without events are included. push_event is observed so that
   * event changes re-emit.
   */
  public override fun observeRegionAbos(): Flow<List<JourneyAboEntity>> {
        val _sql: String = "SELECT * FROM region_abo ORDER BY id"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, true, arrayOf("push_event", "region_abo"), object : Callable<List<JourneyAboEntity>> {
          override fun call(): List<JourneyAboEntity> {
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
                // Same rewind as in observeConnectionAbos. The second pass must start again at row
                // 0.
                _cursor.moveToPosition(-1)
                loadEventsForAbos(_collectionPushEvents)
                val _result: ArrayList<JourneyAboEntity> = ArrayList<JourneyAboEntity>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                  val _item: JourneyAboEntity
                  val _tmpRegion: Int
                  // regionId is read with getInt, so a null column becomes 0 before RegionPushAbo
                  // is built.
                  _tmpRegion = _cursor.getInt(_cursorIndexOfRegionId)
                  val _tmplong: RegionPushAbo
                  _tmplong = RegionPushAbo(_tmpRegion)
                  val _tmpId: String?
                  if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                  } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                  }
                  _tmplong.setId(_tmpId)
                  val _tmpRegionName: String?
                  if (_cursor.isNull(_cursorIndexOfRegionName)) {
                    _tmpRegionName = null
                  } else {
                    _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName)
                  }
                  _tmplong.setRegionName(_tmpRegionName)
                  val _tmp: String?
                  if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null
                  } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus)
                  }
                  val _tmpStatus = Converters.statusFromString(_tmp)
                  _tmplong.setStatus(_tmpStatus)
                  val _tmp_1: String?
                  if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) {
                    _tmp_1 = null
                  } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSelectedWeekdays)
                  }
                  val _tmpSelectedWeekdays = Converters.weekdaysFromString(_tmp_1)
                  _tmplong.setSelectedWeekdays(_tmpSelectedWeekdays)
                  val _tmpPartDescription: String?
                  if (_cursor.isNull(_cursorIndexOfPartDescription)) {
                    _tmpPartDescription = null
                  } else {
                    _tmpPartDescription = _cursor.getString(_cursorIndexOfPartDescription)
                  }
                  _tmplong.setPartDescription(_tmpPartDescription)
                  val _tmpMonitorFlags: List<String?>?
                  val _tmp_2: String?
                  if (_cursor.isNull(_cursorIndexOfMonitorFlags)) {
                    _tmp_2 = null
                  } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfMonitorFlags)
                  }
                  _tmpMonitorFlags = Converters.stringListFromString(_tmp_2)
                  _tmplong.setMonitorFlags(_tmpMonitorFlags)
                  val _tmp_3: Long?
                  if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_3 = null
                  } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate)
                  }
                  val _tmpEndDate = DataConverters.myCalendarFromTimestamp(_tmp_3)
                  _tmplong.setEndDate(_tmpEndDate)
                  val _tmpSubscribedChannelIds: List<String?>?
                  val _tmp_4: String?
                  if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) {
                    _tmp_4 = null
                  } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfSubscribedChannelIds)
                  }
                  _tmpSubscribedChannelIds = Converters.stringListFromString(_tmp_4)
                  _tmplong.setSubscribedChannelIds(_tmpSubscribedChannelIds)
                  val _tmpNoSound: Boolean
                  _tmpNoSound = _cursor.getInt(_cursorIndexOfNoSound) != 0
                  _tmplong.setNoSound(_tmpNoSound)
                  val _tmp_5: Long?
                  if (_cursor.isNull(_cursorIndexOfPauseLimit)) {
                    _tmp_5 = null
                  } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfPauseLimit)
                  }
                  val _tmpPauseLimit = DataConverters.myCalendarFromTimestamp(_tmp_5)
                  _tmplong.setPauseLimit(_tmpPauseLimit)
                  val _tmpNotifyDepartureWithoutRTMin: Int
                  _tmpNotifyDepartureWithoutRTMin = _cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin)
                  _tmplong.setNotifyDepartureWithoutRTMin(_tmpNotifyDepartureWithoutRTMin)
                  val _tmpNotifyLeadTime: Int
                  _tmpNotifyLeadTime = _cursor.getInt(_cursorIndexOfNotifyLeadTime)
                  _tmplong.setNotifyLeadTime(_tmpNotifyLeadTime)
                  val _tmpNotifyInitialDelay: Int
                  _tmpNotifyInitialDelay = _cursor.getInt(_cursorIndexOfNotifyInitialDelay)
                  _tmplong.setNotifyInitialDelay(_tmpNotifyInitialDelay)
                  val _tmpFirst: String?
                  if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpFirst = null
                  } else {
                    _tmpFirst = _cursor.getString(_cursorIndexOfId)
                  }
                  val _tmpSecond: ArrayList<PushEvent>?
                  if (_tmpFirst != null) {
                    // Every non-null id got a list in the first pass; rows with a null id get a
                    // fresh empty list instead.
                    _tmpSecond = _collectionPushEvents.get(_tmpFirst)
                  } else {
                    _tmpSecond = ArrayList<PushEvent>()
                  }
                  _item = JourneyAboEntity(_tmplong,_tmpSecond)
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
   * Ids of all interval abos in the order the query returns them. Null ids are kept as null
   * entries.
   */
  public fun getIntervalAboIds(): ArrayList<String?> {
        val _sql: String = "SELECT id FROM interval_abo"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val __cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Presized to the row count. No rows give an empty list.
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
   * Removes the id's push events and its abo. The abo tables are tried in the order connection,
   * interval, journey, region, stopping at the first delete that removed a row. An id that exists
   * in two tables therefore loses only the first match. Push events are deleted even when no abo
   * has the id.
   */
  public override fun delete(id: String) {
        // One transaction, so the events and the abo disappear together. If any step throws,
        // setTransactionSuccessful is skipped and the deletes roll back.
        __db.beginTransaction()
        try {
            deletePushEventsById(id)
            // Zero means no connection abo had this id, so the next table is tried.
            if (deleteConnectionAboById(id) == 0) {
                if (deleteIntervalAboById(id) == 0) {
                    if (deleteJourneyAboById(id) == 0) {
                        deleteRegionAboById(id)
                    }
                }
            }
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

  /**
   * Request params of interval abos other than id whose stored selectedWeekdays string equals
   * weekdays exactly. IS NOT is null-safe: a null id excludes only rows whose id is null. A null
   * weekdays matches only rows with null weekdays.
   */
  public override fun findOtherIntervalRequestParams(id: String?, weekdays: String?):
      ArrayList<RequestParams?> {
        val _sql: String = "SELECT reqParams FROM interval_abo WHERE id IS NOT ? AND selectedWeekdays IS ?"
        val _statement: RoomSQLiteQuery = acquire(_sql, 2)
        var _argIndex: Int = 1
        if (id == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, id)
        }
        // Positional binding: index 1 is the id in IS NOT, and index 2 is the weekdays in IS.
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
                // A null reqParams column reaches the converter as null. Its result is added as
                // is, and the list type allows null entries.
                _item = DataConverters.connectionRequestParamsFromString(_tmp)
                _result.add(_item)
            }
            return _result
        } finally {
            __cursor.close()
            _statement.release()
        }
    }
}
