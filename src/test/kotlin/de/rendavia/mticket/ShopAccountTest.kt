package de.rendavia.mticket

import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core.AccountDeletionHandler
import app.core.ApiResult
import app.core.AuthHeader
import app.core.CartPriceRequestHandlerImpl
import app.core.CustomerDataRequestHandler
import app.core.LoginRequestHandlerImpl
import app.core.PaymentRequestHandlerImpl
import androidx.lifecycle.asLiveData
import com.google.gson.JsonObject
import de.rendavia.mobileservice.login.dto.AuthorizationCredentialsDto
import de.rendavia.mobileservice.login.dto.LoginRequestDto
import de.rendavia.mticket.buyticket.payment.PaymentViewModel
import de.rendavia.mticket.fragment.customerdata.CustomerDataState
import de.rendavia.mticket.fragment.customerdata.CustomerDataViewModel
import de.rendavia.mticket.request.password.CustomerLoginCredentialsFieldsRequest
import de.rendavia.mticket.request.password.CustomerLoginCredentialsSaveRequest
import de.rendavia.mticket.utils.CoDispatchersImpl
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
 * The shop's info screen from the launcher; subscriptions, account deletion and the customer's payment
 * methods, login data and customer data, which need a logged-in customer: the backend's licence
 * refuses the native login, so from the start they stay hidden, and their tests begin behind that check
 * with a client (or request) that carries the stub customer's token.
 */
@RunWith(RobolectricTestRunner::class)
class ShopAccountTest {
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

    /**
     * The payment methods, behind the payment manager and login checks: each of the customer's methods can be chosen, and a stored one is
     * made the default, then removed, at the server.
     */
    @Test
    fun storedPaymentMethodIsMadeDefaultAndRemoved() {
        val component = MainComponentLocator.getMainComponent(ShopUi.openInfoScreen(login = false))
        val client = ShopUi.customerClient()
        val viewModel = PaymentViewModel(PaymentRequestHandlerImpl(client), component.cartContextStorage, CartPriceRequestHandlerImpl(client), component.session)
        viewModel.setStandalone(true)
        val methods = viewModel.paymentList.asLiveData().apply { observeForever {} }
        ShopUi.idleUntil { methods.value?.isNotEmpty() == true }
        assertTrue(methods.value!!.all { it.isSelectable })
        val paypal = methods.value!!.single { it.id == "pm-paypal" && it.isStored }
        viewModel.setDefaultPayment(paypal)
        ShopUi.idleUntil { viewModel.paymentResult.value.hasValue() }
        assertTrue((viewModel.paymentResult.value.value as PaymentViewModel.PaymentResult.SetDefault).paymentSetDefaultResponse.method!!.isCustomerDefault)
        viewModel.removePayment(paypal)
        ShopUi.idleUntil { viewModel.paymentResult.value.value is PaymentViewModel.PaymentResult.Remove }
        viewModel.loadPaymentList()
        ShopUi.idleUntil { methods.value!!.filter { it.isStored }.map { it.id } == listOf("pm-browser") }
    }

    /** The login data, behind the login check: the login data form (the shop's own requests) carries the customer's user name, and saving it changes the password. */
    @Test
    fun loginCredentialsAreShownAndChanged() {
        val shop = ShopUi.openInfoScreen(login = false)
        val client = ShopUi.customerClient()
        val header = customerHeader(client)
        val form = object : CustomerLoginCredentialsFieldsRequest(shop) {
            override fun addAuthenticationHeader() = mConnection.addRequestProperty(header.name, header.value)
        }.executeWithName("LoginCredentials")
        assertEquals("anna@example.org", form.layoutBlocks.single().fields.first { it.name == "username" }.value)
        val values = JsonObject().apply {
            add("credentials", JsonObject().apply { addProperty("username", "anna@example.org"); addProperty("password", "bremen2024"); addProperty("new_password", "geheim2025") })
        }
        val saved = object : CustomerLoginCredentialsSaveRequest(shop, values) {
            override fun addAuthenticationHeader() = mConnection.addRequestProperty(header.name, header.value)
        }.executeWithName("LoginCredentials")
        assertEquals("Your login data was saved.", saved.message)
        assertEquals(200, runBlocking { LoginRequestHandlerImpl(client).login(LoginRequestDto(AuthorizationCredentialsDto("geheim2025", "anna@example.org"))) }.statusCode)
    }

    /** The customer data, behind the login check: the customer data form carries the signed-in customer's values. */
    @Test
    fun customerDataFormCarriesTheCustomersValues() {
        val viewModel = CustomerDataViewModel(CoDispatchersImpl(), CustomerDataRequestHandler(ShopUi.customerClient()))
        viewModel.getCustomerData()
        ShopUi.idleUntil { viewModel.customerDataState.value is CustomerDataState.Receive.Success }
        val form = (viewModel.customerDataState.value as CustomerDataState.Receive.Success).data.layoutBlocks.single()
        assertEquals(listOf("anna@example.org", "Anna", "Muster"), form.fields.map { it.value })
    }

    /** The stub customer's authorization header (what the native login would keep in the session). */
    private fun customerHeader(client: app.core.MobileServiceKtorClient): AuthHeader {
        val header = runBlocking { ShopUi.login(client) }.value.authorizationTypes.single().header
        return AuthHeader(header.name, "${header.type} ${header.value}")
    }
}
