/*
 * Builds Room's SQL for the push database: insertion adapters for the four abo tables and the
 * event table, plus shared delete and update statements. Each adapter's createQuery names columns
 * whose placeholders its bind fills by 1-based index, in the same order. A table's own columns
 * come first, then the eleven columns every abo has, taken from ABO_COLUMNS and ABO_VALUES and
 * filled by bindAboFields. Adding or moving a shared column therefore means changing all three
 * together. The delete statements match a channel list as one whole string, while the update
 * statements test each row's id against a joined id list.
 */
package app.core

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushEvent
import de.talnolor.data.RegionPushAbo

// The prepared statements and insertion adapters of PushAboDao (the push database's tables).

private fun SupportSQLiteStatement.bindText(index: Int, value: String?) {
    // Nullable text goes in as SQL NULL, since bindString takes no null.
    if (value == null) bindNull(index) else bindString(index, value)
}

/**
 * A missing time is stored as NULL rather than as 0.
 */
private fun SupportSQLiteStatement.bindTime(index: Int, value: Long?) {
    if (value == null) bindNull(index) else bindLong(index, value)
}

/** Binds the columns every abo table has, from [first] on, in the order of the tables. */
private fun SupportSQLiteStatement.bindAboFields(first: Int, abo: PushAbo) {
    // Fills first to first+10 in ABO_COLUMNS order; the connection adapter starts at 7, so status
    // is 7 and notifyInitialDelay is 17, the last of its 17 placeholders.
    bindText(first, Converters.statusToString(abo.status))
    bindText(first + 1, Converters.weekdaysToString(abo.selectedWeekdays))
    bindText(first + 2, abo.partDescription)
    bindText(first + 3, Converters.stringListToString(abo.monitorFlags))
    bindTime(first + 4, DataConverters.myCalendarToTimestamp(abo.endDate))
    bindText(first + 5, Converters.stringListToString(abo.subscribedChannelIds))
    // Booleans are stored as 1 or 0.
    bindLong(first + 6, if (abo.noSound) 1L else 0L)
    bindTime(first + 7, DataConverters.myCalendarToTimestamp(abo.pauseLimit))
    bindLong(first + 8, abo.notifyDepartureWithoutRTMin.toLong())
    bindLong(first + 9, abo.notifyLeadTime.toLong())
    bindLong(first + 10, abo.notifyInitialDelay.toLong())
}

private const val ABO_COLUMNS = "`status`,`selectedWeekdays`,`partDescription`,`monitorFlags`,`endDate`,`subscribedChannelIds`,`noSound`,`pauseLimit`,`notifyDepartureWithoutRTMin`,`notifyLeadTime`,`notifyInitialDelay`"
/**
 * Eleven placeholders, one for each column in ABO_COLUMNS; the two counts must stay equal.
 */
private const val ABO_VALUES = "?,?,?,?,?,?,?,?,?,?,?"

/**
 * INSERT OR REPLACE deletes a row that conflicts on a unique constraint and then inserts this one,
 * so a row with the same key is overwritten.
 */
class ConnectionPushAboInsertionAdapter(db: RoomDatabase) : EntityInsertionAdapter<ConnectionPushAbo>(db) {
    override fun createQuery() =
        "INSERT OR REPLACE INTO `connection_abo` (`connection`,`reqParams`,`id`,`checksum`,`checksumAnyDay`,`isNavigationAbo`,$ABO_COLUMNS) VALUES (?,?,?,?,?,?,$ABO_VALUES)"

    override fun bind(statement: SupportSQLiteStatement, entity: ConnectionPushAbo) {
        statement.bindText(1, DataConverters.connectionToString(entity.connection))
        statement.bindText(2, DataConverters.requestParamsToString(entity.reqParams))
        statement.bindText(3, entity.id)
        statement.bindText(4, entity.checksum)
        statement.bindText(5, entity.checksumAnyDay)
        statement.bindLong(6, if (entity.isNavigationAbo) 1L else 0L)
        // The table has six own columns, so the shared ones start at 7.
        statement.bindAboFields(7, entity)
    }
}

class IntervalPushAboInsertionAdapter(db: RoomDatabase) : EntityInsertionAdapter<IntervalPushAbo>(db) {
    override fun createQuery() =
        "INSERT OR REPLACE INTO `interval_abo` (`reqParams`,`id`,$ABO_COLUMNS) VALUES (?,?,$ABO_VALUES)"

    override fun bind(statement: SupportSQLiteStatement, entity: IntervalPushAbo) {
        statement.bindText(1, DataConverters.requestParamsToString(entity.reqParams))
        statement.bindText(2, entity.id)
        // Two own columns come first, so the shared fields run from 3 to 13.
        statement.bindAboFields(3, entity)
    }
}

class JourneyPushAboInsertionAdapter(db: RoomDatabase) : EntityInsertionAdapter<JourneyPushAbo>(db) {
    override fun createQuery() =
        "INSERT OR REPLACE INTO `journey_abo` (`journey`,`id`,`journeyDepartureLocation`,`journeyArrivalLocation`,`journeyDepartureTime`,`journeyArrivalTime`,$ABO_COLUMNS) VALUES (?,?,?,?,?,?,$ABO_VALUES)"

