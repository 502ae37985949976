/*
 * Drives the push features through the real app under Robolectric, against a stub HCI server that
 * each test starts afresh. setUp registers this device on the stub and marks it as registered and
 * agreed, and tearDown clears the stored alerts, the active connection and the config keys a test
 * may set, so every test starts from the same state. Most tests launch TalnolorApp with an intent,
 * poll the main looper with waitFor until a screen or view appears, and click views they locate by
 * their exact text with find. Each test then checks the result on the stub server or in the local
 * stores, not only on screen.
 */
package de.talnolor.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.core.PushChannelsFragment
import app.core.AboBoardingFragment
import app.core.JourneyDetailsScreen
import de.talnolor.android.R
import androidx.appcompat.app.AlertDialog
import app.core.ConfigInitializer
import app.core.ConnectionOverviewFragment
import app.core.ConnectionRequestStore
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.ui.planner.screen.ConnectionRequestScreen
import app.core.PushCenterMainFragment
import app.core.PushSubscriptionFragment
import app.core.PushSubscriptionManager
import app.core.PushSync
import app.core.PushAboFactory
import app.core.HciConnectionDataSource
import app.core.ScoredConnections
import de.talnolor.ui.view.ComplexButton
import app.core.RequestParams3
import app.core.SubscribeAboOperation
import app.core.UserPreferences
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.data.push.PushAboManager
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssEvent
import de.talnolor.data.rss.RssFeedManager
import de.talnolor.firebase.messaging.TalnolorMessagingService
import com.google.firebase.messaging.RemoteMessage
import de.talnolor.hci.model.HCISubscrStatus
import de.talnolor.main.TalnolorApp
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import hci.HciStubServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The push alerts from the app's start: subscribing from the connection details, the push centre's list, a notification's tap. */
@RunWith(RobolectricTestRunner::class)
class PushCentreTest {
    /**
     * A new stub per test: started in setUp and stopped in tearDown, so no subscription or user
     * outlives a test on the server side.
     */
    private lateinit var server: HciStubServer
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * These names also form the push centre's row text "Bremen Hauptbahnhof → Oldenburg (Oldb)
     * Hbf" that the interval tests look up.
     */
    private val bremen = Location("Bremen Hauptbahnhof", 1, stationNumber = 8000050)
    private val oldenburg = Location("Oldenburg (Oldb) Hbf", 1, stationNumber = 8000291)

    @Before
    fun setUp() {
        // HCI_URL is set before registering, so the registration and every later HCI request of
        // the app reach this stub.
        server = HciStubServer.start()
        ConfigInitializer.instance.set("HCI_URL", server.url())
        // Registers the token on the stub and stores the two flags, so the app starts as a
        // registered user who has agreed; the push button test sets the agreement back to false
        // itself.
        runBlocking(Dispatchers.IO) {
            val handler = PushRegistrationHandler.getInstance()
            handler.registerOnServer(context, handler.getSenderId(context), "token-1", false)
            UserPreferences.putBoolean(context, "registered_on_server", true)
            UserPreferences.putBoolean(context, "user_agreement", true)
        }
        shadowOf(context).grantPermissions("android.permission.POST_NOTIFICATIONS")
    }

    @After
    fun tearDown() {
        // Emptying the alert store lets the tests that read getAllAboIds().single() see only the
        // alert they made.
        runBlocking(Dispatchers.IO) { PushAboManager.dao.deleteAll() }
        // The connection a test made active would be navigated (NAVIGATION_MODE=BACKGROUND) by the next test's launcher.
        de.talnolor.data.history.History.getActiveConnectionRepository().deleteAll()
        // These keys are set by single tests; resetting them to null keeps one test's config from
        // reaching the next.
        for (key in listOf("HCI_URL", "PUSH_ENABLE_CHANNEL_MANAGEMENT", "RSS_IN_PUSH_HISTORY")) ConfigInitializer.instance.set(key, null)
        server.stop()
    }

