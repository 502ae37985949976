/*
 * Tests the app's widgets with Robolectric's shadow AppWidgetManager: a station table widget set
 * up through the launcher's configure intent, the nearby departures widget fed simulated GPS
 * fixes, its message when the location permission is missing, PositionFinder when a fix arrives
 * early, and the enqueue times kept by NearbyDeparturesWidgetService. setUp starts the server,
 * points HCI_URL at it and initializes a test WorkManager; tearDown clears the URL and stops the
 * server. The helpers texts, findText and waitFor walk view trees and poll the main looper.
 */
package app.core

import android.Manifest
import android.app.Activity
import android.app.job.JobScheduler
import android.location.LocationManager
import android.widget.FrameLayout
import de.talnolor.widget.services.GroupedDepartureListService
import de.talnolor.widget.services.NearbyDeparturesWidgetReceiver
import de.talnolor.widget.services.NearbyDeparturesWidgetService
import de.talnolor.widget.utils.RefreshMode
import kotlin.concurrent.thread
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.testing.WorkManagerTestInitHelper
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.main.TalnolorApp
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.PlatformPositioning
import hci.HciStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A departures widget is set up from the launcher's widget setup and then shows the stop's departures; also the nearby departures widget. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private lateinit var server: HciStubServer
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = HciStubServer.start()
        ConfigInitializer.instance.set("HCI_URL", server.url())
        // Gives the app a WorkManager that runs inside the test process.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
    }

    @After
    fun tearDown() {
        ConfigInitializer.instance.set("HCI_URL", null)
        server.stop()
    }

    /**
     * Collects the texts of all TextViews depth-first, so the index-based checks later depend on
     * this order.
     */
    private fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    @Test
    fun aWidgetSetUpOnARecentStopShowsItsDepartures() {
        // Putting the stop into the history makes it appear among the recent stops in the widget
        // setup.
        History.add(Location("Bremen Domsheide", 1, stationNumber = 9013925))
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val widgetId = widgets.createWidget(TransitWidgetProvider::class.java, R.layout.haf_widget_station_table)
        // The configure action together with the widget id starts the launcher in widget setup
        // mode.
        val controller = Robolectric.buildActivity(TalnolorApp::class.java, Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup()
        // Yields null until the setup fragment and a row showing the stop are there.
        fun stop() = (controller.get().viewNavigation?.mainContainerFragment as? WidgetSettingsFragment)?.view?.let { findText(it, "Bremen Domsheide") }
        waitFor { stop() != null }
        var row = stop()!!
        // Walks up from the text to the first ancestor that has a click listener; the cast fails
        // if the root is reached without finding one.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // RESULT_OK tells the widget host that the setup succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)

        // a departure row: line, arrow, direction, time
        waitFor { "→" in texts(widgets.getViewFor(widgetId)) }
        val shown = texts(widgets.getViewFor(widgetId))
        assertEquals("Bremen Domsheide", shown[0])
        val arrow = shown.indexOf("→")
        // The text before the arrow is the line and the text after it the direction.
        assertTrue(shown[arrow - 1] in setOf("Bus 25", "Tram 6") && shown[arrow + 1].isNotBlank())
    }

    /**
     * A nearby departures widget's update asks the server for the stops near the device's
     * position and shows the nearest one, whose rows are the server's departures there.
     */
    @Test
    fun aNearbyDeparturesWidgetShowsTheDeparturesOfTheNearestStop() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = context.getSystemService(LocationManager::class.java)
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // Each update then builds the views anew from the RemoteViews instead of reapplying them
        // to the earlier views.
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        val widgetId = widgets.createWidget(NearbyDeparturesWidgetReceiver::class.java, R.layout.haf_widget_nearbydepartures_view)
        // Explicit broadcast to the receiver, with the new widget's id as the widget to update.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, NearbyDeparturesWidgetReceiver::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        shadowOf(Looper.getMainLooper()).idle()
        // The update is expected to schedule a refresh job; getPendingJob returns null if none was
        // scheduled.
        assertNotNull(context.getSystemService(JobScheduler::class.java).getPendingJob(1234))

        // the job scheduler's part: the service handles the enqueued refresh
        val service = Robolectric.buildService(NearbyDeparturesWidgetService::class.java).create().get()
        // Robolectric's widget host applies the views on the updating thread, whose list adapter wants a looper
        val work = thread { Looper.prepare(); NearbyDeparturesWidgetService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent().putExtra("widget.nearbystations.id", intArrayOf(widgetId))) }
        // Feeds a fresh fix with the current time every 20 ms for as long as the work runs,
        // because the lookup may ask for a position at any point.
        while (work.isAlive) {
            shadowOf(location).simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER)
                .apply { latitude = 53.083; longitude = 8.8138; accuracy = 10f; time = System.currentTimeMillis() })
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The first text starting with "Bremen" is expected to be the nearest stop's name.
        assertEquals("Bremen Hauptbahnhof", texts(widgets.getViewFor(widgetId)).first { it.startsWith("Bremen") })

        val rows = Robolectric.buildService(GroupedDepartureListService::class.java).create().get()
            .onGetViewFactory(Intent().putExtra("appWidgetId", widgetId)).apply { onDataSetChanged() }
        assertTrue(rows.count > 0)
        val row = texts(rows.getViewAt(0).apply(context, FrameLayout(context)))
        // The third text of a row must begin with a time in HH:MM form.
        assertTrue(row[0].isNotBlank() && row[1].isNotBlank() && Regex("\\d\\d:\\d\\d.*").matches(row[2]))
    }

    /**
     * A position that the location service has at hand and hands over before the nearby widget's
     * lookup waits for it still ends the lookup.
     */
    @Test
    fun aPositionHandedOverAtOnceEndsTheNearbyLookup() {
        // Hands the lookup's location request from its thread over to the test thread.
        val requested = LinkedBlockingQueue<LocationRequest3>()
        val service = object : LocationService(context) {
            override fun requestLocation(request: LocationRequest3) { requested.add(request) }
            override fun search(req: LocationRequest3): LocationRequest2 = throw UnsupportedOperationException()
            override fun isConnected() = true
            override fun createLastLocationCallback(callback: LastLocationCallback): LastLocationTask = throw UnsupportedOperationException()
        }
        val finder = PositionFinder(context, service, WidgetStorage(context))
        var result: PositionFinder.PositionResult? = null
        // Created but not started, so it can be started while the test holds the lock.
        val lookup = thread(start = false, isDaemon = true) { result = finder.findPosition(false) }
        // the fix comes while the lookup is still on its way to its wait
        synchronized(finder.lock) {
            // While the test holds finder.lock, the lookup cannot reach the code guarded by that
            // lock, so the fix is delivered before the lookup begins to wait.
            lookup.start()
            // poll waits up to 5 s, and the !! fails the test if no request was made.
            requested.poll(5, TimeUnit.SECONDS)!!.callback.onLocationFound(PlatformPositioning(android.location.Location(LocationManager.GPS_PROVIDER)
                .apply { latitude = 53.083; longitude = 8.8138; accuracy = 10f; time = System.currentTimeMillis() }))
        }
        // After 5 s the thread is interrupted so the test cannot hang; result then stays null and
        // the assertion fails.
        lookup.join(5000)
        lookup.interrupt()
        // Shuts down the service's scheduler so its threads do not outlive the test.
        service.scheduler.shutdown()
        assertEquals(PositionFinder.PositionResult.POSITION_FOUND, result)
    }

    /** The nearby departures widget without the location permission: the widget says that it needs it. */
    @Test
    fun aNearbyDeparturesWidgetWithoutLocationPermissionSaysSo() {
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val widgetId = widgets.createWidget(NearbyDeparturesWidgetReceiver::class.java, R.layout.haf_widget_nearbydepartures_view)
        val service = Robolectric.buildService(NearbyDeparturesWidgetService::class.java).create().get()
        // Runs without any granted location permission.
        NearbyDeparturesWidgetService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent().putExtra("widget.nearbystations.id", intArrayOf(widgetId)))
        assertTrue("Für dieses Widget wird der Zugriff auf den Standort benötigt." in texts(widgets.getViewFor(widgetId)))
    }

    /** A sleep refresh that comes while another is pending holds back no normal refresh. */
    @Test
    fun aRepeatedSleepRefreshDoesNotHoldBackTheNormalRefresh() {
        val sleep = Intent().putExtra("widget.nearbydepartures.refreshmode", RefreshMode.SLEEP_MODE.toString())
        // The enqueue times are static and shared by all tests, so both the normal and the sleep
        // slot are cleared first.
        NearbyDeparturesWidgetService.clearEnqueueTime(Intent())
        NearbyDeparturesWidgetService.clearEnqueueTime(sleep)
        NearbyDeparturesWidgetService.enqueueRefresh(context, sleep)
        NearbyDeparturesWidgetService.enqueueRefresh(context, sleep)
        NearbyDeparturesWidgetService.clearEnqueueTime(sleep)
        // After the sleep slot is cleared, the normal slot must still be empty: two sleep
        // refreshes must not set the normal refresh's time.
        val normalHeldBack = NearbyDeparturesWidgetService.normalEnqueueTime != null
        // Reset before the assertion so a failure leaves no state behind.
        NearbyDeparturesWidgetService.clearEnqueueTime(Intent())
        assertFalse(normalHeldBack)
    }

    private fun waitFor(check: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            // runCatching counts an exception thrown by the check as not done yet.
            if (runCatching(check).getOrDefault(false)) return
            Thread.sleep(20)
        }
        // Reached after 1500 passes of 20 ms, about 30 s.
        throw AssertionError("timed out")
    }

    private fun findText(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
        else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) } else null
}