    override fun bind(statement: SupportSQLiteStatement, entity: JourneyPushAbo) {
        statement.bindText(1, DataConverters.journeyToString(entity.journey))
        statement.bindText(2, entity.id)
        statement.bindText(3, DataConverters.locationToString(entity.journeyDepartureLocation))
        statement.bindText(4, DataConverters.locationToString(entity.journeyArrivalLocation))
        statement.bindTime(5, DataConverters.myCalendarToTimestamp(entity.journeyDepartureTime))
        statement.bindTime(6, DataConverters.myCalendarToTimestamp(entity.journeyArrivalTime))
        statement.bindAboFields(7, entity)
    }
}

class RegionPushAboInsertionAdapter(db: RoomDatabase) : EntityInsertionAdapter<RegionPushAbo>(db) {
    override fun createQuery() =
        "INSERT OR REPLACE INTO `region_abo` (`regionId`,`id`,`regionName`,$ABO_COLUMNS) VALUES (?,?,?,$ABO_VALUES)"

    override fun bind(statement: SupportSQLiteStatement, entity: RegionPushAbo) {
        // regionId is widened to a Long for bindLong.
        statement.bindLong(1, entity.regionId.toLong())
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.regionName)
        statement.bindAboFields(4, entity)
    }
}

class PushEventInsertionAdapter(db: RoomDatabase) : EntityInsertionAdapter<PushEvent>(db) {
    /**
     * nullif turns an id of 0 into NULL, so for an INTEGER PRIMARY KEY column SQLite assigns the
     * id; OR ABORT makes a conflicting insert fail instead of replacing a row.
     */
    override fun createQuery() =
        "INSERT OR ABORT INTO `push_event` (`aboId`,`received`,`message`,`id`,`timestamp`) VALUES (?,?,?,nullif(?, 0),?)"

    override fun bind(statement: SupportSQLiteStatement, entity: PushEvent) {
        statement.bindText(1, entity.aboId)
        statement.bindTime(2, DataConverters.myCalendarToTimestamp(entity.received))
        statement.bindText(3, entity.message)
        statement.bindLong(4, entity.id.toLong())
        statement.bindTime(5, DataConverters.myCalendarToTimestamp(entity.timestamp))
    }
}

// A list argument is bound as one ';'-joined string (Converters.stringListToString): an id is in
// it when ';' + list + ';' contains ';' + id + ';'.
private const val ID_IN_LIST = "';' || ?1 || ';' LIKE '%;' || id || ';%'"

/** Deletes the journey abos subscribed to the given channel list. */
class DeleteByChannelIdsStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
    /**
     * IS compares the whole stored string with the bound one, so ?1 = "c1;c2" matches only rows
     * stored as exactly "c1;c2", in that order; IS also lets a NULL argument match rows with a
     * NULL list.
     */
    override fun createQuery() =
        "DELETE FROM journey_abo WHERE subscribedChannelIds IS ?1"
}

class DeleteByIdStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
    /**
     * Removes every event of one abo; a NULL argument matches the events whose aboId is NULL.
     */
    override fun createQuery() = "DELETE FROM push_event WHERE aboId IS ?"
}

/** Deletes the push events of the connection and interval abos subscribed to the given channel list. */
class DeleteEventsByIdsStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
    /**
     * The subquery finds the abos by their channel list, so this must run before the interval and
     * connection abos are deleted; once they are gone, it finds no ids and leaves their events in
     * place.
     */
    override fun createQuery() =
        "DELETE FROM push_event WHERE aboId IN (SELECT id FROM interval_abo WHERE subscribedChannelIds IS ?1 UNION SELECT id FROM connection_abo WHERE subscribedChannelIds IS ?1)"
}

class DeleteIntervalAbosByIdsStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
    override fun createQuery() = "DELETE FROM interval_abo WHERE subscribedChannelIds IS ?1"
}

class DeleteConnectionAbosByIdsStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
    override fun createQuery() = "DELETE FROM connection_abo WHERE subscribedChannelIds IS ?1"
}

class UpdateStatusByIdsStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
    /**
     * ?1 is the ';'-joined id list and ?2 the new status, and only connection abos are updated;
     * with ?1 = "a;b", id b matches because ";a;b;" LIKE "%;b;%".
     */
    override fun createQuery() = "UPDATE connection_abo SET status = ?2 WHERE " + ID_IN_LIST
}

class UpdateFlagsByIdsStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
    /**
     * Sets the single flags string ?2 on every listed connection abo, replacing its flags rather
     * than merging them.
     */
    override fun createQuery() = "UPDATE connection_abo SET monitorFlags = ?2 WHERE " + ID_IN_LIST
}

class UpdateChecksumByIdsStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
    /**
     * Uses the same id matching; ?2 becomes the checksum of each listed connection abo.
     */
    override fun createQuery() = "UPDATE connection_abo SET checksum = ?2 WHERE " + ID_IN_LIST
}
