/*
 * Stores push subscriptions through PushAboDao and reads them back: interval, region and
 * connection abos, with their request, weekdays, channels and status. The first test writes two
 * abos and reads them by id, by channel pattern and through the observing flows, then deletes them
 * all. The second test matches connections to abos through PushAboManager.findAbo. Both run the
 * database calls inside runBlocking on Dispatchers.IO, and each ends with deleteAll so no abo is
 * left for the other test.
 */
package de.talnolor.data.push

import app.core.IntervalAboWithEvents
import app.core.PushAbo
import app.core.PushAboDao
import app.core.RequestParams3
import de.talnolor.data.Connection
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.data.RegionPushAbo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushDatabaseTest {
    private val bremen = Location("Bremen Hbf", Location.TYP_STATION, stationNumber = 8000050)
    private val oldenburg = Location("Oldenburg (Oldb)", Location.TYP_STATION, stationNumber = 8000291)

    /** The push database keeps a subscription with its request, interval, days and channels, and clears it again. */
    @Test
    fun subscriptionsAreStoredAndCleared() = runBlocking(Dispatchers.IO) {
        val dao = PushDatabase.getInstance(RuntimeEnvironment.getApplication()).getDao() as PushAboDao
        // A fixed epoch time keeps the interval end exact: 1_800_000_000_000 ms plus 45 × 60_000
        // ms gives 1_800_002_700_000 ms, as checked below.
        val params = RequestParams3(bremen, oldenburg, MyCalendar(1_800_000_000_000L))
        params.intervalMinutes = 45
        val interval = IntervalPushAbo(params).apply {
            id = "17"
            status = PushAbo.PushAboStatus.ACTIVE
            // Seven flags, one per weekday; after the round trip they are compared element by
            // element.
            selectedWeekdays = booleanArrayOf(true, true, true, true, true, false, false)
            subscribedChannelIds = listOf("android-1")
        }
        dao.insertIntervalAbo(interval)
        // A second abo of another type, so the all-abos flow below has to return both kinds.
        dao.insertRegionAbo(RegionPushAbo(4).apply { id = "18"; regionName = "Bremen Nord" })

        // getAboById returns the base type; the cast checks that the abo comes back as an interval
        // abo.
        val stored = dao.getAboById("17") as IntervalPushAbo
        assertEquals("Bremen Hbf", stored.getStartLocationName())
        assertEquals("Oldenburg (Oldb)", stored.getDestinationLocationName())
        assertEquals(45, stored.reqParams.intervalMinutes)
        assertEquals(1_800_000_000_000L + 45 * 60_000L, stored.getIntervalEnd().timeInMillis)
        assertArrayEquals(interval.selectedWeekdays, stored.selectedWeekdays)
        assertEquals(listOf("android-1"), stored.subscribedChannelIds)
        assertEquals(PushAbo.PushAboStatus.ACTIVE, stored.status)
        // The argument is a pattern with % wildcards, so the channel id is matched anywhere inside
        // the stored channel list.
        assertEquals(listOf("17"), dao.findIntervalAbosByChannel("%android-1%").map { it.id })
        // observeAllAbos is a flow; first() takes its current list, which must hold both ids.
        assertEquals(setOf("17", "18"), dao.observeAllAbos().first().map { it.abo.id }.toSet())
        assertTrue(dao.observeIntervalAbos2().first().single() is IntervalAboWithEvents)

        dao.deleteAll()
        assertFalse(dao.hasAbo("17"))
        assertFalse(dao.hasAbo("18"))
    }

    /** A connection finds its abo: one for this very connection without weekdays, or one for the same trip on chosen weekdays. */
    @Test
    fun connectionFindsItsAbo() {
        val day = MyCalendar(1_800_000_000_000L)
        // Only the two checksums vary; every connection shares the day, duration and transfer
        // count.
        fun connection(checksum: String, anyDay: String) =
            Connection(day, emptyList(), duration = 30, transferCount = 0, _checksum = checksum, _checksumAnyDay = anyDay)
        fun abo(id: String, connection: Connection, weekdays: BooleanArray) =
            ConnectionPushAbo(connection, RequestParams3(bremen, oldenburg, day)).apply { this.id = id; selectedWeekdays = weekdays }
        runBlocking(Dispatchers.IO) {
            val dao = PushAboManager.dao
            dao.insertConnectionAbo(abo("1", connection("c1", "a1"), BooleanArray(7)))
            dao.insertConnectionAbo(abo("2", connection("c2", "a2"), booleanArrayOf(true, true, true, true, true, false, false)))
            // Abo 1 has no weekdays selected, so only its exact checksum c1 finds it; the any-day
            // checksum a9 matches nothing.
            assertEquals("1", PushAboManager.findAbo(connection("c1", "a9"))?.id)
            // Abo 2 has weekdays selected, so another exact checksum, c3, still finds it through
            // the shared any-day checksum a2.
            assertEquals("2", PushAboManager.findAbo(connection("c3", "a2"))?.id)
            // c9 matches no exact checksum, and a1 belongs to abo 1, which has no weekdays, so
            // nothing is found.
            assertNull(PushAboManager.findAbo(connection("c9", "a1")))
            dao.deleteAll()
        }
    }
}
