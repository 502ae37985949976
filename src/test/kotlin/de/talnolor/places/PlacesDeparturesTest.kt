/*
 * Drives the launcher into each way the departure board opens: the board action with a chosen
 * stop, the nearby-stops button with a simulated GPS fix, app and https links, a pinned
 * home-screen shortcut and a scanned code. Each test starts the activity with start(), which hands
 * the given intent on as a new intent once the launcher's content is set. The test then reads the
 * board back through boardDirections, which binds every adapter row itself. Tests that deliver a
 * second intent use the controller that start() stored. idle() pumps the main looper between steps
 * so queued work runs before any assertion.
 */
package de.talnolor.places

import android.content.Intent
import android.net.Uri
import android.view.View
import app.core.DepartureRequestRepository
import de.talnolor.android.R
import de.talnolor.data.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.Manifest
import android.widget.EditText
import android.widget.TextView
import android.location.LocationManager
import app.core.LocationVerifyFragment
import app.core.StationTableResultScreen
import org.robolectric.RuntimeEnvironment
import de.talnolor.main.TalnolorApp
import de.talnolor.android.QrCodeScannerActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.pm.ShortcutManagerCompat
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Departures and the links that open them, from the launcher's start. */
@RunWith(RobolectricTestRunner::class)
class PlacesDeparturesTest : PlacesStart() {
    /**
     * The three directions expected on the board of Bremen Domsheide; boards are compared as sets,
     * so the row order and repeated directions do not matter.
     */
    private val trams = setOf("Bremen Flughafen", "Bremen Universität", "Bremen Sielwall")

    @Test
    fun departuresScreenSearchesTheChosenStation() {
        val app = start(Intent("de.talnolor.android.ACTION_SHOW_STATIONBOARD"))
        // The station is put into the request repository instead of being typed; idle() afterwards
        // lets main-looper work queued by the change run before search is clicked.
        DepartureRequestRepository.modify { startLocation = Location("Bremen Domsheide", 1, stationNumber = 9013925) }
        idle()
        app.findViewById<View>(R.id.button_search)!!.performClick()
        assertEquals(trams, boardDirections(app).toSet())
    }

    @Test
    fun departuresOfAStopTheServerDoesNotKnowSayWhyNoneAreListed() {
        val app = start(Intent("de.talnolor.android.ACTION_SHOW_STATIONBOARD"))
        DepartureRequestRepository.modify { startLocation = Location("Bremen Nirgendwo", 1, stationNumber = 9999999) }
        idle()
        app.findViewById<View>(R.id.button_search)!!.performClick()
        // Waits until the result screen's empty view holds some text other than the haf_ajs
        // string, so the assertion reads neither an empty view nor that string.
        val screen = waitFor { (app.viewNavigation!!.mainContainerFragment as? StationTableResultScreen)?.takeIf { it.emptyView!!.text.isNotEmpty() && it.emptyView!!.text != app.getString(R.string.haf_ajs) } }
        idle()
        // Text and visibility are paired so that one assertion reports both; isShown is only true
        // when the view and all its ancestors are visible.
        assertEquals("Der Ort ist unbekannt. (unknown location Bremen Nirgendwo)" to true, screen.emptyView!!.text.toString() to screen.emptyView!!.isShown)
    }

    @Test
    fun nearbyButtonListsTheStopsNearTheDevice() {
        // Grants the location permission and enables GPS on the shadows before the activity
        // starts; the simulated coordinates are the fix the nearby stops are searched around.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 53.0748; longitude = 8.8095; time = System.currentTimeMillis() })
        val app = start(Intent("de.talnolor.android.ACTION_SHOW_STATIONBOARD"))
        app.findViewById<View>(R.id.button_nearby_locations)!!.performClick()
        // Waits until the verify fragment is the current view and its adapter holds at least one
        // item; Bremen Domsheide is expected as the first entry.
        val verify = waitFor { (app.viewNavigation!!.currentView() as? LocationVerifyFragment)?.takeIf { it.adapter!!.itemCount > 0 } }
        assertEquals("Bremen Domsheide", verify.adapter!!.currentList.first().locationData.value!!.name)
    }

    @Test
    fun interAppDepartureLinkShowsTheBoard() {
        // No search click follows, so the link alone has to bring the board up, and
        // boardDirections waits for its rows.
        val app = start(Intent(Intent.ACTION_VIEW, Uri.parse("vbnfahrplaner://stboard?input=Domsheide&start=1")))
        assertEquals(trams, boardDirections(app).toSet())
    }

