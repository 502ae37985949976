/*
 * Runs the shop's season ticket, connected-client and saved-place screens under Robolectric
 * against a local stub backend, driving them through ShopUi. Each test instance starts the stub on
 * the shared ShopUi.PORT, points the library's backend URL there before TickeosLibrary.init, and
 * stops the stub in @After. A test either opens TickeosActivity from a TickeosIntentBuilder intent
 * or pushes a fragment through eosFragmentManager, then polls the main looper with
 * ShopUi.idleUntil until the expected text appears. Several tests also check the stored side after
 * the UI action, through a repository or the stub's answer.
 */
package de.rendavia.mticket

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.core.ConfigInitializer
import app.core.TConnectRequestHandlerImpl
import de.rendavia.mobileservice.tconnect.dto.TConnectClientAuthRequestDto
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.fragment.location.LocationFragment
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketManagementFragment
import de.rendavia.mticket.fragment.tconnect.TConnectClientListFragment
import de.rendavia.mticket.fragment.tconnect.TConnectClientListViewModel
import de.rendavia.mticket.fragment.web.tconnect.TConnectBrowserFragment
import de.rendavia.mticket.model.location.BaseLocation
import de.rendavia.mticket.model.tconnect.TConnectServer
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiTextInput
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shop.ShopStubServer

/**
 * The shop screens of season tickets, connected services and saved places, each behind its licence check
 * (hasFeatureSeasonTicketManagement, hasFeatureTickeosConnect, hasFeatureCustomLocationPicker), opened as the shop opens them.
 */
@RunWith(RobolectricTestRunner::class)
class ShopScreensTest {
    private val stub = ShopStubServer.startDefault(ShopUi.PORT)
    private val app = RuntimeEnvironment.getApplication()

    init {
        // Set before TickeosLibrary.init so that the library is initialised with the stub as its
        // backend.
        ConfigInitializer.instance.set("TICKEOS_BACKEND_URL", "http://127.0.0.1:${ShopUi.PORT}")
        TickeosLibrary.init(app)
    }

    @After
    fun stop() = stub.stop()

    /**
     * setup() creates, starts and resumes the activity; idle() then lets queued main-thread work
     * run before the test reads any views.
     */
    private fun open(intent: TickeosIntentBuilder): TickeosActivity =
        Robolectric.buildActivity(TickeosActivity::class.java, intent.create(app)).setup().get().also { ShopUi.idle() }

