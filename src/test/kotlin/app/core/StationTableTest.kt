package app.core

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import de.talnolor.data.Location
import de.talnolor.data.TalnolorDataTypes.SearchMode
import hci.HciStubServer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** B4: the departures of a station, through the station table's facade, from the journey-planner stub. */
@RunWith(RobolectricTestRunner::class)
class StationTableTest {
    private lateinit var server: HciStubServer
    private val scope = MainScope()
    private val domsheide = Location("Bremen Domsheide", 1, stationNumber = 9013925)

    @Before
    fun setUp() {
        server = HciStubServer.start()
        ConfigInitializer.instance.set("HCI_URL", server.url())
    }

    @After
    fun tearDown() {
        scope.cancel()
        ConfigInitializer.instance.set("HCI_URL", null)
        server.stop()
    }

    private fun search(request: StationBoardRequest): StationTableFacade {
        val facade = StationTableFacade(request, RuntimeEnvironment.getApplication(), scope, MutableLiveData(0), MutableLiveData(0), MutableLiveData(false), false)
        facade.startSearch(SearchMode.ONLINE_PREFERRED)
        val until = System.currentTimeMillis() + 20_000
        while (facade.state.value != StationTableState.SUCCESS && facade.state.value != StationTableState.ERROR && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return facade
    }

    @Test
    fun theDepartureBoardListsTheTramsLeavingTheStationAfterTheChosenTime() {
        val facade = search(StationBoardRequest(domsheide, HciUtils.parseDateTime("20261216", "080000"), true))
        assertEquals(StationTableState.SUCCESS, facade.state.value)
        val board = facade.results.value!!
        val rows = (0 until board.size()).map { board.get(it) }
        assertTrue(rows.isNotEmpty())
        assertTrue(rows.all { it.stop.location.name == "Bremen Domsheide" && it.stop.departureTime >= 800 })
        assertEquals(setOf("Bremen Flughafen", "Bremen Universität"), rows.map { it.journey.destination }.toSet())
    }
}
