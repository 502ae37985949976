package app.core

import de.talnolor.data.Location
import hci.HciStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The departures of a station, through the station table repository, from the journey-planner stub. */
@RunWith(RobolectricTestRunner::class)
class StationTableTest {
    private lateinit var server: HciStubServer
    private val domsheide = Location("Bremen Domsheide", 1, stationNumber = 9013925)

    @Before
    fun setUp() {
        server = HciStubServer.start()
        ConfigInitializer.instance.set("HCI_URL", server.url())
    }

    @After
    fun tearDown() {
        ConfigInitializer.instance.set("HCI_URL", null)
        server.stop()
    }

    @Test
    fun theDepartureBoardListsTheTramsLeavingTheStationAfterTheChosenTime() {
        val repository = StationTableRepositoryFactory.createRepository(RuntimeEnvironment.getApplication())
        val request = StationBoardRequest(domsheide, HciUtils.parseDateTime("20261216", "080000"), true)
        val board = runBlocking { repository.loadStationTable(request) }.getOrThrow()
        val rows = (0 until board.size()).map { board.get(it) }
        assertTrue(rows.isNotEmpty())
        assertTrue(rows.all { it.stop.location.name == "Bremen Domsheide" && it.stop.departureTime >= 800 })
        // tram 6 and bus 25 run both ways through the stop
        assertEquals(setOf("Bremen Flughafen", "Bremen Universität", "Bremen Sielwall"), rows.map { it.journey.destination }.toSet())
        // tram 6 leaves the first stop at 05:05 every 20 minutes and reaches this one 17 minutes later
        assertEquals(802, rows.first { it.journey.destination == "Bremen Flughafen" }.stop.departureTime)
    }
}
