/*
 * Exercises the shop's background workers and its library calls for host apps under Robolectric,
 * against the local stub backend. Setup matches the screen tests: the stub starts in a field on
 * ShopUi.PORT, the backend URL is set, TickeosLibrary.init runs, and @After stops the stub.
 * Workers are either run directly with TestListenableWorkerBuilder or scheduled on the test
 * WorkManager. Asynchronous results and callbacks arrive on the main looper, so tests collect them
 * into local vars and poll with ShopUi.idleUntil before asserting.
 */
package de.rendavia.mticket

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import android.net.NetworkCapabilities
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.core.ConfigInitializer
import app.core.MessagesRequestHandler
import app.core.TimeProvider2
import app.core.TConnectRequestHandlerImpl
import de.rendavia.mticket.buyticket.product.ProductFragment
import de.rendavia.mticket.internal.TickeosLibraryInternal
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.request.tconnect.TConnectClientAuthRequestWrapper
import de.rendavia.mticket.utils.CoDispatchersImpl
import de.talnolor.main.TalnolorApp
import kotlinx.coroutines.MainScope
import de.rendavia.mobileservice.messages.dto.MessagesRequestDto
import de.rendavia.mticket.common.NetworkTimeUtilsImpl
import de.rendavia.mticket.database.MobileShopRoomDatabase
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.messages.MessageRepositoryImpl
import de.rendavia.mticket.messages.MessageViewModel
import de.rendavia.mticket.model.manifest.MessageHistory
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiTextInput
import de.rendavia.mticket.common.LogMessageRepositoryWrapper
import de.rendavia.mticket.model.log.GelfLogMessage
import de.rendavia.mticket.model.storage.StorageItem
import de.rendavia.mticket.peer.storage.GetStorageCallback
import de.rendavia.mticket.peer.storage.SaveStorageCallback
import de.rendavia.mticket.request.HttpResponseStatus
import de.rendavia.mticket.services.log.LogWorker
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import shop.ShopStubServer

/** The shop's background and library tasks: log upload, messages, receipt, customer storage. */
@RunWith(RobolectricTestRunner::class)
class ShopServicesTest {
    private val stub = ShopStubServer.startDefault(ShopUi.PORT)
    private val app = RuntimeEnvironment.getApplication()

    init {
        // Set before init so that the library's client is built against the stub.
        ConfigInitializer.instance.set("TICKEOS_BACKEND_URL", "http://127.0.0.1:${ShopUi.PORT}")
        TickeosLibrary.init(app)
    }

    @After
    fun stop() = stub.stop()

    /**
     * Runs the log worker once, with one stored warning and an online network, then checks that
     * the stub received the upload and that the local store was emptied.
     */
    @Test
    fun logWorkerUploadsTheStoredLogMessagesAndForgetsThem() = runBlocking {
        // what a failed static download stores (StaticGetRequest)
        val repository = LogMessageRepositoryWrapper(app).logMessageRepository
        repository.insert(GelfLogMessage(GelfLogMessage.LogLevel.LEVEL_WARNING, "Found no HtaccessStorageEntries", app))

        // the device is online
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network the internet capability, so a connectivity check made before
        // the upload finds one.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // doWork runs the worker directly in this coroutine, without WorkManager's scheduling or
        // constraints.
        val result = TestListenableWorkerBuilder<LogWorker>(app).build().doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        // Compares the set of message_code values the stub received, so the check holds for any
        // number of uploaded entries as long as all of them are gelf.
        assertEquals(setOf("gelf"), stub.logs.map { it.asJsonObject["message_code"].asString }.toSet())
        // An empty store afterwards shows that the worker deletes what it uploaded.
        assertTrue(repository.getAll().isEmpty())
    }

    /** A ticket sync that cannot reach the server ends as failed, not as a sync without changes. */
    @Test
    fun ticketSyncWithoutTheServerFails() {
        // Installs the testing WorkManager, so that scheduleWork can enqueue its request and the
        // request's state can be read back.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Stopping the stub first means nothing is listening on the port when the sync runs.
        stub.stop()
        // scheduleWork returns a nullable request; !! fails the test if nothing was scheduled.
        val id = TicketSyncWorker.scheduleWork(app, true)!!.id
        fun state() = WorkManager.getInstance(app).getWorkInfoById(id).get()!!.state
        // A finished state covers success, failure and cancellation, so the assertion that follows
        // tells them apart.
        ShopUi.idleUntil { state().isFinished }
        assertEquals(WorkInfo.State.FAILED, state())
    }

