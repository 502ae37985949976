package de.rendavia.mticket.shopb

import app.core.AccountDeletionHandler
import app.core.ApiResult
import app.core.AuthHeader
import app.core.AuthProvider
import app.core.ClientConfig
import app.core.MobileServiceKtorClient
import app.core.SubscriptionRequestHandlerImpl
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.fragment.deleteaccount.AccountDeletionViewModel
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shop.ShopStubServer

/**
 * F25 info screen from the launcher; F21 subscriptions and F29 account deletion, which need a logged-in
 * customer: the backend's licence refuses the native login, so from the start they stay hidden, and
 * their tests begin behind that check with a client that carries the stub customer's token.
 */
@RunWith(RobolectricTestRunner::class)
class ShopAccountJobsTest {
    private val stub = ShopStubServer.startDefault(ShopUi.PORT)

    @After
    fun stop() = stub.stop()

    @Test
    fun infoScreenOffersOnlyWhatTheLicenceGrants() {
        val shop = ShopUi.openInfoScreen(login = true)
        val texts = ShopUi.texts(shop.window.decorView)
        assertTrue(texts.contains("Fragen zu Tickets und Abos beantwortet das VBN-Kundenzentrum."))
        // no native login: the session drops the customer, so subscriptions and account deletion stay hidden too
        assertFalse(MainComponentLocator.getMainComponent(shop).session.isCurrentAuthTypeRegistered)
        val unlicensed = listOf("Anmelden", "Persönliche Daten", "Zahlungsmittel", "Abonnements", "Konto löschen",
            "Zeitkarten verwalten", "Guthaben", "Verbundene Dienste", "Berechtigung verknüpfen", "Haltestelle in der Nähe", "Check-in/Check-out")
        assertFalse(texts.any { it in unlicensed })
    }

    @Test
    fun subscriptionsOfTheCustomerAreListedAndTerminated() = runBlocking {
        val handler = SubscriptionRequestHandlerImpl(customerClient())
        assertEquals(listOf(501L), handler.loadSubscriptions().value.subscriptions.map { it.id })
        assertEquals(200, handler.cancelSubscription(501).statusCode)
    }

    @Test
    fun accountDeletionDeletesTheCustomerAtTheServer() {
        val shop = ShopUi.openInfoScreen(login = false)
        val viewModel = AccountDeletionViewModel(MainComponentLocator.getMainComponent(shop).session, AccountDeletionHandler(customerClient()))
        viewModel.deleteAccount()
        ShopUi.idleUntil { viewModel.deleted.value.hasValue() }
        assertEquals(true, viewModel.deleted.value.value)
        assertEquals(401, runBlocking { ShopUi.login(shop).statusCode })
    }

    /** A client that logs in as the stub's customer (what the native login would keep in the session). */
    private fun customerClient(): MobileServiceKtorClient {
        val auth = mutableListOf<AuthHeader>()
        val client = MobileServiceKtorClient(ClientConfig("http", "127.0.0.1", ShopUi.PORT, "test", "device-1", "key"), { Instant.now() }, { "de" },
            object : AuthProvider {
                override suspend fun getAuth() = auth.toList()
            })
        val header = runBlocking { ShopUi.login(client) }.value.authorizationTypes.single().header
        auth += AuthHeader(header.name, "${header.type} ${header.value}")
        return client
    }
}
