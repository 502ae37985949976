package app.core

import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil

import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.PushEvent

import kotlinx.coroutines.flow.Flow

import java.util.concurrent.Callable

// Database queries and updates for push abos.
class PushAboDao : AboDao {

    @JvmField
    val __db: RoomDatabase
    @JvmField
    val __preparedStmtOfDeleteIntervalAbosByIds: SharedSQLiteStatement
    @JvmField
    val __preparedStmtOfDeleteConnectionAbosByIds: SharedSQLiteStatement
    @JvmField
    val __preparedStmtOfDeleteEventsByIds: SharedSQLiteStatement
    @JvmField
    val __preparedStmtOfUpdateStatusByIds: SharedSQLiteStatement
    @JvmField
    val __preparedStmtOfUpdateFlagsByIds: SharedSQLiteStatement
    @JvmField
    val __preparedStmtOfUpdateChecksumByIds: SharedSQLiteStatement
    @JvmField
    val __preparedStmtOfUpdateIntervalAboFlags: SharedSQLiteStatement
    @JvmField
    val __preparedStmtOfUpdateMetaData: SharedSQLiteStatement
    @JvmField
    val __insertionAdapterOfIntervalPushAboData: SharedSQLiteStatement
    @JvmField
    val __updateAdapterOfPushEventData: SharedSQLiteStatement
    @JvmField
    val __preparedStmtOfDeleteAll: SharedSQLiteStatement

    override fun hasPendingEvents(): Boolean {
        var result = false
        // A null timestamp counts as pending. timestamp < received yields null when timestamp is
        // null, so the IS null test is needed to catch those rows.
        val _statement = RoomSQLiteQuery.acquire(
            "SELECT EXISTS (SELECT id FROM push_event WHERE timestamp IS null OR timestamp < received LIMIT 1)",
            0
        )
        // These are blocking calls, so they must not run on a thread that holds a suspending Room
        // transaction.
        __db.assertNotSuspendingTransaction()
        val _cursor = DBUtil.query(__db, _statement, false, null)
        try {
            // A cursor with no row leaves result false.
            if (_cursor.moveToFirst() && _cursor.getInt(0) != 0) {
                result = true
            }
        } finally {
            _cursor.close()
            _statement.release()
        }
        return result
    }

