package app.core

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import androidx.core.content.pm.ShortcutManagerCompat
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import android.os.Looper
import java.time.Duration
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.RadioButton
import android.widget.TimePicker
import android.content.DialogInterface
import de.talnolor.ui.history.view.ConnectionHistoryItemView
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import de.talnolor.android.TariffSearchActivity
import de.talnolor.tariff.TariffListFragment
import de.rendavia.mticket.TickeosActivity
import de.rendavia.mticket.TickeosLibrary
import de.rendavia.mticket.TickeosLibraryProduct
import de.talnolor.app.menu.navigationactions.CombinedConnectionDeparture
import de.talnolor.app.menu.navigationactions.SavedConnections
import haf.CombinedConnectionDepartureScreen
import de.talnolor.app.menu.navigationactions.TrainSearch
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.ui.planner.screen.ViaEditScreen
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.utils.getRequestParams
import org.junit.Assert.assertEquals
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.Connection
import de.talnolor.data.Location
import de.talnolor.data.Stop
import de.talnolor.ui.view.perl.PerlLayer
import de.talnolor.utils.StyledLineResourceProvider
import de.talnolor.data.MyCalendar
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.planner.screen.ConnectionRequestScreen
import de.talnolor.utils.HafaslibUtils
import hci.HciStubServer
import shop.ShopStubServer
import androidx.work.testing.WorkManagerTestInitHelper
import eos.uptrade.ui_components.EosUiListItemCartProduct
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The planner's trip searches and their screens, each from the program's start, against the journey-planner stub. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the request header's shared scratch canvas outlives a test's legacy canvases
class PlannerTripsTest {
    private lateinit var server: HciStubServer
    private var controller: ActivityController<out TalnolorApp>? = null
    private val universitaet = Location("Bremen Universität", 1, stationNumber = 9014305)
    private val oldenburg = Location("Oldenburg (Oldb) Hbf", 1, stationNumber = 8000291)
    private val tomorrow = HciUtils.toHciDate(MyCalendar().addDays(1))

    @Before
    fun setUp() {
        server = HciStubServer.start()
        ConfigInitializer.instance.set("HCI_URL", server.url())
        ConfigInitializer.instance.set("USE_NAVIGATION_DRAWER", "false") // the tests open the screens without the drawer
        // the platform location service is kept once per process, a test's application is its own
        PlatformLocationServiceFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        ConfigInitializer.instance.set("HCI_URL", null)
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun start(activity: Class<out TalnolorApp> = TalnolorApp::class.java, intent: Intent? = null): TalnolorApp {
        val c = Robolectric.buildActivity(activity, intent).setup()
        controller = c
        idleUntil { c.get().viewNavigation?.currentView() != null }
        return c.get()
    }

    private inline fun <reified T> TalnolorApp.shown(): T {
        idleUntil { viewNavigation!!.currentView() is T }
        return viewNavigation!!.currentView() as T
    }

    private fun ConnectionOverviewFragment.connections(): List<Connection> =
        overviewViewModel.getGroupResult("_").value?.result?.let { HafaslibUtils.connections(it).toList() } ?: emptyList()

    /** Searches from the planner, the app's first screen, and returns the shown results and their list. */
    private fun search(app: TalnolorApp, planner: ConnectionRequestScreen = app.shown()): Pair<ConnectionOverviewFragment, RecyclerView> {
        planner.presenter.setStart(universitaet)
        planner.presenter.setTarget(oldenburg)
        ConnectionRequestStore.modify { setRequestDate(HciUtils.parseDateTime(tomorrow, "080000"), true); isDeparture = true }
        planner.presenter.startSearch(false)
        val overview = app.shown<ConnectionOverviewFragment>()
        idleUntil { overview.connections().isNotEmpty() }
        val list = overview.requireView().findViewById<RecyclerView>(R.id.list_connection)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return overview to list
    }

    /** Opens the details of the first connection found. */
    private fun details(app: TalnolorApp): ConnectionDetailsScreen {
        val (_, list) = search(app)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        return app.shown<ConnectionDetailsScreen>()
    }

    /** The planner searches from start to target and pages to later trips. */
    @Test
    fun aTripSearchedOnThePlannerListsTheTimetablesConnectionsAndPagesToLaterOnes() {
        val (overview, list) = search(start())
        val first = overview.connections()
        assertTrue(first.all { it.departureStop.location.name == universitaet.name && it.arrivalStop.location.name == oldenburg.name })
        assertTrue(first.all { it.transferCount == 1 && it.departureStop.departureTime >= 800 })
        // a row names the trip's end, not the change stop (shown only where it differs from the request's target)
        val end = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.text_connection_last_stop)!!
        assertTrue(end.text.toString(), end.visibility != View.VISIBLE || end.text.toString() == oldenburg.name)
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.performClick()
        idleUntil { overview.connections().size > first.size }
        assertTrue(overview.connections().last().departureStop.departureTime > first.last().departureStop.departureTime)
    }

