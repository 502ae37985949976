package de.rendavia.mticket

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import app.core.ConfigInitializer
import app.core.ServiceLocator
import app.core.TariffProductDataAdapter
import de.talnolor.data.TariffProductDataModel
import de.talnolor.ticketing.TicketEosConnector
import eos.uptrade.ui_components.EosUiListItemCartProduct
import eos.uptrade.ui_components.EosUiMessageBox
import androidx.lifecycle.ViewModelProvider
import de.rendavia.mticket.buyticket.payment.PaymentParameterFragment
import de.rendavia.mticket.fragment.dashboard.DashboardFragment
import de.rendavia.mobility.ticket.ui.webticket.WebTicketActivityCompose
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.buyticket.favorite.FavoriteListFragment
import de.rendavia.mticket.buyticket.product.ProductFragment
import de.rendavia.mticket.buyticket.productlist.ProductListFragment
import de.rendavia.mticket.buyticket.productlist.ProductListViewModel
import de.rendavia.mticket.buyticket.productvoucher.ProductVoucherFragment
import de.rendavia.mticket.internal.TickeosLibraryInternal
import de.rendavia.mticket.buyticket.summary.SummaryFragment
import de.rendavia.mticket.fragment.customerdata.CustomerDataFragment
import de.rendavia.mticket.fragment.login.LoginFragment
import app.core.LoginRequestHandlerImpl
import de.rendavia.mobileservice.login.dto.AuthorizationCredentialsDto
import de.rendavia.mobileservice.login.dto.LoginRequestDto
import de.rendavia.mticket.fragment.ticketlist.TicketListPagerFragment
import de.rendavia.mticket.fragment.ticketuser.TicketUserEditFragment
import de.rendavia.mticket.fragment.ticketuser.TicketUserListFragment
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.services.resources.FileUtils
import de.rendavia.mticket.services.resources.ResourceWorker
import de.rendavia.mticket.services.widget.AppWidgetListService
import de.rendavia.mticket.services.widget.BaseAppWidgetProvider
import de.rendavia.mticket.services.widget.ProductsAppWidgetProvider
import de.rendavia.mticket.services.widget.TicketsAppWidgetProvider
import de.talnolor.app.menu.navigationactions.TicketShop
import de.talnolor.main.TalnolorApp
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiTextInput
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import shop.ShopStubServer

/** The shop's screens and tasks from the program's start, against the shop stub (stubs/shop). */
@RunWith(RobolectricTestRunner::class)
class ShopFromStartTest {
    private val controllers = mutableListOf<ActivityController<*>>()

    private val context get() = org.robolectric.RuntimeEnvironment.getApplication()

    @Before
    fun pointAtStub() {
        ConfigInitializer.instance.set("TICKEOS_BACKEND_URL", "http://127.0.0.1:${stub.port()}")
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
    }

    private fun <T> await(what: () -> T?): T {
        repeat(500) { what()?.let { return it }; idle(1) }
        throw AssertionError("timed out")
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        idle()
    }