    /** The texts shown. */
    private fun TickeosActivity.texts() = ShopUi.views(window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** A storable product picked from the list is stored as a named season ticket, which the management screen lists. */
    @Test
    fun seasonTicketIsStoredFromAStorableProductAndListed() {
        val shop = open(TickeosIntentBuilder().showSeasonTicketManagementFragment())
        // Precondition: no season ticket is stored yet, so the screen shows the empty-list text.
        assertTrue(app.getString(R.string.eos_ms_seasonticket_empty) in shop.texts())
        // The first press of the navigation button moves on to the product choice, and the test
        // waits until the storable product's name is drawn.
        shop.findViewById<View>(R.id.tickeos_navigation_button)!!.performClick()
        ShopUi.idleUntil { "Monatskarte" in shop.texts() }
        assertTrue(ShopUi.click(shop.window.decorView, "Monatskarte"))
        // The name field only appears once a product has been chosen; single() below fails if the
        // screen shows more than one text input.
        ShopUi.idleUntil { ShopUi.views(shop.window.decorView).any { it is EosUiTextInput } }
        // Taking and releasing focus around setText lets any handling tied to focus changes run,
        // as it would after typing.
        ShopUi.views(shop.window.decorView).filterIsInstance<EosUiTextInput>().single().editText!!.run { requestFocus(); setText("Pendeln"); clearFocus() }
        // The second press of the same button stores the ticket under the typed name.
        shop.findViewById<View>(R.id.tickeos_navigation_button)!!.performClick()
        // Filtering on isResumed skips management fragments that are not in front; if none or
        // several are resumed, singleOrNull gives null and the list comes back empty.
        fun listed() = shop.supportFragmentManager.fragments.filterIsInstance<SeasonTicketManagementFragment>().singleOrNull { it.isResumed }
            ?.let { ShopUi.texts(it.requireView()) }.orEmpty()
        // idleUntil returns without failing once its 500 rounds run out, so the assertion after it
        // is what reports a missing entry.
        ShopUi.idleUntil { "Pendeln" in listed() }
        assertTrue("Pendeln" in listed())
    }

    /** A stored season ticket whose name is edited keeps the edit when the shop is left and entered again. */
    @Test
    fun editedSeasonTicketKeepsTheEditWhenTheShopReturns() {
        // The controller is kept so that the lifecycle can be driven by hand further down.
        val controller = Robolectric.buildActivity(TickeosActivity::class.java, TickeosIntentBuilder().showSeasonTicketManagementFragment().create(app)).setup()
        val shop = controller.get().also { ShopUi.idle() }
        fun input() = ShopUi.views(shop.window.decorView).filterIsInstance<EosUiTextInput>().singleOrNull()?.editText
        shop.findViewById<View>(R.id.tickeos_navigation_button)!!.performClick()
        ShopUi.idleUntil { "Monatskarte" in shop.texts() }
        assertTrue(ShopUi.click(shop.window.decorView, "Monatskarte"))
        ShopUi.idleUntil { input() != null }
        input()!!.run { requestFocus(); setText("Pendeln"); clearFocus() }
        shop.findViewById<View>(R.id.tickeos_navigation_button)!!.performClick()
        // Waiting for the input to disappear as well as for the name to show makes sure the list,
        // not the edit screen, is in front before the entry is clicked.
        ShopUi.idleUntil { input() == null && "Pendeln" in shop.texts() }
        assertTrue(ShopUi.click(shop.window.decorView, "Pendeln"))
        // Opening the stored ticket fills the field with its name, which shows that the edit
        // screen has loaded.
        ShopUi.idleUntil { input()?.text?.toString() == "Pendeln" }
        input()!!.run { requestFocus(); setText("Pendler"); clearFocus() }
        // Pauses, stops, restarts and resumes the same activity instance, as when the shop is left
        // and entered again, without recreating it.
        controller.pause().stop().restart().resume()
        ShopUi.idle()
        // The value is read before the cleanup, and the assertion comes last, so the stored ticket
        // is deleted before a wrong value is reported.
        val kept = input()!!.text.toString()
        // Deletes the stored ticket through the options menu, then confirms the deletion with the
        // dialog's positive button.
        shadowOf(shop).clickMenuItem(R.id.action_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShopUi.idleUntil { app.getString(R.string.eos_ms_seasonticket_empty) in shop.texts() }
        assertEquals("Pendler", kept)
    }

    /** The TConnect login stays open when the activity is recreated, as on rotation. */
    @Test
    fun tConnectLoginSurvivesRecreation() {
        val controller = Robolectric.buildActivity(TickeosActivity::class.java, TickeosIntentBuilder().showProductList().create(app)).setup()
        ShopUi.idle()
        val server = TConnectServer("vbn", "http://127.0.0.1/auth", "http://127.0.0.1/done", null, null, "VBN", null)
        // The tag is what lets the fragment be found again after recreation.
        controller.get().eosFragmentManager.performFragmentTransaction(TConnectBrowserFragment(server, "Login"), "TConnectBrowserFragment")
        ShopUi.idle()
        // recreate() destroys the activity and builds a new instance from its saved state, so
        // controller.get() returns that new instance.
        controller.recreate()
        ShopUi.idle()
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("TConnectBrowserFragment") is TConnectBrowserFragment)
    }

    /** A client the customer connected (its access token) is listed, and disconnecting it revokes it at the server. */
    @Test
    fun connectedClientIsListedAndDisconnected() {
        // The handler talks to the stub as the logged-in customer, so the token created next
        // belongs to that customer and shows up in the list opened later.
        val handler = TConnectRequestHandlerImpl(ShopUi.customerClient())
        runBlocking { handler.createAccessToken(TConnectClientAuthRequestDto("vbn-planner")) }
        val shop = open(TickeosIntentBuilder().showProductList())
        // Registered before the transaction below, so the callback sees the fragment being created
        // and puts this view model into its store.
        ShopUi.useViewModel(shop, TConnectClientListFragment::class.java, TConnectClientListViewModel(handler))
        shop.eosFragmentManager.performFragmentTransaction(TConnectClientListFragment(), null) // as TConnectOptionItem opens it
        ShopUi.idleUntil { "VBN Fahrplaner" in shop.texts() }
        // ShopUi.click presses the first innermost clickable view that shows the disconnect text;
        // with one client listed, that is this client's control.
        assertTrue(ShopUi.click(shop.window.decorView, app.getString(R.string.eos_ms_tconnect_disconnect)))
        ShopUi.idleUntil { app.getString(R.string.eos_ms_tconnect_empty) in shop.texts() }
        // Checked at the server through the same handler, not only on screen: after the
        // disconnect, the list answer has no layout blocks left.
        assertTrue(runBlocking { handler.getTConnectList() }.value.layoutBlocks.isEmpty())
    }

    /** The places picked in the shop are listed; a long press deletes one. */
    @Test
    fun savedPlacesAreListedAndDeleted() {
        // Taken from the library's own component so that the fragment opened below reads the same
        // store.
        val places = MainComponentLocator.getMainComponent(app).backendChangeUseCase.locationRepository
        // Stored directly, as if the place had been picked in the shop earlier.
        runBlocking { places.addLocations(listOf(BaseLocation(1, "8000050", "Bremen Hbf", "Bremen", "Bremen Hbf, Bremen", 53.08f, 8.81f, 0))) }
        val shop = open(TickeosIntentBuilder().showProductList())
        shop.eosFragmentManager.performFragmentTransaction(LocationFragment(), "LocationFragment")
        ShopUi.idleUntil { "Bremen Hbf" in shop.texts() }
        // The first long-clickable view whose subtree shows the name is the row; the long press
        // opens the confirmation dialog that is accepted below.
        ShopUi.views(shop.window.decorView).first { it.isLongClickable && "Bremen Hbf" in ShopUi.texts(it) }.performLongClick()
        ShopUi.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShopUi.idleUntil { app.getString(R.string.eos_ms_locations_empty) in shop.texts() }
        // first() takes the repository's current emission, which must be empty after the deletion.
        assertTrue(runBlocking { places.loadBaseLocations().first() }.isEmpty())
    }
}