    /** The planner's time button opens the date/time picker; its time and arrival go into the request and onto the button. */
    @Test
    fun thePlannersTimeButtonSetsTheRequestsTimeAndArrival() {
        val app = start()
        app.shown<ConnectionRequestScreen>().requireView().findViewById<View>(R.id.button_datetime)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<RadioButton>(R.id.radio_arrival)!!.performClick()
        dialog.findViewById<TimePicker>(R.id.picker_time)!!.run { hour = 17; minute = 30 }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { ConnectionRequestStore.request.requestDate?.timeInt == 1730 }
        assertEquals(false, ConnectionRequestStore.request.isDeparture)
        idleUntil { app.findViewById<TextView>(R.id.button_datetime)!!.text.endsWith("17:30") }
    }

    /** The via screen fills empty inputs in for editing; done hands the request back without them and closes. */
    @Test
    fun theViaScreensDoneHandsBackTheRequestWithoutItsEmptyInputs() {
        val app = start()
        val planner = app.shown<ConnectionRequestScreen>()
        planner.presenter.setStart(universitaet)
        planner.presenter.setTarget(oldenburg)
        planner.presenter.showVias()
        val screen = app.shown<ViaEditScreen>()
        var vias: Int? = null
        FragmentResultManager.registerListener(RequestActions.KEY_VIAS, app) { _, result ->
            vias = result.getRequestParams<AboParams>("de.talnolor.fragmentresults.RQ_PARAMS")!!.viaLocations.count { it != null }
        }
        screen.requireView().findViewById<View>(R.id.button_via_edit_done)!!.performClick()
        app.shown<ConnectionRequestScreen>()
        assertEquals(0, vias)
    }

    /** After a search the app starts again (the stored request is read back), its history holding the search. */
    @Test
    fun theAppStartsAgainAfterASearchWithTheSearchInItsHistory() {
        search(start())
        controller!!.pause().stop().destroy()
        History.resetRepositories() // a new start reads the history from the device
        start().shown<ConnectionRequestScreen>()
        assertTrue(History.getConnectionRequestHistory().items.any { it.data.targetLocation?.name == oldenburg.name })
    }