    /**
     * Builds a Bremen to Oldenburg interval alert with a 60-minute interval on all seven weekdays
     * and subscribes it on the stub; the returned alert carries the id the tests query with
     * serverStatus.
     */
    private fun intervalAlert(): IntervalPushAbo = runBlocking(Dispatchers.IO) {
        IntervalPushAbo(RequestParams3(bremen, oldenburg, MyCalendar()).apply { intervalMinutes = 60 }).apply {
            selectedWeekdays = BooleanArray(7) { true }
            SubscribeAboOperation(PushSubscriptionManager(context), this, null).run()
        }
    }

    /**
     * Any failure of the update call, or missing details, gives null: the delete test takes null
     * as the sign that the server no longer holds the alert.
     */
    private fun serverStatus(id: String) = runCatching { runBlocking(Dispatchers.IO) { PushSync(context).sendSubscriptionUpdate(id).details?.status } }.getOrNull()

    /**
     * setup() takes the activity through its create, start and resume steps before it is returned.
     */
    private fun start(intent: Intent): TalnolorApp = Robolectric.buildActivity(TalnolorApp::class.java, intent).setup().get()

    /**
     * Polls up to 1500 rounds with a 20 ms sleep between them, about 30 seconds in all. Each round
     * first idles the main looper so posted UI work runs, and an exception in check, such as a !!
     * on a view not there yet, counts as false rather than failing.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(check).getOrDefault(false)) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The push centre the app shows, switched to its messages tab. */
    private fun showMessages(app: TalnolorApp): PushCenterMainFragment {
        // The tab label is looked up by text, and the click goes to its parent view.
        waitFor { app.viewNavigation!!.mainContainerFragment is PushCenterMainFragment }
        val centre = app.viewNavigation!!.mainContainerFragment as PushCenterMainFragment
        waitFor { find(centre.requireView(), "Nachrichten") != null }
        (find(centre.requireView(), "Nachrichten")!!.parent as View).performClick()
        return centre
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the given text, or null when the tree has none.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
        else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) } else null

    /** Searches on the launcher's planner: the trip results. */
    private fun overview(app: TalnolorApp): ConnectionOverviewFragment {
        // The planner is the screen the launcher shows first; the search goes from Bremen
        // Universität to Oldenburg on the next day's date.
        waitFor { app.viewNavigation!!.currentView() is ConnectionRequestScreen }
        (app.viewNavigation!!.currentView() as ConnectionRequestScreen).presenter.run {
            setStart(Location("Bremen Universität", 1, stationNumber = 9014305)); setTarget(oldenburg)
            ConnectionRequestStore.modify { setRequestDate(MyCalendar(MyCalendar().getDaysInt() + 1, 800), true) }
            startSearch(false)
        }
        waitFor { app.viewNavigation!!.currentView() is ConnectionOverviewFragment }
        return app.viewNavigation!!.currentView() as ConnectionOverviewFragment
    }

    /** Searches on the launcher's planner and opens the first connection's details. */
    private fun details(app: TalnolorApp): ConnectionDetailsScreen {
        val overview = overview(app)
        // The list is measured and laid out by hand so that view holders exist. Until the results
        // are bound, the holder at position 1 is null and the !! throws, so waitFor keeps retrying
        // the click.
        waitFor { overview.requireView().findViewById<RecyclerView>(R.id.list_connection)
            .apply { measure(0, 0); layout(0, 0, 1080, 20000) }.findViewHolderForAdapterPosition(1)!!.itemView.performClick() }
        waitFor { app.viewNavigation!!.currentView() is ConnectionDetailsScreen }
        return app.viewNavigation!!.currentView() as ConnectionDetailsScreen
    }

    /** A connection found from the launcher's planner gets a push alert from its details' push button, once a new user agreed. */
    @Test
    fun pushButtonOfTheConnectionDetailsSubscribesTheConnectionOnceTheUserAgreed() {
        // With the agreement unset, the push button first shows the agreement dialog, whose
        // positive button the test presses.
        UserPreferences.putBoolean(context, "user_agreement", false)
        val screen = details(start(Intent(Intent.ACTION_MAIN)))
        waitFor { find(screen.requireView(), "Push")!!.isShown }

        find(screen.requireView(), "Push")!!.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as AlertDialog).isShowing }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val connection = screen.getCurrentConnection()!!
        // The alert is stored asynchronously after the agreement, so the test polls until findAbo
        // returns it for the shown connection.
        waitFor { runBlocking(Dispatchers.IO) { PushAboManager.instance.findAbo(connection) } != null }
        val abo = runBlocking(Dispatchers.IO) { PushAboManager.instance.findAbo(connection) }!!
        assertEquals(HCISubscrStatus.ACTIVE, serverStatus(abo.id))
    }

    /** The trip results' interval button opens the interval setup; saved there, the server holds the interval with the end chosen. */
    @Test
    fun intervalButtonOfTheTripResultsSubscribesTheChosenInterval() {
        val app = start(Intent(Intent.ACTION_MAIN))
        val button = overview(app).requireView().findViewById<View>(R.id.button_push_interval_setup)
        // The button is clicked only once it is both shown and enabled, since a click before that
        // would not reach the setup.
        waitFor { button.isShown && button.isEnabled }
        button.performClick()
        waitFor { app.viewNavigation!!.mainContainerFragment is PushSubscriptionFragment }
        val setup = app.viewNavigation!!.mainContainerFragment as PushSubscriptionFragment
        // The setup fills in the interval's begin itself; the end is then set to begin plus 90
        // minutes, and the 90 is the period asserted below.
        waitFor { setup.subscriptionData.intervalBegin.value != null }
        setup.subscriptionData.intervalEnd.value = MyCalendar(setup.subscriptionData.intervalBegin.value!!).addMinutes(90)
        setup.requireView().findViewById<View>(R.id.push_interval_save).performClick()
        fun ids() = runBlocking(Dispatchers.IO) { PushAboManager.dao.getAllAboIds() }
        waitFor { ids().isNotEmpty() }
        // single() holds only because tearDown emptied the store, so the one id is the interval
        // just saved.
        assertEquals(90, runBlocking { PushSync(context).sendSubscriptionUpdate(ids().single()!!) }.details!!.intvlSubscr!!.period)
    }

    @Test
    fun pushCentreListsTheAlertAndDeletesItOnTheServer() {
        val abo = intervalAlert()
        // This action opens the push centre directly, so its list of alerts is the first screen
        // shown.
        val app = start(Intent("de.talnolor.android.ACTION_SHOW_PUSH"))
        fun row() = find(app.viewNavigation!!.mainContainerFragment!!.requireView(), "Bremen Hauptbahnhof → Oldenburg (Oldb) Hbf")
        waitFor { row()!!.isShown }

        // A long click asks for deletion in a dialog; idling the looper makes that dialog the
        // latest one before its positive button is pressed.
        row()!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { row() == null }
        // The row has gone from the list, and the server has to have dropped the subscription as
        // well.
        assertEquals(null, serverStatus(abo.id))
    }

    /** The journey details (JOURNEY_PUSH_MODE 1 in the config) offer a journey alarm; the stops picked for it are the server's journey subscription. */
    @Test
    fun journeyAlarmFromTheJourneyDetailsIsHeldByTheServer() {
        val app = start(Intent(Intent.ACTION_MAIN))
        val details = details(app)
        waitFor { find(details.requireView(), "Push")!!.isShown }
        ((details.requireView() as ViewGroup).getChildAt(0) as ViewGroup).let { list -> (0 until list.childCount).map(list::getChildAt) }
            .first { it is TextView && it.hasOnClickListeners() }.performClick()
        waitFor { app.viewNavigation!!.currentView() is JourneyDetailsScreen }
        val screen = app.viewNavigation!!.currentView() as JourneyDetailsScreen
        // The push button is used only after the journey's stops have loaded, since it opens the
        // stop choice.
        waitFor { screen.journeyViewModel.journeyLiveData.value?.stops != null && find(screen.requireView(), "Push")!!.isShown }
        find(screen.requireView(), "Push")!!.performClick()
        waitFor { app.viewNavigation!!.mainContainerFragment is AboBoardingFragment }

        val boarding = app.viewNavigation!!.mainContainerFragment!!.requireView()
        // before the stops are chosen: the alighting button is named, and there is nothing to subscribe yet
        assertEquals("Ausstieg", boarding.findViewById<ComplexButton>(R.id.abo_an_button).titleText.toString())
        assertTrue(!boarding.findViewById<View>(R.id.abo_button).isEnabled)
        // Each button opens a list dialog: the departure button picks item 0 and the alighting
        // button picks item 1, each idled so the dialog appears and then closes.
        for ((button, item) in listOf(R.id.abo_ab_button to 0, R.id.abo_an_button to 1)) {
            boarding.findViewById<View>(button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.adapter.getView(item, null, it), item, 0) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        boarding.findViewById<View>(R.id.abo_button)!!.performClick()
        fun ids() = runBlocking(Dispatchers.IO) { PushAboManager.dao.getAllAboIds() }
        waitFor { ids().isNotEmpty() }
        val journey = runBlocking { PushSync(context).sendSubscriptionUpdate(ids().single()!!) }.details!!.jnySubscr!!
        // The stops picked above must show up in the location ids of the server's journey
        // subscription: Bremen Universität as departure and Bremen Domsheide as arrival.
        assertTrue("O=Bremen Universität@" in journey.dLoc!!.lid!! && "O=Bremen Domsheide@" in journey.aLoc!!.lid!!)
    }

    /**
     * A message the server pushes on a connection alert is listed under the push centre's messages;
     * the alert opens its connection's details.
     */
    @Test
    fun pushCentreListsTheAlertsMessagesAndOpensItsConnection() {
        val params = RequestParams3(Location("Bremen Universität", 1, stationNumber = 9014305), oldenburg, MyCalendar(MyCalendar().getDaysInt() + 1, 800))
        // The connection is loaded straight from the data source, without the UI, and subscribed
        // on the stub before the app starts.
        val connection = runBlocking { (HciConnectionDataSource(context).loadInitialPage(params).getOrThrow() as ScoredConnections).getConnection(0) }
        val abo = runBlocking(Dispatchers.IO) { PushAboFactory.createConnectionAbo(context, connection, params)!!.apply { SubscribeAboOperation(PushSubscriptionManager(context), this, null).run() } }
        // The stub takes the subscription id as a number, so a leading "+" is stripped before
        // parsing; for example "+12" becomes 12. The map it returns is the message data.
        val message = server.push(abo.id.removePrefix("+").toInt(), "NOTABLE_DELAY", "RE 8", "Heute 10 Minuten später")
        // Delivers the data to the messaging service the way a received Firebase message would
        // arrive, which stores it under the alert.
        Robolectric.buildService(TalnolorMessagingService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("push@test").setData(message).build())

        val app = start(Intent("de.talnolor.android.ACTION_SHOW_PUSH"))
        val centre = showMessages(app)
        val messages = centre.tabs.first { it.key == "MESSAGES" }.fragment!!
        waitFor { messages.requireView().findViewById<RecyclerView>(R.id.list_push_history).adapter!!.itemCount == 1 }
        // Pulling the messages down reloads them; the spinner the pull shows goes off again.
        val pull = messages.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // Setting isRefreshing does not call the refresh listener, so the private listener is read
        // by reflection and called directly, as a pull would do.
        pull.isRefreshing = true
        (pull.javaClass.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { !pull.isRefreshing && messages.requireView().findViewById<RecyclerView>(R.id.list_push_history).adapter!!.itemCount == 1 }
        // The store holds exactly one event for the alert, so the refresh added no duplicate.
        assertEquals(listOf("Heute 10 Minuten später"), runBlocking(Dispatchers.IO) { PushAboManager.dao.getEventsForAbo(abo.id) }.map { it.message })
        (find(centre.requireView(), "Abos")!!.parent as View).performClick()
        waitFor { find(centre.requireView(), "Bremen Universität → Oldenburg (Oldb) Hbf")!!.isShown }
        find(centre.requireView(), "Bremen Universität → Oldenburg (Oldb) Hbf")!!.performClick()
        waitFor { app.viewNavigation!!.currentView() is ConnectionDetailsScreen }
        // The departure times are compared, so the details must show the connection the alert was
        // made for.
        assertEquals(connection.departureStop.departureTime, (app.viewNavigation!!.currentView() as ConnectionDetailsScreen).getCurrentConnection()!!.departureStop.departureTime)
    }

    /** With the news among the push centre's messages, a news message shows as a push message does: its date over its text. */
    @Test
    fun aNewsMessageInThePushCentreShowsItsDateOverItsText() {
        // With this key set, the RSS events are listed among the push centre's messages.
        ConfigInitializer.instance.set("RSS_IN_PUSH_HISTORY", "true")
        runBlocking(Dispatchers.IO) {
            // The channel is inserted before the event that names it by channelId.
            RssFeedManager.instance.dao.insertChannels(listOf(RssChannel("vbn-news", "VBN Aktuell", "")))
            RssFeedManager.instance.dao.insertEvent(RssEvent("n1", "Linie 25 fährt wieder", MyCalendar(), channelId = "vbn-news"))
        }
        val app = start(Intent("de.talnolor.android.ACTION_SHOW_PUSH"))
        val centre = showMessages(app)
        val messages = centre.tabs.first { it.key == "MESSAGES" }.fragment!!
        // The list is laid out by hand so that the holder at position 0 exists, and its item view
        // is read as a single TextView.
        fun row() = messages.requireView().findViewById<RecyclerView>(R.id.list_push_history)
            .apply { measure(0, 0); layout(0, 0, 1080, 2000) }.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        waitFor { row().text.isNotEmpty() }
        // The text ends with a line break followed by the news text, so the date comes on the line
        // above.
        assertTrue(row().text.endsWith("\nLinie 25 fährt wieder"))
    }

    /** Cancelling the message shown while an alert's connection loads ends the load silently, without a failure toast. */
    @Test
    fun cancellingTheLoadOfAnAlertsConnectionShowsNoFailure() {
        val params = RequestParams3(Location("Bremen Universität", 1, stationNumber = 9014305), oldenburg, MyCalendar(MyCalendar().getDaysInt() + 1, 800))
        val connection = runBlocking { (HciConnectionDataSource(context).loadInitialPage(params).getOrThrow() as ScoredConnections).getConnection(0) }
        // Same alert setup as the messages test, without pushing a message.
        runBlocking(Dispatchers.IO) { PushAboFactory.createConnectionAbo(context, connection, params)!!.apply { SubscribeAboOperation(PushSubscriptionManager(context), this, null).run() } }

        val app = start(Intent("de.talnolor.android.ACTION_SHOW_PUSH"))
        waitFor { app.viewNavigation!!.mainContainerFragment is PushCenterMainFragment }
        val centre = app.viewNavigation!!.mainContainerFragment as PushCenterMainFragment
        waitFor { find(centre.requireView(), "Abos") != null }
        (find(centre.requireView(), "Abos")!!.parent as View).performClick()
        waitFor { find(centre.requireView(), "Bremen Universität → Oldenburg (Oldb) Hbf")!!.isShown }
        // the stub answers the load only once the user has cancelled it
        synchronized(server) {
            // The click, the idle that shows the loading dialog and its cancel all happen while
            // the lock on server is held.
            find(centre.requireView(), "Bremen Universität → Oldenburg (Oldb) Hbf")!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().cancel()
        }
        // About a second of idling after the lock is released gives the late answer time to
        // arrive; a failure toast would show up by then.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    /** An interval alert of the push centre opens the trip results of its next departure, where it is paused for today. */
    @Test
    fun intervalAlertOpensItsTripResultsWhereItIsPausedForToday() {
        val abo = intervalAlert()
        val app = start(Intent("de.talnolor.android.ACTION_SHOW_PUSH"))
        // Tapping an interval alert's row opens trip results rather than the details of one
        // connection.
        waitFor { find(app.viewNavigation!!.mainContainerFragment!!.requireView(), "Bremen Hauptbahnhof → Oldenburg (Oldb) Hbf")!!.isShown }
        find(app.viewNavigation!!.mainContainerFragment!!.requireView(), "Bremen Hauptbahnhof → Oldenburg (Oldb) Hbf")!!.performClick()
        waitFor { app.viewNavigation!!.currentView() is ConnectionOverviewFragment }
        val pause = (app.viewNavigation!!.currentView() as ConnectionOverviewFragment).requireView().findViewById<View>(R.id.switch_push_pause_today)
        waitFor { pause.isShown }
        pause.performClick()
        // The pause switch is only checked on the server, by polling until it reports
        // SNOOZED_TODAY.
        waitFor { serverStatus(abo.id) == HCISubscrStatus.SNOOZED_TODAY }
    }

    /** With channel management on, the push centre's menu opens the channel screen; the name given there becomes a channel of this device's user on the server. */
    @Test
    fun pushCentreMenuNamesThisDevicesChannelOnTheServer() {
        ConfigInitializer.instance.set("PUSH_ENABLE_CHANNEL_MANAGEMENT", "true")
        // The permission is granted again before this app start.
        shadowOf(context).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val app = start(Intent("de.talnolor.android.ACTION_SHOW_PUSH"))
        // The menu item's id is the string resource id, so findItem and performIdentifierAction
        // both use R.string.haf_push_manage_channels.
        fun menu() = app.findViewById<Toolbar>(R.id.toolbar)!!.menu
        waitFor { menu().findItem(R.string.haf_push_manage_channels) != null }
        menu().performIdentifierAction(R.string.haf_push_manage_channels, 0)
        waitFor { app.viewNavigation!!.mainContainerFragment is PushChannelsFragment }

        val view = app.viewNavigation!!.mainContainerFragment!!.requireView()
        view.findViewById<EditText>(R.id.push_edit_own_channel)!!.setText("Küchentablet")
        view.findViewById<View>(R.id.push_channels_save)!!.performClick()
        // The user is fetched by this device's user id. waitFor then polls its channels array
        // until one has the typed name.
        val user = server.user(PushRegistrationHandler.getInstance().getUserId(context))
        waitFor { user.getAsJsonArray("channels").any { it.asJsonObject["name"]?.asString == "Küchentablet" } }
    }

    @Test
    fun notificationTapOpensThePushCentreAndClearsTheNotification() {
        Robolectric.buildService(TalnolorMessagingService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("push@test")
            .setData(mapOf("appInfo" to "1", "type" to "9", "sid" to "7", "title" to "VBN", "message" to "Neue Fahrplanauskunft")).build())
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The app starts with the intent saved in the notification's content PendingIntent, as a
        // tap would deliver it.
        val app = start(shadowOf(notifications.allNotifications.single().contentIntent).savedIntent)
        waitFor { app.viewNavigation!!.mainContainerFragment is PushCenterMainFragment }
        // The app must show the push centre on the stack tagged "push", and the notification must
        // be gone.
        assertEquals("push", app.viewNavigation!!.currentStack!!.tag)
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
