package de.rendavia.mticket.shopb

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.core.ConfigInitializer
import app.core.MessagesRequestHandler
import app.core.ReceiptRequestHandlerImpl
import app.core.TimeProvider2
import de.rendavia.mobileservice.messages.dto.MessagesRequestDto
import de.rendavia.mticket.common.NetworkTimeUtilsImpl
import de.rendavia.mticket.database.MobileShopRoomDatabase
import de.rendavia.mticket.fragment.receipt.ReceiptViewModel
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.utils.CoDispatchersImpl
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.messages.MessageRepositoryImpl
import de.rendavia.mticket.messages.MessageViewModel
import de.rendavia.mticket.model.manifest.MessageHistory
import de.rendavia.mticket.TickeosLibrary
import de.rendavia.mticket.common.LogMessageRepositoryWrapper
import de.rendavia.mticket.model.log.GelfLogMessage
import de.rendavia.mticket.model.storage.StorageItem
import de.rendavia.mticket.peer.storage.GetStorageCallback
import de.rendavia.mticket.peer.storage.SaveStorageCallback
import de.rendavia.mticket.request.HttpResponseStatus
import de.rendavia.mticket.services.log.LogWorker
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import shop.ShopStubServer

/** The shop's background and library jobs: F17 log upload, F18 messages, F19 receipt, F32 customer storage. */
@RunWith(RobolectricTestRunner::class)
class ShopServicesJobsTest {
    private val stub = ShopStubServer.startDefault(ShopUi.PORT)
    private val app = RuntimeEnvironment.getApplication()

    init {
        ConfigInitializer.instance.set("TICKEOS_BACKEND_URL", "http://127.0.0.1:${ShopUi.PORT}")
        TickeosLibrary.init(app)
    }

    @After
    fun stop() = stub.stop()

    @Test
    fun logWorkerUploadsTheStoredLogMessagesAndForgetsThem() = runBlocking {
        // what a failed static download stores (StaticGetRequest)
        val repository = LogMessageRepositoryWrapper(app).logMessageRepository
        repository.insert(GelfLogMessage(GelfLogMessage.LogLevel.LEVEL_WARNING, "Found no HtaccessStorageEntries", app))

        // the device is online
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val result = TestListenableWorkerBuilder<LogWorker>(app).build().doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals("gelf", stub.logs.single().asJsonObject["message_code"].asString)
        assertTrue(repository.getAll().isEmpty())
    }

    @Test
    fun messagesOfTheServerShowUntilTheirIntervalHidesThem() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(app, MobileShopRoomDatabase::class.java).allowMainThreadQueries().build()
        val repository = MessageRepositoryImpl(database.messageDao())
        val client = MainComponentLocator.getMainComponent(app).networkComponent.client
        repository.replaceAndUpsertDto(MessagesRequestHandler(client) { "de" }.getMessages(MessagesRequestDto()).value.items)
        val wednesday = LocalDateTime.of(2026, 12, 16, 12, 0).atZone(ZoneId.systemDefault()).toInstant()
        val viewModel = MessageViewModel(repository, MainComponentLocator.getMainComponent(app).sharedPrefsWrapper,
            NetworkTimeUtilsImpl(TimeProvider2 { wednesday }))
        val message = repository.getAll().first { it.isNotEmpty() }.single()
        assertEquals("Welcome", message.title)

        // a weekly message last shown on Thursday of last week shows again, one shown on Tuesday does not
        message.interval = "weekly"
        message.history = MessageHistory().apply { lastShownDate = date(2026, 12, 10) }
        assertEquals(1, viewModel.filterMessagesByHistory(mutableListOf(message)).size)
        message.history = MessageHistory().apply { lastShownDate = date(2026, 12, 15) }
        assertEquals(0, viewModel.filterMessagesByHistory(mutableListOf(message)).size)
        database.close()
    }

    private fun date(year: Int, month: Int, day: Int) =
        Date.from(LocalDateTime.of(year, month, day, 9, 0).atZone(ZoneId.systemDefault()).toInstant())

    /** Behind the licence check (hasFeatureRequestReceipt): the receipt screen's view model opened directly. */
    @Test
    fun receiptIsRequestedForThePurchaseAndMailed() {
        val component = MainComponentLocator.getMainComponent(app)
        val viewModel = ReceiptViewModel(component.htaccessRepository, CoDispatchersImpl(), ReceiptRequestHandlerImpl(component.networkComponent.client))
        viewModel.executeReceiptRequest("anna@example.org", BaseTicketMeta().apply { purchaseId = "P-1" })
        val receipt = runBlocking { withTimeout(5000) { viewModel.receipt.first { it != null } } }
        assertEquals("Receipt for P-1 sent to anna@example.org", receipt!!.receipt.single().message)
    }

    @Test
    fun customerStorageKeepsTheHostAppsValues() {
        val shop = ShopUi.openInfoScreen(login = false)
        var saved = false
        var loaded: StorageItem? = null
        TickeosLibrary.saveIntoCustomerStorage(shop, "planner", "home", "Am Wall 1", object : SaveStorageCallback<StorageItem> {
            override fun onSaved() { saved = true }
            override fun onRejected(item: StorageItem, status: HttpResponseStatus?, message: String?) = Unit
        })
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