    /**
     * Loads the stub's messages through the library's client into a separate database, then checks
     * the view model's interval filter against a fixed clock.
     */
    @Test
    fun messagesOfTheServerShowUntilTheirIntervalHidesThem() = runBlocking {
        // In-memory and separate from the library's database, so what is stored here only affects
        // this test; main-thread queries are allowed because runBlocking runs on the test thread.
        val database = Room.inMemoryDatabaseBuilder(app, MobileShopRoomDatabase::class.java).allowMainThreadQueries().build()
        val repository = MessageRepositoryImpl(database.messageDao())
        val client = MainComponentLocator.getMainComponent(app).networkComponent.client
        // The lambda supplies the language "de"; the items of the answer are the server's
        // messages, which are stored with replace-and-upsert.
        repository.replaceAndUpsertDto(MessagesRequestHandler(client) { "de" }.getMessages(MessagesRequestDto()).value.items)
        // A fixed instant at noon, local time; the view model's clock returns it, so the filter's
        // idea of now does not depend on when the test runs.
        val wednesday = LocalDateTime.of(2026, 12, 16, 12, 0).atZone(ZoneId.systemDefault()).toInstant()
        val viewModel = MessageViewModel(repository, MainComponentLocator.getMainComponent(app).sharedPrefsWrapper,
            NetworkTimeUtilsImpl(TimeProvider2 { wednesday }))
        // first waits for the first non-empty emission of stored messages; single() requires the
        // stub to have sent exactly one.
        val message = repository.getAll().first { it.isNotEmpty() }.single()
        assertEquals("Willkommen", message.title)

        // a weekly message last shown on Thursday of last week shows again, one shown on Tuesday does not
        message.interval = "weekly"
        message.history = MessageHistory().apply { lastShownDate = date(2026, 12, 10) }
        // A fresh one-element list each time, so the two checks differ only in the message's
        // history.
        assertEquals(1, viewModel.filterMessagesByHistory(mutableListOf(message)).size)
        message.history = MessageHistory().apply { lastShownDate = date(2026, 12, 15) }
        assertEquals(0, viewModel.filterMessagesByHistory(mutableListOf(message)).size)
        database.close()
    }