    /** A found connection's details list its rides; a ride opens its journey with the stops the server has, and a pull on its list loads them again. */
    @Test
    fun aConnectionsDetailsShowItsRidesAndARideShowsItsJourneysStops() {
        val app = start()
        val details = details(app)
        val rows = texts(details.requireView())
        assertTrue(rows.any { it.contains("Tram 6") && it.contains(universitaet.name) })
        assertTrue(rows.any { it.contains("RS3") && it.contains(oldenburg.name) })
        rows(details.requireView()).first { it.hasOnClickListeners() && it.text.contains("Tram 6") }.performClick()
        val journey = app.shown<JourneyDetailsScreen>()
        idleUntil { journey.journeyViewModel.journeyLiveData.value?.stops != null }
        assertEquals(listOf("Bremen Universität", "Bremen Hauptbahnhof", "Bremen Domsheide", "Bremen Am Brill", "Bremen Neustadt", "Bremen Flughafen"),
            journey.journeyViewModel.journeyLiveData.value!!.stops!!.map { it.location.name })
        val pull = journey.detailsFragment.requireView() as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
        val loaded = journey.journeyViewModel.journeyLiveData.value
        (pull.javaClass.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(pull.isEnabled && pull.isRefreshing)
        idleUntil { !pull.isRefreshing }
        assertTrue(journey.journeyViewModel.journeyLiveData.value !== loaded && journey.journeyViewModel.journeyLiveData.value?.stops?.size == 6)
    }

    /** A journey's stop row draws its perl in its line's colour and keeps the perl's width. */
    @Test
    fun aStopRowsPerlTakesItsLinesColourAndKeepsItsWidth() {
        val app = RuntimeEnvironment.getApplication()
        val line = StyledLineResourceProvider(app)
        val layer = object : PerlLayer() { override fun update() {} }
        StopListItem(app, Stop(universitaet), line, false, false, false, false, null, null, null, null).applyLineStyle(layer)
        assertEquals(0, layer.lineWidth.value)
        assertEquals(line.lineBackgroundColor, layer.defaultColor.value)
    }

    /** The details' share sends the text the journey planner makes for the connection. */
    @Test
    fun sharingAConnectionSendsTheServersTextForIt() {
        val app = start()
        details(app).showShareDialog()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        idleUntil { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_SEND }
        val text = shadowOf(app).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Bremen Universität 08:05 - Oldenburg (Oldb) Hbf ") && text.contains("1 changes"))
    }

    /** The details add the connection to the calendar from its departure to its arrival. */
    @Test
    fun aConnectionGoesIntoTheCalendarFromDepartureToArrival() {
        val app = start()
        val details = details(app)
        val connection = details.getCurrentConnection()!!
        details.showShareDialog()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val insert = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        val begin = insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0)
        assertEquals(HciUtils.parseDateTime(tomorrow, "080500").timeInMillis, begin)
        assertEquals(begin + ConnectionUtils.toMinutes(connection.duration) * 60000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
        assertEquals(universitaet.name, insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
    }

    /** A saved connection is listed under "my trips" (the drawer's saved connections) and opens its details there. */
    @Test
    fun aSavedConnectionInMyTripsOpensItsDetails() {
        val app = start()
        details(app).saveConnection()
        app.viewNavigation!!.setStack(SavedConnections, true)
        val saved = app.shown<SavedConnectionsFragment>()
        idleUntil { texts(saved.requireView()).any { it.contains(oldenburg.name) } }
        rows(saved.requireView()).first { it.text.contains(oldenburg.name) }.run { generateSequence(parent) { it.parent }.first { it is ConnectionHistoryItemView } as View }.performClick()
        val opened = app.shown<ConnectionDetailsScreen>()
        idleUntil { texts(opened.requireView()).any { it.contains("RS3") && it.contains(oldenburg.name) } }
    }

    /** The train search finds a line's trains by their name. */
    @Test
    fun aTrainSearchedByItsNameListsItsTrains() {
        val app = start()
        app.viewNavigation!!.setStack(TrainSearch, true)
        val search = app.shown<TrainSearchFragment>()
        search.requireView().findViewById<EditText>(R.id.input_trainsearch_train)!!.setText("RS3")
        search.requireView().findViewById<View>(R.id.button_trainsearch_search)!!.performClick()
        val result = app.shown<TrainSearchResultScreen>()
        idleUntil { texts(result.requireView()).any { it.contains("RS3") } }
        assertTrue(texts(result.requireView()).none { it.contains("Tram") || it.contains("RS1") })
    }

    /** A train search for a train that doesn't run says so, not that an unknown error happened. */
    @Test
    fun aTrainSearchForNoSuchTrainSaysNoneWasFound() {
        val app = start()
        app.viewNavigation!!.setStack(TrainSearch, true)
        val search = app.shown<TrainSearchFragment>()
        search.requireView().findViewById<EditText>(R.id.input_trainsearch_train)!!.setText("ICE 77")
        search.requireView().findViewById<View>(R.id.button_trainsearch_search)!!.performClick()
        val message = app.shown<TrainSearchResultScreen>().requireView().findViewById<TextView>(R.id.text_trainsearch_message)!!
        idleUntil { message.text.toString() != app.getString(R.string.haf_ajs) }
        assertEquals("Es wurde kein passender Zug gefunden.", message.text.toString())
    }

    /** A journey taken as "my train" is shown there with its stops. */
    @Test
    fun aJourneyTakenAsMyTrainIsFollowedThere() {
        val app = start()
        rows(details(app).requireView()).first { it.hasOnClickListeners() && it.text.contains("Tram 6") }.performClick()
        val journey = app.shown<JourneyDetailsScreen>()
        // the button shows once the journey's stops are loaded
        idleUntil { journey.takeAsMyTrainButton!!.visibility == View.VISIBLE }
        journey.takeAsMyTrainButton!!.performClick()
        val myTrain = app.shown<MyTrainScreen>()
        idleUntil { myTrain.journeyViewModel.journeyLiveData.value?.stops != null }
        assertEquals("Tram 6", myTrain.journeyViewModel.journeyLiveData.value!!.product.name)
        assertEquals("Bremen Flughafen", myTrain.journeyViewModel.journeyLiveData.value!!.stops!!.last().location.name)
    }

    /** Another app's tariff search (a tariff context, searched at once) shows that trip's fares. */
    @Test
    fun anotherAppsTariffSearchShowsTheFaresOfItsTariffContext() {
        val filter = "trfCtx=T|9014305|8000291&start=1"
        val app = start(TariffSearchActivity::class.java, Intent("de.talnolor.android.ACTION_TARIFFSEARCH").putExtra("de.talnolor.android.EXTRA_TARIFF_FILTER", filter))
        // Universität to Oldenburg is over 25 km: level III's tickets
        assertTrue(texts(tariffs(app)).containsAll(listOf("EinzelTicket", "8.90 €", "TagesTicket", "19.00 €")))
    }

    /** A day picked on the tariff search's date screen becomes the search's date (through CalendarCallback2). */
    @Test
    fun aDayPickedForTheTariffSearchIsItsDate() {
        val app = start(TariffSearchActivity::class.java, Intent("de.talnolor.android.ACTION_TARIFFSEARCH").putExtra("de.talnolor.android.EXTRA_TARIFF_FILTER", "trfCtx=T|9014305|8000291"))
        val search = app.shown<TariffSearchFragment>()
        search.requireView().findViewById<View>(R.id.button_date)!!.performClick()
        val picker = app.shown<TariffSearchTimePickerFragment>().requireView()
        val day = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, 3) }
        picker.findViewById<android.widget.DatePicker>(R.id.picker_date).updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH))
        picker.findViewById<View>(R.id.button_apply)!!.performClick()
        idleUntil { search.viewModel.time.value?.getDaysInt() == MyCalendar().addDays(3).getDaysInt() }
    }

    /** The start filter of another app's tariff search reaches the server's location search, which offers only the stops it admits. */
    @Test
    fun anotherAppsTariffSearchFilterLimitsTheStopsOffered() {
        val app = start(TariffSearchActivity::class.java, Intent("de.talnolor.android.ACTION_TARIFFSEARCH").putExtra("de.talnolor.android.EXTRA_TARIFF_FILTER", "sFltr=NordWestBahn"))
        app.findViewById<View>(R.id.input_start)!!.performClick()
        idleUntil { app.findViewById<EditText>(R.id.input_location_name) != null }
        app.findViewById<EditText>(R.id.input_location_name)!!.setText("Bremen")
        val list = app.findViewById<RecyclerView>(R.id.list_location_results)!!
        val names = { (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.text_location_name)?.text?.toString() } }
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); names().containsAll(listOf("Bremen Hauptbahnhof", "Bremen-Burg", "Bremen-Vegesack")) }
        // none of the stops only the trams and buses serve
        assertTrue(names().none { it in setOf("Bremen Domsheide", "Bremen Am Brill", "Bremen Sielwall", "Bremen Neustadt", "Bremen Flughafen") })
    }

    /** A search from the current position asks for the location; once the user allows it, the search goes on from there. */
    @Test
    fun aSearchFromTheCurrentPositionGoesOnOnceTheLocationIsAllowed() {
        val app = start()
        val planner = app.shown<ConnectionRequestScreen>()
        planner.presenter.useCurrentPosition()
        planner.presenter.setTarget(oldenburg)
        planner.presenter.startSearch(false)
        idleUntil { shadowOf(app).lastRequestedPermission != null }
        val asked = shadowOf(app).lastRequestedPermission
        shadowOf(app.application).grantPermissions(*asked.requestedPermissions)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        app.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        // the device then reports its position near the main station
        shadowOf(manager).simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 53.083; longitude = 8.8138; time = System.currentTimeMillis() })
        val overview = app.shown<ConnectionOverviewFragment>()
        idleUntil { overview.connections().isNotEmpty() }
        assertTrue(overview.connections().all { it.departureStop.location.name == "Bremen Hauptbahnhof" && it.arrivalStop.location.name == oldenburg.name })
    }

    /** A found connection's tariff button (in its details) lists the fares the server computed for it. */
    @Test
    fun aConnectionsTariffButtonListsItsFares() {
        val app = start()
        details(app).requireView().findViewById<View>(R.id.button_connection_tariff)!!.performClick()
        assertTrue(texts(tariffs(app)).containsAll(listOf("EinzelTicket", "8.90 €", "TagesTicket", "19.00 €")))
    }

    /**
     * A connection's fare that the shop sells opens the shop's product screen for its product; on a fresh install the
     * shop syncs its products and prices the product at the fare's tariff level (over 25 km: level III, zone C).
     */
    @Test
    fun aConnectionsShopFareOpensItsShopProduct() {
        val shopStub = ShopStubServer.startDefault(0)
        ConfigInitializer.instance.set("TICKEOS_BACKEND_URL", "http://127.0.0.1:${shopStub.port()}")
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        val app = start()
        details(app).requireView().findViewById<View>(R.id.button_connection_tariff)!!.performClick()
        val list = tariffs(app)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("EinzelTicket") }
        row.findViewById<View>(R.id.button_tariff_buy)!!.performClick()
        val shop = shadowOf(app).nextStartedActivityForResult.intent
        assertEquals(TickeosActivity::class.java.name, shop.component!!.className)
        val product = shop.getBundleExtra(TickeosLibrary.EXTRA_DATA)!!.getParcelable<TickeosLibraryProduct>(TickeosLibrary.DATA_PRODUCT)!!
        assertEquals("Einzelticket Erwachsene", product.productIdentifier)
        val price = Robolectric.buildActivity(TickeosActivity::class.java, shop).setup().get()
            .findViewById<EosUiListItemCartProduct>(de.tickeos.mobile.android.R.id.tickeos_navigation_price)!!
        idleUntil { price.priceText?.toString()?.endsWith("€5.80") == true } // 2.90 x 2 (zone C)
        shopStub.stop()
    }

    /** A trip to a "take me there" place becomes a launcher shortcut, which plans the trip there from the current position. */
    @Test
    fun aTakeMeThereShortcutPlansTheTripThereFromTheCurrentPosition() {
        History.getLocationHistory().put(SmartLocation(oldenburg, quickAccessTimestamp = System.currentTimeMillis()))
        val app = start()
        search(app)
        idleUntil { ShortcutManagerCompat.getDynamicShortcuts(app).any { it.id.startsWith("TAKE_ME_THERE") } }
        val shortcut = ShortcutManagerCompat.getDynamicShortcuts(app).first { it.id.startsWith("TAKE_ME_THERE") }.intent
        controller!!.pause().stop().destroy()
        shadowOf(app.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 53.083; longitude = 8.8138; time = System.currentTimeMillis() })
        val overview = start(intent = shortcut).shown<ConnectionOverviewFragment>()
        idleUntil { overview.connections().isNotEmpty() }
        assertTrue(overview.connections().all { it.departureStop.location.name == "Bremen Hauptbahnhof" && it.arrivalStop.location.name == oldenburg.name })
    }

    /** The combined screen (its stack action) shows the trip planner and the departures as tabs; its planner tab searches the timetable. */
    @Test
    fun theCombinedScreensPlannerTabSearchesTheTimetable() {
        val app = start()
        app.viewNavigation!!.setStack(CombinedConnectionDeparture, true)
        val combined = app.shown<CombinedConnectionDepartureScreen>()
        combined.requireView().run { measure(0, 0); layout(0, 0, 1080, 1920) }
        val tabs = combined.tabs.tabLayout!!
        assertEquals(listOf("Verbindungen", "Abfahrten"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        idleUntil { combined.childFragmentManager.fragments.any { it is ConnectionRequestScreen } }
        val (overview, _) = search(app, combined.childFragmentManager.fragments.first { it is ConnectionRequestScreen } as ConnectionRequestScreen)
        assertTrue(overview.connections().all { it.departureStop.location.name == universitaet.name && it.arrivalStop.location.name == oldenburg.name })
    }

    /** The shown tariff list, once it lists its fares. */
    private fun tariffs(app: TalnolorApp): RecyclerView {
        val list = app.shown<TariffListFragment>().requireView().findViewById<RecyclerView>(R.id.list_tariff_view)!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return list
    }

    private fun rows(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View) = rows(view).map { it.text.toString() }
}