    @Test
    fun universalDepartureLinkShowsTheBoardAndAnOtherVersionIsRefused() {
        // An https link with context SQ and ulVersion 1 opens the same board; the same link with
        // ulVersion 2 is expected to end in a showing dialog.
        val app = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/?context=SQ&ulVersion=1&input=Domsheide&start=1")))
        assertEquals(trams, boardDirections(app).toSet())
        // newIntent reaches the already running activity, as a second link from the system would.
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/?context=SQ&ulVersion=2&input=Domsheide&start=1")))
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** The shortcut editor pins the board to the home screen; the pinned shortcut opens it again. */
    @Test
    fun universalTripLinkByStopIdsReachesTheLauncherAndFillsStartAndTarget() {
        // The link gives start and target as stop ids in SID and ZID; with the browsable category
        // added, resolution needs a filter that declares it, as a browser's link would.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/?context=TP&ulVersion=1&SID=9014305&ZID=8000291")).addCategory(Intent.CATEGORY_BROWSABLE)
        val app = start()
        // Resolves the link against the manifest before delivering it, so the test fails here if
        // TalnolorApp does not take it.
        assertEquals(TalnolorApp::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        controller!!.newIntent(link)
        // Waits for the target field to be filled; the start field is read at the same moment.
        val target = waitFor { app.findViewById<TextView>(R.id.input_target)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("Bremen Universität" to "Oldenburg (Oldb) Hbf", app.findViewById<TextView>(R.id.input_start)!!.text.toString() to target.text.toString())
    }

    @Test
    fun homeScreenShortcutOfABoardOpensTheBoardAgain() {
        val app = start(Intent(Intent.ACTION_VIEW, Uri.parse("vbnfahrplaner://stboard?input=Domsheide&start=1")))
        // Called only to wait until the board has rows before the toolbar menu is read.
        boardDirections(app)
        val toolbar = app.findViewById<Toolbar>(R.id.toolbar)!!
        // The shortcut item is found by its title; single() fails if no item or more than one item
        // carries it.
        val item = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.single { it.title == app.getString(R.string.haf_shortcut_menu_item) }
        toolbar.menu.performIdentifierAction(item.itemId, 0)
        idle()
        app.findViewById<View>(R.id.check_auto_request)!!.performClick()
        app.findViewById<View>(R.id.btn_shortcut_add)!!.performClick()
        // the editor asks the launcher to pin it, named after the station and the board
        val shortcut = waitFor { ShortcutManagerCompat.getShortcuts(app, ShortcutManagerCompat.FLAG_MATCH_PINNED).firstOrNull { it.shortLabel == "Bremen Domsheide - Abfahrt" } }
        // The request repository is reset so the board shown afterwards has to come from the
        // shortcut's own intent, not from the station left from the first board.
        DepartureRequestRepository.reset()
        // The pinned shortcut's intent goes to the running activity, as a tap on it in the
        // launcher would send it.
        controller!!.newIntent(shortcut.intent)
        idle()
        assertEquals(trams, boardDirections(app).toSet())
    }

    @Test
    fun scannedDepartureCodeShowsTheBoard() {
        val app = start()
        // Camera permission is granted before the scan action arrives; the test then expects the
        // next started activity to be one started for a result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        controller!!.newIntent(Intent("de.talnolor.actions.DEPARTURE_QR"))
        idle()
        // The scanner is not run by Robolectric on its own, so its intent and request code are
        // taken from the launcher's shadow.
        val scan = shadowOf(app).nextStartedActivityForResult
        // The scanner is built from that intent; its input field takes the scanned text and
        // button1 confirms it.
        val scanner = Robolectric.buildActivity(QrCodeScannerActivity::class.java, scan.intent).setup().get()
        scanner.findViewById<EditText>(android.R.id.input)!!.setText("https://127.0.0.1/?context=SQ&ulVersion=1&input=Domsheide&start=1")
        scanner.findViewById<View>(android.R.id.button1)!!.performClick()
        // The scanner's result code and intent go back through the activity-result registry under
        // the recorded request code, as the framework would do once the scanner finishes.
        app.activityResultRegistry.dispatchResult(scan.requestCode, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertEquals(trams, boardDirections(app).toSet())
    }
}
