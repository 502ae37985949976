/*
 * Exercises History's connection and location histories. One test checks that repeated searches
 * are merged and keep their favourite flag, one that requests survive their serialized form, and
 * one that stored stops are renamed from the journey-planner stub. freshHistory resets the
 * repositories before each test, so every count starts from empty. The renaming test sets HCI_URL
 * itself and, in its finally block, deletes the location history and clears the setting so neither
 * carries over.
 */
package de.talnolor.data.history

import app.core.RequestOptions
import app.core.RequestParams3
import app.core.StationBoardRequest
import app.core.departure
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import app.core.ConfigInitializer
import hci.HciStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RequestHistoryTest {

    private val bremen = Location("Bremen Hbf", Location.TYP_STATION, stationNumber = 8000050)
    private val oldenburg = Location("Oldenburg (Oldb)", Location.TYP_STATION, stationNumber = 8000291)
    private val delmenhorst = Location("Delmenhorst", Location.TYP_STATION, stationNumber = 8000068)

    @Before
    fun freshHistory() = History.resetRepositories()

    @Test
    fun aRequestSearchedAgainAtAnotherTimeIsKeptOnceAndStaysFavorite() {
        History.add(RequestParams3(bremen, oldenburg, null))
        History.markAsFavorite(RequestParams3(bremen, oldenburg, null), true)
        // Same start and destination three hours later is merged with the first entry rather than
        // added: the count below is 2, not 3, and the favourite flag set before survives.
        History.add(RequestParams3(bremen, oldenburg, MyCalendar().addHours(3)))
        // The reversed direction is a different request and gets its own entry.
        History.add(RequestParams3(oldenburg, bremen, null))

        val items = History.getConnectionRequestHistory().items
        assertEquals(2, items.size)
        // single fails if more than one entry starts in Bremen, so it also checks the merge.
        val favorite = items.single { it.data.startLocation == bremen }
        assertTrue(favorite.isFavorite)
        // the locations of the searches became recent locations
        assertEquals(setOf(bremen.name, oldenburg.name), History.getLocationHistory().items.map { it.data.location.name }.toSet())
    }

    @Test
    fun requestsComeBackFromTheirStoredFormAsWhatTheyWere() {
        val trip = RequestParams3(bremen, oldenburg, listOf(delmenhorst), MyCalendar())
        // A non-default departure value, so the round trip has to carry it.
        trip.departure = false
        trip.setOption("maxChangeCount", true, 1)
        // The cast fails if deserialize returns another RequestOptions type.
        val back = RequestOptions.deserialize(trip.serialize(0)) as RequestParams3
        assertEquals(trip, back)
        // The via stop comes back between start and destination in locations.
        assertEquals(listOf(bremen, delmenhorst, oldenburg), back.locations)
        assertEquals(1, back.getOptionValue<Int>("maxChangeCount", true))

        val board = StationBoardRequest(bremen, null, true)
        // Station board requests come back as their own type too.
        assertTrue(RequestOptions.deserialize(board.serialize(0)) is StationBoardRequest)
    }

    @Test
    fun aStoredStopTheServerNowNamesOtherwiseIsRenamedInTheHistory() {
        val server = HciStubServer.start()
        ConfigInitializer.instance.set("HCI_URL", server.url())
        try {
            History.add(bremen)
            // The stub names this stop "Bremen Hauptbahnhof". The call returns the renamed
            // location and updates the stored entry in place, leaving one entry, not two.
            val renamed = HistoryUpdate.revitalizeLocation(bremen, RuntimeEnvironment.getApplication(), false)
            assertEquals("Bremen Hauptbahnhof", renamed!!.name)
            assertEquals(listOf("Bremen Hauptbahnhof"), History.getLocationHistory().items.map { it.data.location.name })
        } finally {
            History.getLocationHistoryRepository().deleteAll()
            ConfigInitializer.instance.set("HCI_URL", null)
            server.stop()
        }
    }
}
