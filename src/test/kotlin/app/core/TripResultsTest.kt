/*
 * Runs a trip search through SingleConnectionOverviewViewModel against a server started by
 * HciStubServer, whose URL is put into HCI_URL. The test collects the results flow until a
 * COMPLETE value arrives, checks the connections and canRefresh, then polls the dynamic launcher
 * shortcuts until the search appears and deserializes the shortcut's extra back into AboParams.
 * setUp and tearDown start and stop the server and set and clear the URL for each test.
 */
package app.core

import androidx.core.content.pm.ShortcutManagerCompat
import de.talnolor.data.Location
import hci.HciStubServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** A trip search through the results' view model, from the journey-planner stub, and its launcher shortcut. */
@RunWith(RobolectricTestRunner::class)
class TripResultsTest {
    private lateinit var server: HciStubServer
    private val universitaet = Location("Bremen Universität", 1, stationNumber = 9014305)
    private val oldenburg = Location("Oldenburg (Oldb) Hbf", 1, stationNumber = 8000291)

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
    fun aTripSearchListsTheConnectionsAndOffersTheTripAsLauncherShortcut() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = SingleConnectionOverviewViewModel(app)
        viewModel.search(AboParams(universitaet, oldenburg, HciUtils.parseDateTime("20261216", "080000")), false)

        // getValue throws if no group repository is registered under "_".
        val results = viewModel.overviewState.groupRepositories.getValue("_").getResults()
        // first suspends until a COMPLETE value is emitted; withTimeout fails the test after 20 s.
        val loaded = runBlocking { withTimeout(20_000) { results.first { it.status == CombinedValues.Status.COMPLETE } } }
        val list = loaded.result!!
        val connections = (0 until list.getCount()).map { list.getConnection(it) }
        assertTrue(connections.isNotEmpty())
        assertTrue(connections.all { it.departureStop.location.name == "Bremen Universität" && it.arrivalStop.location.name == "Oldenburg (Oldb) Hbf" })
        // the train to Oldenburg leaves the main station hourly from 05:20, so a change there is needed
        assertTrue(connections.all { it.transferCount >= 1 && it.departureStop.departureTime >= 800 })
        // the server's answer can be refreshed
        viewModel.canRefresh.observeForever {}
        // observeForever makes the LiveData active so its value gets set, and idling the looper
        // delivers it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.canRefresh.value)

        // the search is offered again as a launcher shortcut that replays it
        var shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app)
        // The shortcut is published asynchronously, so the test polls for up to 10 s, idling the
        // looper on each pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (shortcuts.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app)
        }
        assertEquals("Bremen Universität → Oldenburg (Oldb) Hbf", shortcuts.single().shortLabel.toString())
        // The extra holds the serialized request; the cast fails if it deserializes to another
        // params type.
        val replayed = RequestParams.deserialize(shortcuts.single().intent.getStringExtra("de.talnolor.android.requestdata")) as AboParams
        assertEquals("Oldenburg (Oldb) Hbf", replayed.target?.name)
    }
}