    fun deleteIntervalAbosByIds(keepIds: ArrayList<String>) {
        __db.assertNotSuspendingTransaction()
        val preparedStatement = __preparedStmtOfDeleteIntervalAbosByIds
        val _stmt = preparedStatement.acquire()
        // The whole id list is joined into one string and bound as a single parameter. If the
        // converter returns null, NULL is bound.
        val _tmp = Converters.stringListToString(keepIds)
        if (_tmp == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, _tmp)
        }
        // The outer finally returns the statement to the shared pool even if beginning the
        // transaction throws.
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                // Without this call, endTransaction rolls the delete back.
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            preparedStatement.release(_stmt)
        }
    }

    override fun existsConnectionAbo(checksum: String?, checksumAnyDay: String?, selectedDays: String?): Boolean {
        // IS is SQLite's null-safe equality, so a null argument matches only rows whose column is
        // null. Rows with selectedWeekdays exactly '0000000' match on checksum. All other rows
        // need checksumAnyDay and a LIKE match on selectedDays, where % and _ act as wildcards. A
        // null selectedDays makes LIKE yield null, so only the first branch can match.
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
        val _cursor = DBUtil.query(__db, _statement, false, null)
        try {
            // EXISTS always returns one row holding 0 or 1. The moveToFirst check only guards
            // against an empty cursor.
            return _cursor.moveToFirst() && _cursor.getInt(0) != 0
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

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
     * Same pattern as the other deletes, but with no parameters to bind.
     */
    override fun deleteAll() {
        __db.assertNotSuspendingTransaction()
        val preparedStatement = __preparedStmtOfDeleteAll
        val _stmt = preparedStatement.acquire()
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

    override fun findConnectionAbo(checksum: String?, checksumAnyDay: String?, selectedDays: String?): ConnectionPushAbo? {
        // This WHERE clause is identical to existsConnectionAbo, so a true result there means this
        // returns a row. If several rows match, LIMIT 1 with no ORDER BY picks one in no defined
        // order.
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
        val _cursor = DBUtil.query(__db, _statement, false, null)
        try {
            // Column indices are resolved before the row check, so a missing column throws even
            // when nothing matches.
            val _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection")
            val _cursorIndexOfReqParams = CursorUtil.getColumnIndexOrThrow(_cursor, "reqParams")
            val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum")
            val _cursorIndexOfChecksumAnyDay = CursorUtil.getColumnIndexOrThrow(_cursor, "checksumAnyDay")
            val _cursorIndexOfIsNavigationAbo = CursorUtil.getColumnIndexOrThrow(_cursor, "isNavigationAbo")
            val _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status")
            val _cursorIndexOfSelectedWeekdays = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedWeekdays")
            val _cursorIndexOfPartDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "partDescription")
            val _cursorIndexOfMonitorFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorFlags")
            val _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate")
            val _cursorIndexOfSubscribedChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedChannelIds")
            val _cursorIndexOfNoSound = CursorUtil.getColumnIndexOrThrow(_cursor, "noSound")
            val _cursorIndexOfPauseLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseLimit")
            val _cursorIndexOfNotifyDepartureWithoutRTMin = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyDepartureWithoutRTMin")
            val _cursorIndexOfNotifyLeadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyLeadTime")
            val _cursorIndexOfNotifyInitialDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyInitialDelay")
            // No matching row gives null rather than an empty abo.
            if (!_cursor.moveToFirst()) {
                return null
            }
            val _tmpConnection = CalendarUtil.connectionFromString(
                if (_cursor.isNull(_cursorIndexOfConnection)) null else _cursor.getString(_cursorIndexOfConnection)
            )
            val _tmpReqParams = CalendarUtil.connectionRequestParamsFromString(
                if (_cursor.isNull(_cursorIndexOfReqParams)) null else _cursor.getString(_cursorIndexOfReqParams)
            )
            val _tmpAbo = ConnectionPushAbo(_tmpConnection, _tmpReqParams)
            _tmpAbo.setId(if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId))
            _tmpAbo.setChecksum(if (_cursor.isNull(_cursorIndexOfChecksum)) null else _cursor.getString(_cursorIndexOfChecksum))
            _tmpAbo.setChecksumAnyDay(
                if (_cursor.isNull(_cursorIndexOfChecksumAnyDay)) null else _cursor.getString(_cursorIndexOfChecksumAnyDay)
            )
            // Boolean and int columns are read without a null check.
            _tmpAbo.setNavigationAbo(_cursor.getInt(_cursorIndexOfIsNavigationAbo) != 0)
            _tmpAbo.setStatus(
                Converters.statusFromString(
                    if (_cursor.isNull(_cursorIndexOfStatus)) null else _cursor.getString(_cursorIndexOfStatus)
                )
            )
            _tmpAbo.setSelectedWeekdays(
                Converters.weekdaysFromString(
                    if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) null else _cursor.getString(_cursorIndexOfSelectedWeekdays)
                )
            )
            _tmpAbo.setPartDescription(
                if (_cursor.isNull(_cursorIndexOfPartDescription)) null else _cursor.getString(_cursorIndexOfPartDescription)
            )
            _tmpAbo.setMonitorFlags(
                Converters.stringListFromString(
                    if (_cursor.isNull(_cursorIndexOfMonitorFlags)) null else _cursor.getString(_cursorIndexOfMonitorFlags)
                )
            )
            _tmpAbo.setEndDate(
                CalendarUtil.myCalendarFromTimestamp(
                    if (_cursor.isNull(_cursorIndexOfEndDate)) null else _cursor.getLong(_cursorIndexOfEndDate)
                )
            )
            _tmpAbo.setSubscribedChannelIds(
                Converters.stringListFromString(
                    if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) null else _cursor.getString(_cursorIndexOfSubscribedChannelIds)
                )
            )
            _tmpAbo.setNoSound(_cursor.getInt(_cursorIndexOfNoSound) != 0)
            _tmpAbo.setPauseLimit(
                CalendarUtil.myCalendarFromTimestamp(
                    if (_cursor.isNull(_cursorIndexOfPauseLimit)) null else _cursor.getLong(_cursorIndexOfPauseLimit)
                )
            )
            _tmpAbo.setNotifyDepartureWithoutRTMin(_cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin))
            _tmpAbo.setNotifyLeadTime(_cursor.getInt(_cursorIndexOfNotifyLeadTime))
            _tmpAbo.setNotifyInitialDelay(_cursor.getInt(_cursorIndexOfNotifyInitialDelay))
            return _tmpAbo
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    suspend fun updateStatusByIds(status: String?, ids: List<String>) {
        // Passing true runs the block in a transaction on Room's executor, so the suspend caller
        // never blocks its own thread.
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                val preparedStatement = __preparedStmtOfUpdateStatusByIds
                val _stmt = preparedStatement.acquire()
                // The joined ids go to index 1 and the new value to index 2. These indices must
                // follow the placeholder order in the prepared statement.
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
                    // This nests inside the transaction opened by CoroutinesRoom.execute, so it
                    // commits only when the outer one does.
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

    override fun existsOtherConnectionAbo(id: String?, checksum: String?, checksumAnyDay: String?, selectedWeekdays: String?): Boolean {
        // id IS NOT ? leaves the abo itself out of the search; with a null id, only rows with a
        // non-null id are considered. Unlike existsConnectionAbo, weekdays are compared exactly
        // with IS, not with LIKE.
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
        // selectedWeekdays fills two placeholders, the third and the fifth, so it is bound twice.
        if (selectedWeekdays == null) {
            _statement.bindNull(5)
        } else {
            _statement.bindString(5, selectedWeekdays)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor = DBUtil.query(__db, _statement, false, null)
        try {
            return _cursor.moveToFirst() && _cursor.getInt(0) != 0
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    suspend fun updateFlagsByIds(flags: String?, ids: List<String>) {
        // Same flow as updateStatusByIds, but it writes flags.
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

    override fun observeIntervalAbos2(): Flow<List<IntervalAboWithEvents>> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM interval_abo ORDER BY id", 0)
        val tables = arrayOf("push_event", "interval_abo")
        // Both tables are observed because each result carries the abo's events. A change to
        // push_event alone must re-emit the list too.
        return CoroutinesRoom.createFlow(__db, true, tables, object : Callable<List<IntervalAboWithEvents>> {
            override fun call(): List<IntervalAboWithEvents> {
                // One transaction covers the abo rows and the events loaded for them, so a write
                // cannot land between the two reads.
                __db.beginTransaction()
                try {
                    val _cursor = DBUtil.query(__db, _statement, true, null)
                    try {
                        val _cursorIndexOfReqParams = CursorUtil.getColumnIndexOrThrow(_cursor, "reqParams")
                        val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status")
                        val _cursorIndexOfSelectedWeekdays = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedWeekdays")
                        val _cursorIndexOfPartDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "partDescription")
                        val _cursorIndexOfMonitorFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorFlags")
                        val _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate")
                        val _cursorIndexOfSubscribedChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedChannelIds")
                        val _cursorIndexOfNoSound = CursorUtil.getColumnIndexOrThrow(_cursor, "noSound")
                        val _cursorIndexOfPauseLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseLimit")
                        val _cursorIndexOfNotifyDepartureWithoutRTMin =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "notifyDepartureWithoutRTMin")
                        val _cursorIndexOfNotifyLeadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyLeadTime")
                        val _cursorIndexOfNotifyInitialDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyInitialDelay")
                        // First pass collects the abo ids so their events can be loaded in one go
                        val eventsById = ArrayMap<String, ArrayList<PushEvent>>()
                        // Rows with a null id are skipped here. Repeated ids get a single list.
                        while (_cursor.moveToNext()) {
                            val _tmpKey = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId)
                            if (_tmpKey != null && !eventsById.containsKey(_tmpKey)) {
                                eventsById[_tmpKey] = ArrayList()
                            }
                        }
                        // Rewinds to before the first row so the second loop's moveToNext starts
                        // again at row 0.
                        _cursor.moveToPosition(-1)
                        loadEventsForAbos(eventsById)
                        // Sized to the row count, since every row yields exactly one entry.
                        val _result = ArrayList<IntervalAboWithEvents>(_cursor.count)
                        while (_cursor.moveToNext()) {
                            val _tmpReqParams = CalendarUtil.connectionRequestParamsFromString(
                                if (_cursor.isNull(_cursorIndexOfReqParams)) null else _cursor.getString(_cursorIndexOfReqParams)
                            )
                            val _tmpAbo = IntervalPushAbo(_tmpReqParams)
                            _tmpAbo.setId(if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId))
                            _tmpAbo.setStatus(
                                Converters.statusFromString(
                                    if (_cursor.isNull(_cursorIndexOfStatus)) null else _cursor.getString(_cursorIndexOfStatus)
                                )
                            )
                            _tmpAbo.setSelectedWeekdays(
                                Converters.weekdaysFromString(
                                    if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) null
                                    else _cursor.getString(_cursorIndexOfSelectedWeekdays)
                                )
                            )
                            _tmpAbo.setPartDescription(
                                if (_cursor.isNull(_cursorIndexOfPartDescription)) null
                                else _cursor.getString(_cursorIndexOfPartDescription)
                            )
                            _tmpAbo.setMonitorFlags(
                                Converters.stringListFromString(
                                    if (_cursor.isNull(_cursorIndexOfMonitorFlags)) null
                                    else _cursor.getString(_cursorIndexOfMonitorFlags)
                                )
                            )
                            _tmpAbo.setEndDate(
                                CalendarUtil.myCalendarFromTimestamp(
                                    if (_cursor.isNull(_cursorIndexOfEndDate)) null else _cursor.getLong(_cursorIndexOfEndDate)
                                )
                            )
                            _tmpAbo.setSubscribedChannelIds(
                                Converters.stringListFromString(
                                    if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) null
                                    else _cursor.getString(_cursorIndexOfSubscribedChannelIds)
                                )
                            )
                            _tmpAbo.setNoSound(_cursor.getInt(_cursorIndexOfNoSound) != 0)
                            _tmpAbo.setPauseLimit(
                                CalendarUtil.myCalendarFromTimestamp(
                                    if (_cursor.isNull(_cursorIndexOfPauseLimit)) null else _cursor.getLong(_cursorIndexOfPauseLimit)
                                )
                            )
                            _tmpAbo.setNotifyDepartureWithoutRTMin(_cursor.getInt(_cursorIndexOfNotifyDepartureWithoutRTMin))
                            _tmpAbo.setNotifyLeadTime(_cursor.getInt(_cursorIndexOfNotifyLeadTime))
                            _tmpAbo.setNotifyInitialDelay(_cursor.getInt(_cursorIndexOfNotifyInitialDelay))
                            val _tmpKey = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId)
                            // A row with a null id has no map entry, so it gets its own empty list
                            // instead of a null lookup.
                            val _tmpEvents = if (_tmpKey != null) eventsById[_tmpKey] else ArrayList()
                            _result.add(IntervalAboWithEvents(_tmpAbo, _tmpEvents))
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

            // The query runs again on every table change, so the statement cannot be released
            // after one call; it is returned to the pool only when this callable is collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    suspend fun updateChecksumByIds(checksum: String?, ids: List<String>) {
        // Same flow as updateStatusByIds, but it writes the checksum. A null checksum is stored as
        // NULL.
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
}