    /** The server's inline message shows once above the product list (opened behind its licence check); its cancel, which has its word, closes it for good. */
    @Test
    fun inlineMessageShowsUntilItIsCancelled() {
        // The testing WorkManager lets the manifest sync schedule its work.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        assertTrue(TickeosLibrary.syncManifest(app, true))
        // The same visible-text filter as in the screen tests, declared locally here because that
        // one is a private extension of another class.
        fun shown(shop: TickeosActivity) = ShopUi.views(shop.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        val shop = Robolectric.buildActivity(TickeosActivity::class.java, TickeosIntentBuilder().showProductList().create(app)).setup().get()
        ShopUi.idleUntil { "Willkommen" in shown(shop) }
        // Clicks the innermost clickable view that shows the cancel word from the string
        // resources.
        assertTrue(ShopUi.click(shop.window.decorView, app.getString(R.string.eos_ms_dialog_cancel)))
        ShopUi.idle()
        assertTrue("Willkommen" !in shown(shop))
        // A second activity built from the same intent shows that the cancel was kept beyond the
        // first screen.
        val again = Robolectric.buildActivity(TickeosActivity::class.java, TickeosIntentBuilder().showProductList().create(app)).setup().get()
        ShopUi.idle()
        assertTrue("Willkommen" !in shown(again))
    }

    /**
     * Builds a java.util.Date at 9:00 local time on the given day, the type that lastShownDate is
     * assigned.
     */
    private fun date(year: Int, month: Int, day: Int) =
        Date.from(LocalDateTime.of(year, month, day, 9, 0).atZone(ZoneId.systemDefault()).toInstant())

    /**
     * Behind the licence check (hasFeatureRequestReceipt, which shows the ticket's receipt action): the ticket's receipt
     * request opens the receipt screen for its purchase, which has the server mail the receipt and lists its answer.
     */
    @Test
    fun receiptIsRequestedForThePurchaseAndMailed() {
        // The intent opens the receipt screen directly for purchase P-1.
        val shop = Robolectric.buildActivity(TickeosActivity::class.java, TickeosIntentBuilder().requestReceipt("P-1").create(app)).setup().get()
        ShopUi.idle()
        // The address is written straight into the input's text property.
        shop.findViewById<EosUiTextInput>(R.id.tickeos_receipt_email_input)!!.text = "anna@example.org"
        // Pressing the navigation button sends the receipt request to the stub.
        shop.findViewById<View>(R.id.tickeos_navigation_button)!!.performClick()
        // The stub's answer names both the purchase and the address, so this text shows that both
        // reached it.
        ShopUi.idleUntil { "Receipt for P-1 sent to anna@example.org" in ShopUi.texts(shop.window.decorView) }
        assertTrue("Receipt for P-1 sent to anna@example.org" in ShopUi.texts(shop.window.decorView))
    }

    /**
     * The host app's relation opens its product; a synced ticket's product is found again (behind the reverse-search
     * licence check); a client the customer connects gets its access token (behind the login the licence refuses).
     */
    @Test
    fun hostAppFindsProductsOfRelationsAndPurchasesAndGetsAnAccessToken() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val component = MainComponentLocator.getMainComponent(app)
        // The products come from the manifest sync; the lookup for the host app needs them stored,
        // which is what the wait below is for.
        assertTrue(TickeosLibrary.syncManifest(app, true))
        ShopUi.idleUntil { runBlocking { component.productRepository.getAllProducts() }.isNotEmpty() }
        // The host app's own activity starts the shop, as a real host would.
        val planner = Robolectric.buildActivity(TalnolorApp::class.java).setup().get()
        // Relation data with service tickeos, reference 1001 and no path; false is passed as the
        // last argument.
        TickeosLibrary.showProduct(planner, object : TICKeosMobileShopRelationData {
            override fun getTMSService() = "tickeos"
            override fun getTMSReference() = "1001"
            override fun getTMSPath() = null
        }, false)
        // showProduct starts the shop for a result; Robolectric does not launch it, so the test
        // builds TickeosActivity from the captured intent.
        val shop = Robolectric.buildActivity(TickeosActivity::class.java, shadowOf(planner).nextStartedActivityForResult.intent).setup().get()
        // Waits until there is exactly one ProductFragment and its view model has loaded a
        // product.
        ShopUi.idleUntil { shop.supportFragmentManager.fragments.filterIsInstance<ProductFragment>().singleOrNull()?.viewModel?.currentProduct?.value != null }
        assertEquals("Einzelticket Erwachsene", shop.supportFragmentManager.fragments.filterIsInstance<ProductFragment>().single().viewModel.currentProduct.value!!.ticketName)

        // A ticket meta for purchase A-7 that has no product identifier yet; the template download
        // below is what fills it in.
        runBlocking { component.ticketMetaRepository.insert(BaseTicketMeta().apply { metaId = "A-7"; purchaseId = "A-7"; title = "?"; isAnonymous = true; customerCode = "K7Q2"; distributionMethod = "app"; validityEnd = 1924988340000 }) }
        TickeosLibrary.downloadTicketTemplates(app, arrayListOf("A-7"))
        // Waits until the downloaded template has set the product identifier on the stored meta.
        ShopUi.idleUntil { runBlocking { component.ticketMetaRepository.getTicketById("A-7") }?.productIdentifier != null }
        var purchases: Map<String, String?>? = null
        // The callback maps each valid purchase to its product's tms identifier; purchases stays
        // null until the callback has run.
        TickeosLibraryInternal.getValidPurchasesWithSimpleProductDataAsync(app) { found -> purchases = found.mapValues { it.value?.tmsIdentifier } }
        ShopUi.idleUntil { purchases != null }
        // A-7 resolves to 1002, a different product from the relation's 1001.
        assertEquals(mapOf("A-7" to "1002"), purchases)

        var token: String? = null
        // The wrapper uses the logged-in customer client; MainScope dispatches onto the main
        // looper, which idleUntil drives.
        TConnectClientAuthRequestWrapper(TConnectRequestHandlerImpl(ShopUi.customerClient()), CoDispatchersImpl(), MainScope())
            .getTConnectClientAuth("vbn-planner", object : TickeosLibraryAccessTokenCallback {
                override fun onAccessTokenAvailable(accessToken: String) { token = accessToken }
                // A failure leaves token null, so idleUntil runs out and the !! below fails.
                override fun onAccessTokenRequestFailed(statusCode: Int) = Unit
            })
        ShopUi.idleUntil { token != null }
        assertTrue(token!!.isNotEmpty())
    }

    /**
     * Saves a value into the customer storage through the library and reads it back with the same
     * two keys.
     */
    @Test
    fun customerStorageKeepsTheHostAppsValues() {
        // Opens the info screen without logging in; the returned activity is what the storage
        // calls are given.
        val shop = ShopUi.openInfoScreen(login = false)
        var saved = false
        var loaded: StorageItem? = null
        TickeosLibrary.saveIntoCustomerStorage(shop, "planner", "home", "Am Wall 1", object : SaveStorageCallback<StorageItem> {
            override fun onSaved() { saved = true }
            override fun onRejected(item: StorageItem, status: HttpResponseStatus?, message: String?) = Unit
        })
        // The read only starts after the save's callback has fired, so it cannot overtake the
        // save.
        ShopUi.idleUntil { saved }
        TickeosLibrary.getFromCustomerStorage(shop, "planner", "home", object : GetStorageCallback<StorageItem> {
            override fun onLoaded(result: StorageItem?) { loaded = result }
            override fun onFailed(status: HttpResponseStatus?) = Unit
        })
        ShopUi.idleUntil { loaded != null }
        assertTrue(saved)
        assertEquals("Am Wall 1", loaded?.value)
    }
}
