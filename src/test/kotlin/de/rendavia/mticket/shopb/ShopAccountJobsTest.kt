package de.rendavia.mticket.shopb

import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core.AccountDeletionHandler
import app.core.ApiResult
import app.core.SubscriptionRequestHandlerImpl
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.fragment.deleteaccount.AccountDeletionViewModel
import de.rendavia.mticket.fragment.subscription.MobilitySubscriptionFragment
import de.tickeos.mobile.android.R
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

    /**
     * Without a customer (the licence refuses the login) the subscriptions screen shows its empty list; the customer's
     * active subscription can be terminated until the day before its renewal, and terminated it ends then.
     */
    @Test
    fun subscriptionsOfTheCustomerAreListedAndTerminated() {
        val shop = ShopUi.openInfoScreen(login = false)
        shop.eosFragmentManager.performFragmentTransaction(MobilitySubscriptionFragment(), "MobilitySubscriptionFragment")
        ShopUi.idle()
        assertTrue(shop.getString(R.string.eos_mob_subscription__list_empty) in composeTexts(shop.window.decorView))
        runBlocking {
            val handler = SubscriptionRequestHandlerImpl(ShopUi.customerClient())
            val active = handler.loadSubscriptions().value.subscriptions.single()
            assertEquals(501L to active.nextRenewalDate!!.minusDays(1), active.id to active.cancelableUntil)
            assertEquals(200, handler.cancelSubscription(501).statusCode)
            val terminated = handler.loadSubscriptions().value.subscriptions.single()
            assertEquals(active.nextRenewalDate, terminated.terminationDate)
            assertTrue(terminated.terminatedAt != null && !terminated.status.isTerminable)
        }
    }

    /** The texts that the Compose views under [view] show. */
    private fun composeTexts(view: View): List<String> = ShopUi.views(view).filterIsInstance<RootForTest>().flatMap { root ->
        fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        texts(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    @Test
    fun accountDeletionDeletesTheCustomerAtTheServer() {
        val shop = ShopUi.openInfoScreen(login = false)
        val viewModel = AccountDeletionViewModel(MainComponentLocator.getMainComponent(shop).session, AccountDeletionHandler(ShopUi.customerClient()))
        viewModel.deleteAccount()
        ShopUi.idleUntil { viewModel.deleted.value.hasValue() }
        assertEquals(true, viewModel.deleted.value.value)
        assertEquals(401, runBlocking { ShopUi.login(shop).statusCode })
    }
}