    private fun idle(rounds: Int = 5) = repeat(rounds) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun <T : FragmentActivity> open(type: Class<T>, intent: Intent? = null): T {
        val c = (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)).setup()
        controllers += c
        idle()
        return c.get()
    }

    /**
     * The drawer's ticket entry opens the shop's default screen, without the dashboard licence the ticket list; its sync keeps
     * the ticket bought without an account (stored as the purchase left it) and drops one the server no longer knows, the
     * template download completes it, and it opens.
     */
    @Test
    fun ticketEntryListsSyncsAndOpensTheBoughtTicket() {
        val app = open(TalnolorApp::class.java)
        TickeosLibrary.init(context)
        val tickets = MainComponentLocator.getMainComponent(context).ticketMetaRepository
        runBlocking {
            listOf("A-7", "A-8").forEach {
                tickets.insert(BaseTicketMeta().apply { metaId = it; purchaseId = it; title = "?"; isAnonymous = true; customerCode = "K7Q2"; distributionMethod = "app"; validityEnd = 1924988340000 })
            }
        }
        TicketShop.execute(app)
        val started = shadowOf(app).nextStartedActivityForResult
        val shop = open(TickeosActivity::class.java, started.intent)
        assertTrue(shop.supportFragmentManager.fragments.any { it is TicketListPagerFragment })

        val synced = await { runBlocking { tickets.getAll() }.singleOrNull()?.takeIf { it.hasTemplate() } }
        assertEquals("A-7" to "Einzelticket Kinder", synced.purchaseId to synced.title)
        shadowOf(context).clearNextStartedActivities()
        TickeosLibrary.showTicket(context, "A-7")
        val shown = await { shadowOf(context).nextStartedActivity }
        assertEquals(WebTicketActivityCompose::class.java.name, shown.component!!.className)
        val ticket = ViewModelProvider(open(WebTicketActivityCompose::class.java, shown))[haf.ViewModelImpl::class.java]
        assertTrue("<h1>Einzelticket Kinder</h1>" in await { ticket.ticket.value }.pageContent.single())
    }

    /**
     * The shop's widgets: placed on the home screen, a products widget lists the products and a tickets widget the valid
     * tickets that the syncs (the drawer's ticket entry, the manifest) stored from the server, in the rows its list service
     * hands the widget host.
     */
    @Test
    fun shopWidgetsListTheSyncedProductsAndTickets() {
        val app = open(TalnolorApp::class.java)
        TickeosLibrary.init(context)
        val tickets = MainComponentLocator.getMainComponent(context).ticketMetaRepository
        runBlocking { tickets.insert(BaseTicketMeta().apply { metaId = "A-7"; purchaseId = "A-7"; title = "?"; isAnonymous = true; customerCode = "K7Q2"; distributionMethod = "app"; validityEnd = 1924988340000 }) }
        TicketShop.execute(app)
        open(TickeosActivity::class.java, shadowOf(app).nextStartedActivityForResult.intent)
        await { runBlocking { tickets.getAll() }.singleOrNull()?.takeIf { it.hasTemplate() } }
        assertTrue(TickeosLibrary.syncManifest(context, true))
        await { runBlocking { MainComponentLocator.getMainComponent(context).productRepository.getAllProducts() }.ifEmpty { null } }
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        fun rows(provider: Class<out BaseAppWidgetProvider>, layout: Int): List<List<String>> {
            val id = widgets.createWidget(provider, layout)
            widgets.putWidgetInfo(id, AppWidgetProviderInfo().apply { this.provider = ComponentName(context, provider) })
            val factory = Robolectric.setupService(AppWidgetListService::class.java)
                .onGetViewFactory(Intent().putExtra(AppWidgetListService.EXTRA_WIDGET_ID, id))
            factory.onDataSetChanged()
            return (0 until factory.count).map { texts(factory.getViewAt(it).apply(context, null)) }
        }
        assertEquals(listOf("Einzelticket Erwachsene", "€2.90"), rows(ProductsAppWidgetProvider::class.java, R.layout.eos_ms_appwidget_products).first())
        assertEquals("Einzelticket Kinder", rows(TicketsAppWidgetProvider::class.java, R.layout.eos_ms_appwidget_tickets).single().first())
    }

    /**
     * The planner's tariff link on a fresh install opens the matching shop product at the fare's tariff level, its sub
     * product, whose live cart price the server computes for it and the chosen passengers.
     */
    @Test
    fun tariffLinkOpensTheProductWithItsPrice() {
        val shop = openTariffProduct("Preisstufe II", "€4.35") // 2.90 x 1.5 (zone B)
        val form = shop.findViewById<ViewGroup>(android.R.id.content)!!
        await { texts(form).takeIf { "Preisstufe II" in it } }
        choose(form, "Fahrgäste", "2 Fahrgäste")
        await { shop.findViewById<EosUiListItemCartProduct>(R.id.tickeos_navigation_price)!!.priceText?.toString()?.takeIf { it.endsWith("€8.70") } }
    }

    /** A tariff link whose fare is in another currency than the shop's price opens the product with the currency warning. */
    @Test
    fun tariffLinkInAnotherCurrencyIsWarnedOf() {
        openTariffProduct(currency = "CHF")
        val warning = await { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        assertTrue(context.getString(R.string.eos_ms_error_currency_dismatch) in texts(warning.window!!.decorView))
    }

    /** From the start, with nothing synced yet, the planner's tariff link to the adults' single ticket at a tariff level: its product screen, once priced. */
    private fun openTariffProduct(level: String = "Preisstufe I", price: String = "€2.90", currency: String? = null): TickeosActivity {
        val app = open(TalnolorApp::class.java)
        ServiceLocator.get(TicketEosConnector::class.java).showProduct(app,
            TariffProductDataAdapter(TariffProductDataModel(null, productIdentifier = "Einzelticket Erwachsene", tariffLevelIdentifier = level, currency = currency)), false)
        val shop = open(TickeosActivity::class.java, shadowOf(app).nextStartedActivityForResult.intent)
        val priceView = shop.findViewById<EosUiListItemCartProduct>(R.id.tickeos_navigation_price)!!
        await { priceView.priceText?.toString()?.takeIf { it.endsWith(price) } }
        return shop
    }

    /**
     * The product screen's quick buy pays the priced cart: the billing stand-in leaves the payment unpaid and the server
     * refuses the order, until the provider confirms the payment; then the order is taken, the valid tickets show and the
     * bought ticket is kept on the device (its purchase id and customer code, which its sync names).
     */
    @Test
    fun quickBuyCompletesOnceThePaymentIsPaid() {
        val shop = openTariffProduct()
        val product = shop.supportFragmentManager.fragments.filterIsInstance<ProductFragment>().single()
        val cart = product.viewModel.cartContext.value
        cart.payment = cart.cartPriceResponse!!.paymentMethods!!.first()
        product.doQuickbuyRequest()
        await { ShadowDialog.getLatestDialog() }
        assertEquals(0, stub.orders.size())
        stub.pay(cart.cartPriceResponse!!.transactionKey)
        product.doQuickbuyRequest()
        await { shop.supportFragmentManager.fragments.firstOrNull { it is TicketListPagerFragment } }
        val order = stub.orders.single().asJsonObject
        val ticket = order["tickets"].asJsonArray.single().asJsonObject
        assertEquals("2.90" to "Einzelticket Erwachsene", order["total_price"].asString to ticket["title"].asString)
        val bought = runBlocking { MainComponentLocator.getMainComponent(context).ticketMetaRepository.getTicketById(ticket["purchase_id"].asString) }
        assertEquals(ticket["customer_code"].asString, bought!!.customerCode)
    }

    /**
     * Behind the voucher licence check (the screen opened directly): an unknown code is refused with the server's reason, a
     * product voucher goes into the cart as the server priced it and opens the product it grants.
     */
    @Test
    fun productVoucherOpensTheProductItGrants() {
        assertTrue(TickeosLibrary.syncManifest(context, true))
        await { runBlocking { MainComponentLocator.getMainComponent(context).productRepository.getAllProducts() }.ifEmpty { null } }
        val shop = open(TickeosActivity::class.java, TickeosIntentBuilder().showProductList().create(context))
        shop.eosFragmentManager.performFragmentTransaction(ProductVoucherFragment(), "ProductVoucherFragment")
        idle()
        val form = shop.supportFragmentManager.fragments.filterIsInstance<ProductVoucherFragment>().single().requireView() as ViewGroup
        fun redeem(code: String) = (form.getChildAt(0) as android.widget.EditText).setText(code).also { form.getChildAt(1).performClick() }
        redeem("GIBTSNICHT")
        val refusal = await { ShadowDialog.getLatestDialog() }
        assertEquals("Unknown voucher GIBTSNICHT.", refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
        refusal.dismiss()
        redeem("KINDERFREI")
        val product = await { shop.supportFragmentManager.fragments.filterIsInstance<ProductFragment>().singleOrNull() }
        assertEquals("Einzelticket Kinder", await { product.viewModel.currentProduct.value }.ticketName)
        val cart = MainComponentLocator.getMainComponent(context).cartContextStorage.cartContext.cartPriceResponse!!.cart!!
        assertEquals(listOf("KINDERFREI"), cart.vouchers.map { it.code })
    }

    /** Behind the voucher licence check: a voucher of several products puts them into the cart, whose summary the server prices. */
    @Test
    fun productVoucherOfSeveralProductsFillsTheSummary() {
        assertTrue(TickeosLibrary.syncManifest(context, true))
        await { runBlocking { MainComponentLocator.getMainComponent(context).productRepository.getAllProducts() }.ifEmpty { null } }
        val shop = open(TickeosActivity::class.java, TickeosIntentBuilder().showProductList().create(context))
        shop.eosFragmentManager.performFragmentTransaction(ProductVoucherFragment(), "ProductVoucherFragment")
        idle()
        val form = shop.supportFragmentManager.fragments.filterIsInstance<ProductVoucherFragment>().single().requireView() as ViewGroup
        (form.getChildAt(0) as android.widget.EditText).setText("FAMILIE")
        form.getChildAt(1).performClick()
        await { shop.supportFragmentManager.fragments.filterIsInstance<SummaryFragment>().singleOrNull() }
        val cart = await { MainComponentLocator.getMainComponent(context).cartContextStorage.cartContext.cartPriceResponse?.cart?.takeIf { it.products.size >= 2 } }
        assertTrue(cart.products.map { it.productIdentifier!!.id }.containsAll(listOf("1001", "1002")) && "FAMILIE" in cart.vouchers.map { it.code })
    }

    /**
     * Behind the favourites licence check (the product screen's favourite button and the list opened directly): the product
     * saved with its chosen zone is listed, and buying it again opens it with that zone priced.
     */
    @Test
    fun favouriteKeepsTheChosenOptions() {
        val shop = openTariffProduct()
        choose(shop.findViewById(android.R.id.content)!!, "Preisstufe", "Preisstufe II")
        await { shop.findViewById<EosUiListItemCartProduct>(R.id.tickeos_navigation_price)!!.priceText?.toString()?.takeIf { it.endsWith("€4.35") } }
        await { shop.findViewById<View>(R.id.tickeos_favorite_add_button)!!.takeIf { it.isEnabled } }.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        shop.eosFragmentManager.performFragmentTransaction(FavoriteListFragment(), "FavoriteListFragment")
        val list = await { shop.findViewById<RecyclerView>(R.id.tickeos_favorite_listview)?.takeIf { it.childCount == 1 } }
        assertTrue("Einzelticket Erwachsene" in texts(list.getChildAt(0)))
        list.getChildAt(0).performClick()
        val again = await { shop.supportFragmentManager.fragments.filterIsInstance<ProductFragment>().lastOrNull()?.takeIf { it.isResumed && it.arguments?.containsKey(ProductFragment.ARG_FAVOURITE_ID) == true } }
        await { again.requireView().findViewById<EosUiListItemCartProduct>(R.id.tickeos_navigation_price)!!.priceText?.toString()?.takeIf { it.endsWith("€4.35") } }
    }

    /** Picks a choice of the form's field with that label in its dialog (a field ignores clicks while the form's price loads). */
    private fun choose(form: View, label: String, choice: String) {
        val before = ShadowDialog.getLatestDialog()
        val list = await {
            views(form).first { it.hasOnClickListeners() && label in texts(it) }.performClick()
            (ShadowDialog.getLatestDialog()?.takeIf { it !== before } as? androidx.appcompat.app.AlertDialog)
        }.listView
        list.performItemClick(null, (0 until list.adapter.count).first { choice == list.adapter.getItem(it).toString() }, 0)
        idle()
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Behind the product list licence check (the screen opened directly): the synced categories are listed, a category opens its products. */
    @Test
    fun productListShowsTheSyncedProducts() {
        assertTrue(TickeosLibrary.syncManifest(context, true))
        await { runBlocking { MainComponentLocator.getMainComponent(context).productRepository.getAllProducts() }.ifEmpty { null } }
        val shop = open(TickeosActivity::class.java, TickeosIntentBuilder().showProductList().create(context))
        val list = shop.findViewById<RecyclerView>(R.id.listView)!!
        fun names() = await { (0 until list.childCount).map { texts(list.getChildAt(it)).first() }.ifEmpty { null } }
        assertEquals(listOf("Einzelfahrt", "Zeitkarten"), names())
        list.getChildAt(0).performClick()
        idle()
        assertEquals(listOf("Einzelticket Erwachsene", "Einzelticket Kinder"), names())
    }

    /** The product list's model, cleared with its screen, no longer listens to the library's product syncs. */
    @Test
    fun closedProductListStopsListeningToProductSyncs() {
        val controller = Robolectric.buildActivity(TickeosActivity::class.java, TickeosIntentBuilder().showProductList().create(context)).setup()
        idle()
        val list = controller.get().supportFragmentManager.fragments.first { it is ProductListFragment }
        val listener = ViewModelProvider(list)[ProductListViewModel::class.java].productSyncListener
        controller.pause().stop().destroy()
        assertFalse(TickeosLibraryInternal.removeProductSyncEventListener(listener))
    }

    /** The ticket and manifest syncs let go of the context that asked for them once their works have ended. */
    @Test
    fun finishedSyncsLetGoOfTheirCaller() {
        TickeosLibrary.init(context)
        var caller: Context? = ContextWrapper(context)
        val released = WeakReference(caller)
        assertTrue(TickeosLibraryInternal.syncManifest(caller!!, true, true))
        assertTrue(TickeosLibraryInternal.syncTickets(caller, false, true, true))
        caller = null
        val running = WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED)
        await { WorkManager.getInstance(context).getWorkInfos(running).get().isEmpty().takeIf { it } }
        idle()
        repeat(20) { if (released.get() != null) { System.gc(); Thread.sleep(50) } }
        assertNull(released.get())
    }

    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    /**
     * The payment methods screen lists the methods the server offers, each one can be chosen; one not stored opens its
     * add screen, whose billing stand-in leaves it unpaid, and the server's refusal shows.
     */
    @Test
    fun paymentMethodsScreenListsTheServersMethods() {
        val data = Bundle().apply { putSerializable(TickeosLibrary.DATA_ACTION, TickeosLibrary.LibraryAction.SHOW_PAYMENT_METHODS_SCREEN) }
        val shop = open(TickeosActivity::class.java, Intent(context, TickeosActivity::class.java).putExtra(TickeosLibrary.EXTRA_DATA, data))
        val list = shop.supportFragmentManager.fragments.single().requireView() as RecyclerView
        await { list.takeIf { it.adapter!!.itemCount == 3 && it.childCount == 3 } }
        assertTrue((0 until 3).all { list.getChildAt(it).isEnabled })
        list.getChildAt(0).performClick()
        val add = await { shop.supportFragmentManager.fragments.filterIsInstance<PaymentParameterFragment>().singleOrNull()?.view }
        views(add).filterIsInstance<android.widget.Button>().single().performClick()
        assertEquals("The payment was not completed.", await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() })
    }

    /** Behind the dashboard licence check (the screen opened directly): the dashboard and its message box show. */
    @Test
    fun dashboardShowsItsMessageBox() {
        val shop = open(TickeosActivity::class.java, TickeosIntentBuilder().showDashboard().create(context))
        val dashboard = await { shop.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().singleOrNull()?.view }
        assertTrue(dashboard.findViewById<View>(R.id.empty_product_list) is EosUiMessageBox)
    }

    /** Behind the login licence check (the screen opened directly): a wrong password is refused with the server's message. */
    @Test
    fun loginWithAWrongPasswordIsRefused() {
        val shop = open(TickeosActivity::class.java, TickeosIntentBuilder().showLogin().create(context))
        shop.findViewById<EosUiTextInput>(R.id.tickeos_login_email_input)!!.text = "anna@example.org"
        shop.findViewById<EosUiTextInput>(R.id.tickeos_login_password_input)!!.text = "wrong"
        shop.findViewById<View>(R.id.tickeos_login_login_button)!!.performClick()
        val dialog = await { ShadowDialog.getLatestDialog() }
        assertEquals("Username or password is wrong.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(MainComponentLocator.getMainComponent(context).session.isAuthenticated)
    }

    /** Behind the password-reset licence check (the login screen opened directly, its button's handler called): the server mails the known customer. */
    @Test
    fun forgottenPasswordIsResetByMail() {
        TickeosLibrary.init(context)
        val shop = open(TickeosActivity::class.java, TickeosIntentBuilder().showLogin().create(context))
        shop.findViewById<EosUiTextInput>(R.id.tickeos_login_email_input)!!.text = "anna@example.org"
        val login = shop.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        login.onClick(shop.findViewById(R.id.tickeos_login_forgot_password_button)!!)
        idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val answer = await { ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text?.toString()?.takeIf { "mail" in it } }
        assertEquals("A mail to reset the password was sent to anna@example.org.", answer)
    }

    /**
     * Behind the registration licence check (the login screen opened directly, its register handler called): the server's
     * customer form registers a new customer, who can log in then.
     */
    @Test
    fun registrationCreatesACustomerWhoCanLogIn() {
        TickeosLibrary.init(context)
        val shop = open(TickeosActivity::class.java, TickeosIntentBuilder().showLogin().create(context))
        val login = shop.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        login.onClick(shop.findViewById(R.id.tickeos_login_register_button)!!)
        val customerData = await { shop.supportFragmentManager.fragments.filterIsInstance<CustomerDataFragment>().singleOrNull() }
        val inputs = await { views(customerData.requireView()).filterIsInstance<EosUiTextInput>().takeIf { it.size == 4 } }
        listOf("ben@example.org", "geheim99", "Ben", "Beispiel").zip(inputs).forEach { (value, input) -> input.editText!!.run { requestFocus(); setText(value); clearFocus() } }
        customerData.onClick(inputs[0])
        val message = await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()?.takeIf { "created" in it } }
        assertEquals("Your account ben@example.org was created.", message)
        assertEquals(200, runBlocking { LoginRequestHandlerImpl(MainComponentLocator.getMainComponent(context).networkComponent.client)
            .login(LoginRequestDto(AuthorizationCredentialsDto("geheim99", "ben@example.org"))) }.code)
    }

    /**
     * A personal product's ticket-user field (behind the product list's licence check: the product opened from the planner)
     * opens the ticket user list, where a new user is added (not while its names are empty); the field then offers that
     * user.
     */
    @Test
    fun ticketUserIsAddedFromTheProductFormAndChosen() {
        val app = open(TalnolorApp::class.java)
        assertTrue(TickeosLibrary.syncManifest(context, true))
        await { runBlocking { MainComponentLocator.getMainComponent(context).productRepository.getAllProducts() }.ifEmpty { null } }
        ServiceLocator.get(TicketEosConnector::class.java)
            .showProduct(app, TariffProductDataAdapter(TariffProductDataModel(null, productIdentifier = "Monatskarte")), false)
        val shop = open(TickeosActivity::class.java, shadowOf(app).nextStartedActivityForResult.intent)
        fun field() = await { views(shop.findViewById(android.R.id.content)!!).firstOrNull { it.hasOnClickListeners() && "Ticketnutzer" in texts(it) } }
        field().performClick()
        idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick()
        await { shop.supportFragmentManager.fragments.filterIsInstance<TicketUserListFragment>().singleOrNull()?.takeIf { it.isResumed } }
        shop.findViewById<View>(R.id.tickeos_navigation_button)!!.performClick()
        val edit = await { shop.supportFragmentManager.fragments.filterIsInstance<TicketUserEditFragment>().singleOrNull()?.takeIf { it.isResumed } }
        val inputs = await { views(edit.requireView()).filterIsInstance<EosUiTextInput>().takeIf { it.size == 2 } }
        edit.onClick(edit.requireView().findViewById(R.id.btn_apply)) // names empty: refused on the field, nothing saved
        idle()
        assertEquals("Bitte geben Sie den Vornamen ein." to true, inputs[0].error?.toString() to edit.isResumed)
        listOf("Ben", "Beispiel").zip(inputs).forEach { (value, input) -> input.editText!!.run { requestFocus(); setText(value); clearFocus() } }
        edit.onClick(edit.requireView().findViewById(R.id.btn_apply))
        await { shop.supportFragmentManager.fragments.filterIsInstance<TicketUserListFragment>().singleOrNull()?.view?.let { texts(it) }?.takeIf { "Ben Beispiel" in it } }
        shop.eosFragmentManager.popBackStack()
        idle()
        field().performClick()
        val choices = await { (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView }
        assertEquals(listOf("Ben Beispiel"), (0 until choices.adapter.count).map { choices.adapter.getItem(it).toString() })
    }

    /**
     * A synced ticket bound to another device offers its transfer; claiming it shows its progress, and without a
     * ticket-security licence no ticket moves onto this device.
     */
    @Test
    fun ticketOfAnotherDeviceOffersItsTransfer() {
        val app = open(TalnolorApp::class.java)
        TickeosLibrary.init(context)
        runBlocking {
            MainComponentLocator.getMainComponent(context).ticketMetaRepository.insert(BaseTicketMeta().apply {
                metaId = "A-9"; purchaseId = "A-9"; title = "?"; isAnonymous = true; customerCode = "X3M8"; distributionMethod = "app"; validityEnd = 1924988340000
            })
        }
        TicketShop.execute(app)
        val shop = open(TickeosActivity::class.java, shadowOf(app).nextStartedActivityForResult.intent)
        await { views(shop.findViewById(android.R.id.content)!!).firstOrNull { it.hasOnClickListeners() && "Einzelticket Erwachsene" in texts(it) } }.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val progress = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(R.id.eos_ms_dialog_progress_text) }.single()
        assertEquals(context.getString(R.string.eos_ms_tickeos_dialog_transfer_ticket_running_message), progress.text.toString())
        assertEquals(context.getString(R.string.eos_ms_error_claiming_ticket_not_possible),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /** The backend's licence grants no feature: the licence-gated screens refuse from the start. */
    @Test
    fun licenceGatedScreensAreRefused() {
        val app = open(TalnolorApp::class.java)
        assertThrows(MissingLicenseException::class.java) { TickeosLibrary.showDashboard(app) }
        assertThrows(MissingLicenseException::class.java) { TickeosLibrary.showProductListScreen(app, true) }
        assertThrows(MissingLicenseException::class.java) { TickeosLibrary.showLoginScreen(app, true) }
        assertThrows(MissingLicenseException::class.java) { TickeosLibrary.showLoginData(app, true) }
        assertThrows(MissingLicenseException::class.java) { TickeosLibrary.showPersonalData(app, true) }
    }

    /** The manifest sync stores the server's products and its resource worker downloads the shop's files. */
    @Test
    fun manifestSyncStoresProductsAndResources() = runBlocking {
        assertTrue(TickeosLibrary.syncManifest(context, true))
        val products = await { runBlocking { MainComponentLocator.getMainComponent(context).productRepository.getAllProducts() }.ifEmpty { null } }
        assertEquals(listOf("Einzelticket Erwachsene", "Einzelticket Kinder", "Monatskarte", "Preisstufe I", "Preisstufe II", "Preisstufe III"),
            products.map { it.ticketName })
        val logo = await { File(FileUtils.getResourceRoot(context)).walk().firstOrNull { it.isFile } }
        assertEquals("iVBORw0KGgo=", java.util.Base64.getEncoder().encodeToString(logo.readBytes()))
    }

    /** A shop file the app already holds intact is kept by the manifest sync, not deleted and fetched again. */
    @Test
    fun manifestSyncKeepsAnIntactResourceFile() {
        val content = java.util.Base64.getDecoder().decode("iVBORw0KGgo=")
        val hash = java.security.MessageDigest.getInstance("SHA-1").digest(content).joinToString("") { "%02x".format(it) }
        val file = File(FileUtils.getPathForHash(FileUtils.getResourceRoot(context), hash))
        file.parentFile!!.mkdirs()
        file.writeBytes(content)
        file.setLastModified(1_000_000_000L)
        assertTrue(TickeosLibrary.syncManifest(context, true))
        await { WorkManager.getInstance(context).getWorkInfosForUniqueWork(ResourceWorker::class.java.name).get().firstOrNull { it.state.isFinished } }
        assertEquals(1_000_000_000L, file.lastModified())
    }

    companion object {
        private val stub = ShopStubServer.startDefault(0)

        @JvmStatic
        @AfterClass
        fun stopStub() = stub.stop()
    }
}
