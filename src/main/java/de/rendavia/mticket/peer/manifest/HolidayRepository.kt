/*
 * Stores holiday dates as one set: bulk insert, read all, clear all.
 */
package de.rendavia.mticket.peer.manifest

import java.util.Date

interface HolidayRepository {
    suspend fun insertAll(holidays: List<Date>)
    suspend fun getAll(): List<Date>
    suspend fun deleteAll()
}
