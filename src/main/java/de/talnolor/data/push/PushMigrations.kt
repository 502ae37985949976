/*
 * Supplies the Room migration from schema 1 to 2, which subtracts one timezone offset from every
 * stored time column in the five push tables. For example, with an offset of 3,600,000 ms, an
 * endDate of 10,000,000 becomes 6,400,000.
 */
package de.talnolor.data.push

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import de.talnolor.data.MyCalendar

internal object PushMigrations {
    // shifts all stored times by the current timezone offset
    val MIGRATION_1_2 = object : Migration(1, 2) {
        // Read once when this object is created, so every table is shifted by the same value.
        private val timezoneOffset = MyCalendar().getTimezoneOffsetInMillis()

        override fun migrate(database: SupportSQLiteDatabase) {
            // The statements run in order, and an exception stops the remaining updates without
            // being rethrown.
            try {
                database.execSQL(
                    "UPDATE connection_abo " +
                            "SET endDate = endDate - $timezoneOffset, pauseLimit = pauseLimit - $timezoneOffset"
                )
                database.execSQL(
                    "UPDATE interval_abo " +
                            "SET endDate = endDate - $timezoneOffset, pauseLimit = pauseLimit - $timezoneOffset"
                )
                // Journey subscriptions also carry departure and arrival times, which are shifted
                // too.
                database.execSQL(
                    "UPDATE journey_abo " +
                            "SET endDate = endDate - $timezoneOffset, pauseLimit = pauseLimit - $timezoneOffset, " +
                            "journeyDepartureTime = journeyDepartureTime - $timezoneOffset, " +
                            "journeyArrivalTime = journeyArrivalTime - $timezoneOffset"
                )
                database.execSQL(
                    "UPDATE region_abo " +
                            "SET endDate = endDate - $timezoneOffset, pauseLimit = pauseLimit - $timezoneOffset"
                )
                // Push events store received and timestamp instead of endDate and pauseLimit.
                database.execSQL(
                    "UPDATE push_event " +
                            "SET received = received - $timezoneOffset, timestamp = timestamp - $timezoneOffset"
                )
            } catch (_: Throwable) {
            }
        }
    }
}
