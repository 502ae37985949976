/*
 * Runs against a local HCI stub server, whose timetable data gets a patched version threshold, and
 * points the "HCI_URL" config at it. One test sends a single LocMatch request and reads the
 * verdict stored by ClientInfoCache; the other opens a departure board through a deep link and
 * looks for the dialog that follows. The server and the config key are shared between tests, so
 * tearDown resets both.
 */
package de.talnolor.utils

import app.core.ClientInfoCache
import app.core.ClientInfoStatus.ServerClientInfoState
import app.core.ConfigInitializer
import app.core.HciRequestBuilder2
import app.core.TalnolorClientFactory
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.main.awaitValue
import de.talnolor.main.launch
import de.talnolor.hci.model.HCILocation
import de.talnolor.hci.model.HCILocationField
import de.talnolor.hci.model.HCILocationInput
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest_LocMatch
import de.talnolor.net.hci.ConnectivityChecker
import hci.HciStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ClientInfoTest {
    /**
     * A getter, so the current application is fetched on each use rather than held.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private var server: HciStubServer? = null

    @After
    fun tearDown() {
        // Resets the URL so a later test does not target this test's stopped server.
        ConfigInitializer.instance.set("HCI_URL", null)
        server?.stop()
    }

    /** Starts the journey-planner stub, whose data says below which app version it is [key] (deprecatedBelow, deniedBelow). */
    private fun serve(key: String, below: Int) {
        // Stops any earlier stub, so a second serve in the same test does not leave one running.
        server?.stop()
        val data = File.createTempFile("timetable", ".json")
        // Copies the checked-in data to a temp file with every `"key": <digits>` replaced; for
        // example, serve("deprecatedBelow", 2_000_000) writes `"deprecatedBelow": 2000000`.
        data.writeText(File("stubs/hci/timetable.json").readText().replace(Regex("\"$key\": \\d+"), "\"$key\": $below"))
        // Port 0 lets the server pick a free port; url() then reports the actual address.
        server = HciStubServer(data.toPath()).also { it.listen(0) }
        ConfigInitializer.instance.set("HCI_URL", server!!.url())
    }

    /** Asks the journey-planner stub, whose data says from which app version on it serves fully. */
    private fun askServer(deprecatedBelow: Int) {
        serve("deprecatedBelow", deprecatedBelow)
        val builder = object : HciRequestBuilder2("1.66", "deu", TalnolorClientFactory.authentication(),
            TalnolorClientFactory.configuration(), TalnolorClientFactory.client(context)) {}
        val request = HCIServiceRequest_LocMatch(HCILocationInput(HCILocation(name = "brem"), HCILocationField.S, maxLoc = 1))
        // ClientInfoCache is read right after this returns, so the test relies on the response
        // having been handled by then.
        ConnectivityChecker(context).send(builder.buildSingleServiceRequest(request, HCIServiceMethod.LOC_MATCH))
    }

    @Test
    fun aDeprecatedVersionIsRememberedUntilTheServerServesItAgain() {
        // DEPRECATED at 2_000_000 and OK at 1_000_900 means the test assumes the app's version
        // number lies at or above 1_000_900 and below 2_000_000.
        askServer(deprecatedBelow = 2_000_000)
        val status = ClientInfoCache.load(context)
        assertEquals(ServerClientInfoState.DEPRECATED, status.versionState)
        assertEquals("https://play.google.com/store/apps/details?id=de.talnolor.android.vbn", status.url)

        askServer(deprecatedBelow = 1_000_900)
        // The remembered DEPRECATED state is replaced by the later answer, not kept.
        assertEquals(ServerClientInfoState.OK, ClientInfoCache.load(context).versionState)
    }

    /** From the start: a departure board loads from a server that no longer serves this version, which says so. */
    @Test
    fun aBlockedVersionIsToldSoWhenTheDepartureBoardHasLoaded() {
        serve("deniedBelow", 2_000_000)
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("vbnfahrplaner://stboard?input=Domsheide&start=1")))
        // Polls until a dialog exists and is showing.
        val dialog = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Collects the texts of all TextViews under a view, depth-first in child order; other leaf
        // views add nothing.
        fun View.texts(): List<String> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())
        val texts = dialog.window!!.decorView.texts()
        assertTrue(texts.contains(context.getString(R.string.haf_versionstate_title)))
        // Only the opening of the message is checked.
        assertTrue(texts.any { it.startsWith("Diese App-Version wird nicht mehr unterstützt.") })
    }
}
