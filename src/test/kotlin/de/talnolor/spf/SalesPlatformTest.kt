/*
 * Runs the ticketing and shared-mobility flows against an SPF server started for each test, with
 * sign-in done in setup and undone in teardown. Some tests call the booking view model, the SPF
 * client or BookingOperations directly. Others build TalnolorApp, open the web shop screen and
 * drive it through the page's TicketJavaScriptInterface, reading the app's answers from the
 * WebView shadow's last evaluated script. Two await helpers poll for up to ten seconds while
 * idling the main looper: the LiveData one fails the test on timeout, and the activity one returns
 * its last, possibly null, value.
 */
package de.talnolor.spf

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import app.core.ApiClient
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsService
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.core.TicketJavaScriptInterface
import app.core.LocationSearchFragment
import app.core.BookingDetailsFragment2
import app.core.TicketListScreen
import app.core.WebTicketingScreen
import de.talnolor.app.menu.navigationactions.TicketWeb
import de.talnolor.main.TalnolorApp
import de.talnolor.ticketing.PaymentStandIn
import app.core.BookingOperations
import app.core.ConfigInitializer
import app.core.EntitlementSynchronizer
import app.core.SpfServiceUtils
import app.core.TicketStatus
import app.core.UsageState
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.openid.OpenIdLoginDialog
import de.talnolor.openid.OpenIdSignIn
import de.talnolor.spf.service.DynamicUsageDto
import de.talnolor.spf.service.OperationDto
import haf.UsageFlowSteps
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import de.talnolor.spf.viewmodel.TierBookingDetailsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import spf.SpfStubServer
import hci.HciStubServer
import android.content.Intent
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.map.screen.MapScreen
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment
import de.talnolor.utils.DateTimeUtils
import java.time.Clock
import java.time.ZoneId
import java.time.ZonedDateTime
import testing.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class SalesPlatformTest {
    private lateinit var server: SpfStubServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = SpfStubServer.start()
        app = RuntimeEnvironment.getApplication()
        // The ticketing base URL points at this test's server before sign-in and before any SPF
        // client is created in the test.
        ConfigInitializer.instance.set("TICKETING_BASE_URL", server.url())
        OpenIdSignIn.signIn(app)
    }

    @After
    fun tearDown() {
        // Sign-out and the payment flag are reset first; the looper is idled so queued main-thread
        // work finishes before the server stops.
        OpenIdSignIn.signOut()
        PaymentStandIn.paid = false
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        // the entitlement database outlives a test in this process
        runBlocking { EntitlementRepository.instance.dao.getAll().first().forEach { EntitlementRepository.instance.dao.deleteEntitlement(it.id) } }
    }

    /**
     * Adds an empty observer so the LiveData is active and keeps updating. Then checks the
     * condition against the current value every 20 ms while idling the main looper, and fails with
     * the last value after ten seconds.
     */
    private fun <T> LiveData<T>.await(condition: (T?) -> Boolean): T? {
        observeForever { }
        val end = System.currentTimeMillis() + 10_000
        while (!condition(value)) {
            assertTrue("timed out, last value $value", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return value
    }

    /** A booked Tier scooter is unlocked and the ride ended; the platform prices the ride. */
    @Test
    fun bookedScooterIsUnlockedRiddenAndPriced() {
        val viewModel = TierBookingDetailsViewModel(app, SpfServiceUtils.createSpfService(app))
        // orderId is set before requestDetails, which loads that order.
        viewModel.orderId = "ORD-1"
        viewModel.requestDetails()
        // The order starts unused, offering unlock and cancel, with the tariff as the subtitle.
        viewModel.usageStateData.await { it == UsageState.NOT_USED }
        val buttons = viewModel.buttonAttributes.await { !it.isNullOrEmpty() }!!
        assertEquals(listOf("UNLOCK_VEHICLE", "CANCEL"), buttons.map { it.operation })
        assertEquals("1.00 € Entsperren + 0.19 € pro Minute", viewModel.subtitle.await { it != null })

        // After the unlock the usage is in use, and the buttons change to pause and end.
        viewModel.executeOperation(OperationDto("UNLOCK_VEHICLE"))
        viewModel.usageStateData.await { it == UsageState.IN_USE }
        viewModel.buttonAttributes.await { buttons -> buttons?.map { it.operation } == listOf("PAUSE_USAGE", "END_USAGE") }

        // Ending goes through requestOperation with a null first argument; the price of 1.19 €
        // equals the 1.00 € unlock plus 0.19 € for one minute from the subtitle.
        viewModel.requestOperation(null, "END_USAGE")
        viewModel.usageStateData.await { it == UsageState.USAGE_ENDED_AND_PRICE_AVAILABLE }
        assertEquals("Preis: 1.19 €", viewModel.priceText.await { it != null })
    }

    /**
     * From the launcher: the web shop books a bike at the platform with the token the bridge hands its page,
     * the booking is synced (the shipped settings keep entitlements at the platform) and shown on its booking screen,
     * which keeps its content through the refreshes and whose operations unlock the bike and end the ride at the
     * platform, and "my tickets" lists it.
     */
    @Test
    fun bikeBookedInTheWebShopIsRiddenOnItsBookingScreenAndListed() {
        // The shop URL is set before the activity is built, so the web screen loads the server's
        // shop page.
        ConfigInitializer.instance.set("TICKETING_WEB_SHOP_URL", server.url() + "/shop")
        val app = Robolectric.buildActivity(TalnolorApp::class.java).setup().get()
        // Binding to a custom tabs service fails at once, so the test does not wait on one.
        shadowOf(app.application).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        app.navigateTo(TicketWeb)
        // Waits for the web ticketing screen's WebView and works on its shadow, which keeps the
        // registered JavaScript interfaces and the last evaluated script.
        val web = shadowOf(app.await { it.find<WebTicketingScreen>()?.webView }!!)
        val bridge = web.getJavascriptInterface("TicketApp") as TicketJavaScriptInterface
        // The bridge is called as the page would call it; the app answers by evaluating a
        // callCallback script, and the regex takes its third argument as the token.
        bridge.requestAuthCode("openid", "book_NB-2210", true)
        val token = Regex("callCallback\\(\"book_NB-2210\",true,\"(.+)\"\\);").find(app.await { web.lastEvaluatedJavascript }!!)!!.groupValues[1]
        // what the page then does
        val booking = java.net.URL(server.url() + "/shop/book/NB-2210").openConnection() as java.net.HttpURLConnection
        booking.requestMethod = "POST"
        booking.setRequestProperty("Authorization", "Bearer $token")
        val orderId = org.json.JSONObject(booking.inputStream.reader().readText()).getString("orderId")
        // showEntitlement opens the booking screen for the order the server returned.
        bridge.showEntitlement(orderId)

        // The booking screen's footer holds the operation buttons; it is awaited until it has
        // children.
        val footer = app.await { a -> a.find<BookingDetailsFragment2>()?.view?.findViewById<ViewGroup>(R.id.container_footer)?.takeIf { it.childCount > 0 } }!!
        assertEquals(listOf("Entsperren", "Stornieren"), (0 until footer.childCount).map { (footer.getChildAt(it) as TextView).text.toString() })
        footer.getChildAt(0).performClick()
        // After the unlock the first button reads Beenden; the content group must stay visible and
        // the title must stay Tickets through the refresh.
        app.await { (footer.getChildAt(0) as TextView?)?.text?.takeIf { it == "Beenden" } }!!
        assertEquals(View.VISIBLE, app.find<BookingDetailsFragment2>()!!.requireView().findViewById<View>(R.id.group_content).visibility)
        assertEquals("Tickets", app.title.toString())
        footer.getChildAt(0).performClick()
        // Ending removes every footer button; the platform's usage record is then read to check
        // that the ride ended with a price.
        app.await { footer.takeIf { it.childCount == 0 } }!!
        val usage = runBlocking { SpfServiceUtils.createSpfService(app).let { it.apiCall<DynamicUsageDto>("${it.baseUrl}/usage/BK-4") } }
        assertEquals(UsageState.USAGE_ENDED_AND_PRICE_AVAILABLE, (usage as ApiClient.Result.Success).payload.state)

        bridge.showTicketList()
        val list = app.await { a -> a.find<TicketListScreen>()?.view as ListView? }!!
        // The adapter's first item is compared directly with the list's display string.
        assertEquals("nextbike BIKE · NB-2210 · 0,00 €", app.await { list.adapter?.takeIf { it.count > 0 }?.getItem(0) })
    }

    /** With remote entitlement storage, the signed-in customer's bookings land in the entitlement database. */
    @Test
    fun entitlementsAreSyncedIntoTheDatabase() {
        // runBlocking waits for the whole sync before the database is read, so the ids, status and
        // price come from one finished sync.
        runBlocking { EntitlementSynchronizer(app).synchronizeAll() }
        val stored = runBlocking { EntitlementRepository.instance.dao.getAll().first() }
        assertEquals(listOf("ORD-3", "ORD-1", "ORD-2"), stored.map { it.id })
        assertEquals(TicketStatus.EXPIRED, stored.last().entitlementStatus)
        assertEquals("0,60 €", stored.last().price)
        assertTrue(stored.last().isExpired)
    }

    /** Asked again with the list's ETag, the platform answers that nothing changed, which is no error. */
    @Test
    fun unchangedEntitlementsAreNoError() {
        val client = SpfServiceUtils.createSpfService(app)
        // The first load passes no ETag; its Authorized payload's token goes in as the ETag of the
        // second call, whose answer is the Anonymous state rather than an error.
        val first = runBlocking { client.loadEntitlements(null, null) } as ApiClient.Result.Success
        val again = runBlocking { client.loadEntitlements(null, (first.payload as ApiClient.AuthState.Authorized).token) }
        assertEquals(ApiClient.AuthState.Anonymous, (again as ApiClient.Result.Success).payload)
    }

    /**
     * From the launcher, with the synced bookings shown: the web shop's purchase goes through the page's bridge (the
     * billing stand-in refuses until paid); the bought ticket is kept beside the synced bookings
     * and the shop's "my tickets" lists them and shows the ticket.
     */
    @Test
    fun webShopTicketIsBoughtThroughTheBridgeAndShownWithTheBookings() {
        ConfigInitializer.instance.set("TICKETING_WEB_SHOP_URL", server.url() + "/shop")
        val app = Robolectric.buildActivity(TalnolorApp::class.java).setup().get()
        shadowOf(app.application).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        app.navigateTo(TicketWeb)
        val web = shadowOf(app.await { it.find<WebTicketingScreen>()?.webView }!!)
        assertEquals(server.url() + "/shop", web.lastLoadedUrl)
        val bridge = web.getJavascriptInterface("TicketApp") as TicketJavaScriptInterface
        // The first pay is refused while PaymentStandIn.paid is false, and the bridge reports
        // false with the refusal message to the page.
        bridge.pay("EZ-A", "card", "{}")
        app.await { web.lastEvaluatedJavascript }
        assertEquals("window.CallbackHandler.callCallback(\"buy_EZ-A\",false,\"payment refused\");", web.lastEvaluatedJavascript)

        PaymentStandIn.paid = true
        bridge.pay("EZ-A", "card", "{}")
        // Awaited until the script contains true, because the refusal stays the last evaluated
        // script until the second answer comes.
        assertEquals("window.CallbackHandler.callCallback(\"buy_EZ-A\",true,null);", app.await { web.lastEvaluatedJavascript.takeIf { it.contains("true") } })
        // what the page's callback then does
        val t = org.json.JSONObject(java.net.URL(server.url() + "/shop/ticket/EZ-A").readText())
        // setTicket takes the content type, ticket, id, name, info, price and the bought,
        // valid-from and valid-until times, in that order.
        bridge.setTicket("HTML", t.getString("ticket"), t.getString("id"), t.getString("name"), t.getString("info"), t.getString("price"),
            t.getString("timeBought"), t.getString("timeValidStart"), t.getString("timeValidEnd"))
        // the page's "my tickets" comes after the sync that setTicket starts
        app.await { runBlocking { EntitlementRepository.instance.dao.getAll().first() }.takeIf { it.size == 4 } }!!
        bridge.showTicketList()
        val list = app.await { a -> a.find<TicketListScreen>()?.view as ListView? }!!
        // Four entries are awaited, but only the first two are compared, by their display strings.
        app.await { list.adapter?.count?.takeIf { it == 4 } }!!
        assertEquals(listOf("EinzelTicket · Tarifzone A, Erwachsene · 2,90 €", "Taxi Deutschland TAXI · HB-TX 12 · 0,00 €"),
            (0 until 2).map { list.adapter.getItem(it) })
        shadowOf(list).performItemClick(0)
        // Tapping the ticket shows a dialog; its WebView is found by searching the dialog's decor
        // view, and the ticket HTML is expected among the data loaded with a base URL.
        val page = app.await { ShadowDialog.getLatestDialog()?.window?.decorView?.webView() }!!
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("<h1>EinzelTicket</h1>"))
    }

    /** The web shop's sign-in: a signed-out customer's "book" in the web shop shows the sign-in; once signed in there, the page gets the token. */
    @Test
    fun signedOutWebShopBookingSignsInFirst() {
        // Signed out at the start, so the page's auth request opens the sign-in dialog.
        OpenIdSignIn.signOut()
        ConfigInitializer.instance.set("TICKETING_WEB_SHOP_URL", server.url() + "/shop")
        val app = Robolectric.buildActivity(TalnolorApp::class.java).setup().get()
        shadowOf(app.application).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        app.navigateTo(TicketWeb)
        val web = shadowOf(app.await { it.find<WebTicketingScreen>()?.webView }!!)
        (web.getJavascriptInterface("TicketApp") as TicketJavaScriptInterface).requestAuthCode("openid", "book_NB-2210", true)
        (app.await { it.find<OpenIdLoginDialog>()?.view as ViewGroup? }!!).getChildAt(0).performClick()
        // After the dialog's first child is clicked, the page's callback gets spf-test-user as the
        // token, and the dialog must then be gone.
        assertEquals("window.CallbackHandler.callCallback(\"book_NB-2210\",true,\"spf-test-user\");", app.await { web.lastEvaluatedJavascript })
        app.await { a -> a.takeIf { it.find<OpenIdLoginDialog>() == null } }!!
    }

    /**
     * The taxi booking from the map's "book taxi": start and target picked in the location search (which replaces the screen for a
     * while) show by name and search the trip in the server's taxi variant, the screen shows the taxi's price, and
     * "book" opens the provider's link.
     */
    @Test
    fun taxiIsBookedFromTheMapThroughTheProvidersLink() {
        // This test also needs the HCI server for the taxi trip; it is started here and stopped in
        // finally, with the clock and URL reset there too, so a failure does not carry them into
        // later tests.
        val hci = HciStubServer.start()
        ConfigInitializer.instance.set("HCI_URL", hci.url())
        // The clock is fixed so that the date and hour in the provider's link are predictable.
        DateTimeUtils.setClock(Clock.fixed(ZonedDateTime.of(2026, 10, 20, 12, 0, 0, 0, ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()))
        try {
            val controller = Robolectric.buildActivity(TalnolorApp::class.java).setup()
            val app = controller.get()
            app.await { it.viewNavigation?.mainContainerFragment }
            controller.newIntent(Intent("de.talnolor.android.ACTION_SHOW_MOBILITYMAP"))
            // Waits until the taxi button has a click listener, not only until it exists, because
            // it is clicked right after.
            val map = app.await { (it.viewNavigation?.mainContainerFragment as? MapScreen)?.view?.findViewById<View>(R.id.button_map_book_taxi)?.takeIf { b -> b.hasOnClickListeners() } }!!
            map.performClick()
            // shown() waits for the taxi screen to be resumed with its price view; it is called
            // again after each pick because the location search replaces the screen in the
            // meantime.
            val shown = { app.await { it.find<TaxiBookingFragment>()?.takeIf { f -> f.isResumed && f.view?.findViewById<View>(R.id.text_price_total) != null } }!! }
            val screen = shown()
            val fields = listOf(R.id.text_input_start, R.id.text_input_destination)
            // Each field opens the location search, where the place is handed in through
            // onLocationSelected instead of a typed search.
            fields.zip(listOf(Location("Bremen Hauptbahnhof", 1, stationNumber = 8000050), Location("Bremen Universität", 1, stationNumber = 9014305))).forEach { (field, place) ->
                screen.requireView().findViewById<View>(field).performClick()
                app.await { it.viewNavigation!!.currentView() as? LocationSearchFragment }!!.onLocationSelected(place)
                shown()
            }
            assertEquals(listOf("Bremen Hauptbahnhof", "Bremen Universität"), fields.map { screen.requireView().findViewById<TextView>(it).text.toString() })
            val price = screen.requireView().findViewById<TextView>(R.id.text_price_total)!!
            assertEquals("13.10 €", app.await { price.text?.toString()?.takeIf { it.isNotEmpty() } })
            screen.requireView().findViewById<View>(R.id.button_book)!!.performClick()
            // Drains the started activities and keeps the last one that is not a permission
            // request.
            val opened = generateSequence { shadowOf(app).nextStartedActivity }.last { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
            assertEquals(Intent.ACTION_VIEW, opened.action)
            // Only the start of the link is checked, so the parameters after the hour can vary.
            assertTrue(opened.dataString!!, opened.dataString!!.startsWith("https://taxi-bremen.example/book?from=8000050&to=9014305&date=20261020&time=12"))
        } finally {
            DateTimeUtils.setSystemClock()
            ConfigInitializer.instance.set("HCI_URL", null)
            hci.stop()
        }
    }

    /**
     * Checks value every 20 ms while idling the main looper, for up to ten seconds. Unlike the
     * LiveData await, it does not fail on timeout: it returns the last result, which may be null.
     */
    private fun <T> TalnolorApp.await(value: (TalnolorApp) -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (value(this) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return value(this)
    }

    /**
     * Depth-first search for the first WebView in a view tree; null when there is none.
     */
    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    /**
     * Gives the first fragment of type T among all of the activity's fragments, nested child
     * fragments included.
     */
    private inline fun <reified T : Fragment> FragmentActivity.find(): T? = fragments(supportFragmentManager).firstNotNullOfOrNull { it as? T }

    /**
     * Lists each fragment before its own children, depth first, so find meets an outer match
     * before the fragments nested in it.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The shared mobility rules: an operation the usage's state does not offer fails; a declined cancellation posts nothing. */
    @Test
    fun refusedAndDeclinedOperationsLeaveTheUsage() {
        val client = SpfServiceUtils.createSpfService(app)
        // Ending BK-2 is refused by the platform as OPERATION_NOT_AVAILABLE, which reaches the
        // caller as an OperationException with that message.
        val refused = assertThrows(BookingOperations.OperationException::class.java) {
            runBlocking { BookingOperations.executeOperation(client, "BK-2", OperationDto("END_USAGE")) }
        }
        assertEquals("OPERATION_NOT_AVAILABLE", refused.message)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The cancel flow runs on the main scope and waits at its confirmCancellation dialog;
        // idling brings the dialog up, the negative button declines, and the flow must then be
        // complete.
        val flow = MainScope().launch {
            BookingOperations.executeFlow(activity, client, "BK-3", null, UsageFlowSteps("CANCEL", listOf("confirmCancellation")))
        }
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(flow.isCompleted)
        // BK-3 is still NOT_USED at the platform, so declining posted no operation.
        val usage = runBlocking { client.apiCall<DynamicUsageDto>("${client.baseUrl}/usage/BK-3") }
        assertEquals(UsageState.NOT_USED, (usage as ApiClient.Result.Success).payload.state)
    }

    /**
     * The booking and sync rules: without sign-in the platform refuses the order, nothing is synced, and a booking screen asks to
     * sign in: cancelled, the screen is left; signed in, its content shows.
     */
    @Test
    fun signedOutCustomerGetsNoOrderAndNoEntitlements() {
        OpenIdSignIn.signOut()
        val viewModel = TierBookingDetailsViewModel(app, SpfServiceUtils.createSpfService(app))
        viewModel.orderId = "ORD-1"
        viewModel.requestDetails()
        // Signed out, loading the order ends in an error and canExecute false.
        viewModel.showError.await { it == true }
        assertEquals(false, viewModel.canExecute.await { it != null })

        // A sync while signed out must not bring ORD-1 into the database.
        runBlocking { EntitlementSynchronizer(app).synchronizeAll() }
        assertTrue(runBlocking { EntitlementRepository.instance.dao.getAll().first() }.none { it.id == "ORD-1" })

        // a booking screen shows the sign-in first, and its content once signed in there
        val activity = Robolectric.buildActivity(TalnolorApp::class.java).setup().get()
        activity.await { it.viewNavigation?.mainContainerFragment }!!
        // The taxi screen shown while signed out brings up the sign-in dialog first.
        activity.viewNavigation!!.showScreen(TaxiBookingFragment(), 7)
        // cancelling the sign-in leaves the screen
        (activity.await { it.find<OpenIdLoginDialog>()?.view as ViewGroup? }!!).getChildAt(1).performClick()
        // The dialog's second child cancels the sign-in, and the taxi screen must then be gone.
        activity.await { a -> a.takeIf { it.find<TaxiBookingFragment>() == null } }!!
        activity.viewNavigation!!.showScreen(TaxiBookingFragment(), 7)
        val login = activity.await { it.find<OpenIdLoginDialog>()?.view as ViewGroup? }!!
        // While the sign-in is shown the screen has no book button; it appears once the first
        // child is clicked, and the dialog must then be gone.
        assertEquals(null, activity.find<TaxiBookingFragment>()!!.view!!.findViewById<View>(R.id.button_book))
        login.getChildAt(0).performClick()
        activity.await { it.find<TaxiBookingFragment>()?.view?.findViewById<View>(R.id.button_book) }!!
        assertEquals(null, activity.find<OpenIdLoginDialog>())
    }
}
