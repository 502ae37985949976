package de.talnolor.map

import android.content.Intent
import android.graphics.Point
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.core.ConfigInitializer
import app.core.LocationFlyoutProvider
import de.talnolor.data.GeoPoint
import de.talnolor.googlemap.component.GoogleMapComponent
import de.talnolor.main.TalnolorApp
import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.utils.DateTimeUtils
import hci.HciStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import web.WebStubServer
import java.time.Clock
import java.time.ZoneId
import java.time.ZonedDateTime

/** The maps from the program's start: the launcher gets each map's intent and shows its screen, fed by the journey-planner stub. */
@RunWith(RobolectricTestRunner::class)
class MapsFromStartTest {
    private val hci = HciStubServer.start()
    private var controller: ActivityController<TalnolorApp>? = null

    @Before
    fun setUp() {
        ConfigInitializer.instance.set("HCI_URL", hci.url())
        // A Tuesday noon in October, when the stub's timetable runs and its fair is on.
        DateTimeUtils.setClock(Clock.fixed(ZonedDateTime.of(2026, 10, 20, 12, 0, 0, 0, ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()))
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        DateTimeUtils.setSystemClock()
        ConfigInitializer.instance.set("HCI_URL", null)
        hci.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Starts the launcher, then hands it [action] as a shortcut or another app does; returns the screen shown. */
    private fun show(action: String): Fragment {
        val c = Robolectric.buildActivity(TalnolorApp::class.java).setup().also { controller = it }
        idleUntil { c.get().viewNavigation?.mainContainerFragment != null }
        val first = c.get().viewNavigation?.mainContainerFragment
        c.newIntent(Intent(action))
        idleUntil { c.get().viewNavigation?.mainContainerFragment.let { it != null && it !== first && it.isResumed } }
        return c.get().viewNavigation!!.mainContainerFragment!!
    }

    private fun showMap(action: String): MapScreen = (show(action) as MapScreen).also { screen ->
        idleUntil { screen.mapComponent.isLoaded }
        // The camera on central Bremen.
        screen.mapViewModel.zoom(ZoomPositionBuilder().setBoundsValue(GeoPoint(53.079, 8.8138)).setZoomValue(13.5f))
    }

    /**
     * The mobility map marks the area's stops and sharing vehicles (another area's once it is shown); a long press away from the stops shows the
     * address there, whose "Hierhin" link (the app's own scheme) opens the trip planner to it.
     */
    @Test
    fun mobilityMapMarksStopsAndVehiclesAndPlansToALongPressedAddress() {
        val screen = showMap("de.talnolor.android.ACTION_SHOW_MOBILITYMAP")
        val map = screen.mapComponent as GoogleMapComponent
        idleUntil { map.addedLocations.any { it.name == "TIER E-Scooter" } }
        assertTrue(map.addedLocations.map { it.name }.toString(), map.addedLocations.map { it.name }.containsAll(listOf("Bremen Hauptbahnhof", "Bremen Domsheide", "TIER E-Scooter", "nextbike Fahrrad")))
        // in Oldenburg the area's vehicles go off the map, back in Bremen they are on it again
        screen.mapViewModel.zoom(ZoomPositionBuilder().setBoundsValue(GeoPoint(53.1435, 8.2146)).setZoomValue(13.5f))
        idleUntil { map.addedLocations.none { it.name == "TIER E-Scooter" } }
        assertTrue(map.addedLocations.none { it.name == "TIER E-Scooter" })
        screen.mapViewModel.zoom(ZoomPositionBuilder().setBoundsValue(GeoPoint(53.079, 8.8138)).setZoomValue(13.5f))
        idleUntil { map.addedLocations.any { it.name == "TIER E-Scooter" } }

        // a long press by the Osterdeich, more than 300 m from the nearest stop
        val at = map.toPixels(GeoPoint(53.0700, 8.8300), Point())!!
        val view = map.mapFragment.requireView()
        val down = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y.toFloat(), 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100L))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat(), 0))
        idleUntil { (screen.flyout?.currentProvider() as? LocationFlyoutProvider)?.location?.name == "Bremen, Osterdeich" }
        assertEquals("Bremen, Osterdeich", (screen.flyout!!.currentProvider() as LocationFlyoutProvider).location.name)

        val toHere = screen.getString(de.talnolor.android.R.string.haf_map_flyout_as_destination)
        ArrayList<View>().also { screen.requireView().findViewsWithText(it, toHere, View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        idleUntil { shadowOf(screen.requireActivity()).peekNextStartedActivity() != null }
        controller!!.newIntent(shadowOf(screen.requireActivity()).nextStartedActivity)
        idleUntil { controller!!.get().viewNavigation?.currentView() is de.talnolor.ui.planner.screen.ConnectionRequestScreen }
        assertEquals("Bremen, Osterdeich", app.core.ConnectionRequestStore.request.target?.name)
    }

    /** A trip to a map place whose name holds an ampersand opens the trip planner to that whole name. */
    @Test
    fun tripToAMapPlaceKeepsItsWholeName() {
        val screen = showMap("de.talnolor.android.ACTION_SHOW_MOBILITYMAP")
        screen.mapViewModel.select(de.talnolor.data.Location("Kunst & Kultur", de.talnolor.data.Location.TYP_POI, GeoPoint(53.0757, 8.8072)))
        screen.mapViewModel.openTripSearch()
        idleUntil { shadowOf(screen.requireActivity()).peekNextStartedActivity() != null }
        controller!!.newIntent(shadowOf(screen.requireActivity()).nextStartedActivity)
        idleUntil { controller!!.get().viewNavigation?.currentView() is de.talnolor.ui.planner.screen.ConnectionRequestScreen }
        assertEquals("Kunst & Kultur", app.core.ConnectionRequestStore.request.target?.name)
    }

    /** The live map shows the vehicles running now in the area (journey positions); its line filter hides a product's; a tapped vehicle shows its flyout. */
    @Test
    fun liveMapShowsTheAreasVehiclesAndItsFilterHidesAProduct() {
        val screen = showMap("de.talnolor.android.ACTION_SHOW_LIVEMAP")
        val vehicles = { screen.mapComponent.markers.values.mapNotNull { it.journeyParams?.journey?.journey?.product?.name }.toSet() }
        // The live map's refresh loop asks again after each of its intervals.
        val nextRefresh = { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(screen.myLocationController.intervalMillis)) }
        idleUntil { nextRefresh(); "Tram 6" in vehicles() }
        assertTrue(vehicles().toString(), vehicles().containsAll(listOf("Tram 6", "RS1")))
        val model = screen.mapViewModel
        model.setLiveMapProductEnabled(model.liveMapState.value!!.products.first { it.id == "train" }, false)
        idleUntil { nextRefresh(); "RS1" !in vehicles() }
        assertTrue(vehicles().toString(), "RS1" !in vehicles() && "Tram 6" in vehicles())

        // A tapped vehicle, chosen from those at the spot, opens its flyout: the line towards its last stop.
        val map = screen.mapComponent as GoogleMapComponent
        val at = map.toPixels(map.markers.values.first { it.journeyParams?.journey?.journey?.product?.name == "Tram 6" }.position, Point())!!
        map.click(at.x.toFloat(), at.y.toFloat())
        // Another vehicle stands there too: the chooser lists both.
        idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog() != null }
        val choices = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        val tram = (0 until choices.count).first { (choices.adapter.getItem(it) as Map<*, *>)["txt"] == "Tram 6" }
        choices.performItemClick(null, tram, tram.toLong())
        idleUntil { screen.flyout?.currentProvider() is app.core.LiveMapJourneyFlyoutProvider }
        val heading = ArrayList<View>().also { screen.requireView().findViewsWithText(it, "Tram 6 → ", View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(heading.map { (it as android.widget.TextView).text }.toString(), heading.any { (it as android.widget.TextView).text.toString() in listOf("Tram 6 → Bremen Universität", "Tram 6 → Bremen Flughafen") })
    }

    /** The map's loading indicator stays shown while a load follows another at once. */
    @Test
    fun loadingIndicatorStaysShownWhileALoadFollowsAnother() {
        val screen = showMap("de.talnolor.android.ACTION_SHOW_MOBILITYMAP")
        val indicator = (screen.mapContent as de.talnolor.maps.view.DefaultMapContent).loadingIndicator
        val settle = { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        screen.mapViewModel.setProgressVisible(true)
        settle()
        assertEquals(View.VISIBLE, indicator.visibility)
        screen.mapViewModel.setProgressVisible(false)
        screen.mapViewModel.setProgressVisible(true)
        settle()
        assertEquals(View.VISIBLE, indicator.visibility)
    }

    /**
     * The traffic news map shows the traffic layer, whose tiles (asked for by area at the current time) the tile
     * server gives; "on time" loads the info page the web server gives; the departures of a disrupted line carry the
     * disruption.
     */
    @Test
    fun trafficNewsMapShowsTheTrafficLayerOnTimeTheInfoPageAndBoardsTheDisruptions() {
        val web = WebStubServer.start()
        ConfigInitializer.instance.set("MAP_TILE_SERVER_URL", web.url() + "/maptiles")
        ConfigInitializer.instance.set("INFO_URL", web.url() + "/info")
        try {
            val screen = showMap("trafficnews")
            idleUntil { screen.mapComponent.layers.isNotEmpty() }
            val layer = screen.mapComponent.layers.single()
            assertEquals("traffic", layer.id)
            val url = layer.getTileUrl(1, 1, 1)!!
            assertTrue(url, url.startsWith(web.url() + "/maptiles/traffic?bbox=0.0,-2.00375083") && url.contains("&time=2026-10-20T12"))
            assertEquals(256, android.graphics.BitmapFactory.decodeStream(java.net.URL(url).openStream()).width)

            // This device has no custom-tabs browser for the web screen to bind.
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            controller!!.newIntent(Intent("de.talnolor.android.ACTION_SHOW_ONTIME"))
            idleUntil { (controller!!.get().viewNavigation!!.mainContainerFragment as? app.core.WebViewFragment)?.webView != null }
            val page = (controller!!.get().viewNavigation!!.mainContainerFragment as app.core.WebViewFragment).webView!!
            assertEquals(web.url() + "/info", shadowOf(page).lastLoadedUrl)
            assertTrue(java.net.URL(shadowOf(page).lastLoadedUrl).readText().contains("<h1>Pünktlichkeit</h1>"))

            controller!!.newIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("vbnfahrplaner://stboard?input=Domsheide&start=1")))
            val board = { (controller!!.get().viewNavigation!!.mainContainerFragment as? app.core.StationTableResultScreen)?.adapter?.currentData?.entries }
            idleUntil { !board().isNullOrEmpty() }
            val heads = board()!!.associate { it.journey.product.name to it.stop.let { stop -> (0 until stop.getMessageCount()).map { i -> stop.getMessage(i).head } } }
            assertEquals(listOf("Tram 6: Bauarbeiten Am Brill"), heads["Tram 6"])
            assertEquals(emptyList<String>(), heads["Bus 25"])
        } finally {
            listOf("MAP_TILE_SERVER_URL", "INFO_URL").forEach { ConfigInitializer.instance.set(it, null) }
            web.stop()
        }
    }

    /**
     * The events screen lists the day's events by time, each at its stop (the journey planner's EventLocGeoPos);
     * its "Karte" shows them on the events map; a tapped event shows its details.
     */
    @Test
    fun eventsScreenListsTheDaysEventsByTimeAndOpensTheMapAndAnEventsDetails() {
        val screen = show("de.talnolor.android.ACTION_SHOW_EVENTS")
        val model = androidx.lifecycle.ViewModelProvider(screen.requireActivity())[app.core.EventViewModel::class.java]
        idleUntil { model.eventResult.value != null }
        val events = model.eventResult.value!!.events
        assertEquals(listOf("Flohmarkt", "Freimarkt"), events.map { it.name })
        assertEquals("Bremen Hauptbahnhof", events[1].location.name)
        assertEquals("20261020 11:00", events[1].dateTime.format("yyyyMMdd HH:mm"))

        val activity = controller!!.get()
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(de.talnolor.android.R.id.toolbar)!!
        val mapItem = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.single { it.title == activity.getString(de.talnolor.android.R.string.haf_show_map) }
        toolbar.menu.performIdentifierAction(mapItem.itemId, 0)
        idleUntil { (activity.viewNavigation!!.currentView() as? app.core.EventMapScreen)?.isResumed == true }
        assertEquals("events", (activity.viewNavigation!!.currentView() as app.core.EventMapScreen).configKey)
        activity.onBackPressedDispatcher.onBackPressed()

        idleUntil { screen.isResumed }
        app.core.EventClickLambda(activity, activity.viewNavigation!!)(events[1])
        idleUntil { (activity.viewNavigation!!.currentView() as? app.core.EventDetailsFragment)?.isResumed == true }
        assertEquals("Freimarkt", (activity.viewNavigation!!.currentView() as app.core.EventDetailsFragment).eventViewModel.event!!.name)
    }

    /** The network maps screen lists the server's plans; a tapped plan is downloaded and then opens offline. */
    @Test
    fun networkMapIsDownloadedFromTheListAndOpens() {
        val server = networkmaps.NetworkMapStubServer.start()
        ConfigInitializer.instance.set("NETWORKMAP_SERVER_URL", server.url() + "/networkmaps")
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(org.robolectric.RuntimeEnvironment.getApplication())
        try {
            val screen = show("de.talnolor.android.ACTION_SHOW_NETWORKMAPS")
            val list = screen.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(de.talnolor.android.R.id.list_network_maps)!!
            idleUntil { (list.adapter as app.core.NetworkListAdapter).items.size > 1 }
            list.measure(0, 0); list.layout(0, 0, 480, 2000)
            val plan = (list.adapter as app.core.NetworkListAdapter).items[1] as de.talnolor.data.maps.NetworkMap
            assertEquals("Liniennetz Bremen", plan.description)
            // the group's header is the server's description of it
            assertEquals("Liniennetzpläne", ((list.adapter as app.core.NetworkListAdapter).items[0] as app.core.NetworkGroup).title)
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            idleUntil { plan.isAvailable }
            assertEquals(server.zip(plan.id).size.toLong(), java.io.File(plan.externalStorageFilename).length())
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            idleUntil { controller!!.get().viewNavigation!!.mainContainerFragment is app.core.NetworkMapFragment }
            assertTrue(controller!!.get().viewNavigation!!.mainContainerFragment is app.core.NetworkMapFragment)
        } finally {
            ConfigInitializer.instance.set("NETWORKMAP_SERVER_URL", null)
            server.stop()
        }
    }

    /**
     * A found connection's details start its live navigation: the navigation service's notification tells the
     * section ahead, and the next section's alarm moves it on; the launcher's banner tells the same.
     */
    @Test
    fun aFoundConnectionIsNavigatedSectionBySection() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The system's part: it hosts the navigation service for the app's bindings.
        val service = Robolectric.buildService(de.talnolor.navigation.NavigationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(android.content.ComponentName(app, service.javaClass), service.onBind(null))
        val c = Robolectric.buildActivity(TalnolorApp::class.java).setup().also { controller = it }
        val shown = { c.get().viewNavigation?.currentView() }
        idleUntil { shown() is de.talnolor.ui.planner.screen.ConnectionRequestScreen }
        (shown() as de.talnolor.ui.planner.screen.ConnectionRequestScreen).presenter.apply {
            setStart(de.talnolor.data.Location("Bremen Universität", 1, stationNumber = 9014305))
            setTarget(de.talnolor.data.Location("Oldenburg (Oldb) Hbf", 1, stationNumber = 8000291))
            startSearch(false)
        }
        idleUntil { shown() is app.core.ConnectionOverviewFragment }
        val list = (shown() as Fragment).requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(de.talnolor.android.R.id.list_connection)!!
        idleUntil { list.adapter!!.itemCount > 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { shown() is de.talnolor.ui.planner.screen.ConnectionDetailsScreen }
        val details = shown() as de.talnolor.ui.planner.screen.ConnectionDetailsScreen
        idleUntil { details.navigation != null }
        ArrayList<View>().also { details.requireView().findViewsWithText(it, "Navigation", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()

        val text = { shadowOf(service).lastForegroundNotification?.extras?.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString() }
        idleUntil { text() != null }
        assertEquals("Noch 1 Halt bis Bremen Hauptbahnhof", text())
        idleUntil { shown() is app.core.NavigationMapScreen }; assertTrue(shown() is app.core.NavigationMapScreen)
        assertEquals(service.javaClass.name, shadowOf(app).nextStartedService.component!!.className)
        // The next section's alarm goes off: the navigation moves on to the train to Oldenburg (the transfer takes no time).
        shadowOf(app.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms
            .first { shadowOf(it.operation).savedIntent.action == "de.talnolor.android.actions.START_NEXT_SECTION" }.operation!!.send()
        idleUntil { text() != "Noch 1 Halt bis Bremen Hauptbahnhof" }
        assertEquals("Noch 2 Halte bis Oldenburg (Oldb) Hbf", text())
        // The launcher's banner, bound to the service in its onStart, tells the same.
        assertEquals(text(), c.get().navigationBanner!!.instructionView.text.toString())
    }
}
