/*
 * Declares what the shop's graph offers in two forms. The vals are provisions, objects the caller
 * reads out. The inject overloads are members injection, filling @Inject members of objects that
 * the graph did not construct. Callers reach the graph through
 * MainComponentLocator.getMainComponent(context): DebugOptionsFragment calls inject in onAttach,
 * and SQLiteToRoomMigrationHelper calls it from its init block. Factory.create is the single entry
 * that builds the graph.
 */
package de.rendavia.mticket.di.product

import android.content.Context
import android.content.SharedPreferences
import app.core.ServiceClientHolder
import de.rendavia.mticket.TickeosLibraryProductMatcherWrapperImpl
import de.rendavia.mticket.TickeosLibraryProductPresetMatcherWrapperImpl
import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepositoryWrapperImpl
import de.rendavia.mticket.buyticket.favorite.FavoriteRepositoryWrapperImpl
import de.rendavia.mticket.crypto.SharedPrefsCryptoMigration
import de.rendavia.mticket.dialog.ResubmitMailAction
import de.rendavia.mticket.buyticket.product.ProductRepository
import de.rendavia.mticket.buyticket.product.ProductRepositoryWrapperImpl
import de.rendavia.mticket.common.LogMessageRepositoryWrapper
import de.rendavia.mticket.common.NetworkTimeUtils
import de.rendavia.mticket.di.product.app.MobileShopActivity
import de.rendavia.mticket.fragment.debug.invocation.InvocationRepositoryWrapper
import de.rendavia.mticket.fragment.login.connect.TConnectRepository
import de.rendavia.mticket.model.manifest.HtaccessRepositoryWrapper
import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider
import de.rendavia.mticket.peer.storage.StorageRepositoryWrapper
import de.rendavia.mticket.peer.ticket.TicketMetaRepositoryWrapperImpl
import de.rendavia.mticket.peer.ticket.TicketRepositoryWrapperImpl
import de.rendavia.mticket.session.MobileShopSession
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper
import app.core.LazySortedHandlers
import de.rendavia.mticket.buyticket.payment.QuickCheckoutPaymentRepository
import de.rendavia.mticket.fragment.context.CartContextStorage
import de.rendavia.mticket.model.manifest.HtaccessRepository
import de.rendavia.mticket.peer.ticket.TicketMetaRepository
import de.rendavia.mticket.request.customer.CustomerCurrentRequestWrapper
import de.rendavia.mticket.request.tconnect.TConnectClientAuthRequestWrapper
import de.rendavia.mticket.services.resources.ResourceWorker
import kotlinx.coroutines.CoroutineScope
import app.core.ShowTicketUseCase
import app.core.SubscriptionUiComponent
import app.core.TicketViewVisitor
import de.rendavia.mticket.BaseCartFragment
import de.rendavia.mticket.BaseMessageFragment
import de.rendavia.mticket.buyticket.favorite.FavoriteListFragment
import de.rendavia.mticket.buyticket.payment.PaymentListFragment
import de.rendavia.mticket.buyticket.payment.PaymentParameterFragment
import de.rendavia.mticket.buyticket.product.ExternalProductFragment
import de.rendavia.mticket.buyticket.product.ProductFragment
import de.rendavia.mticket.buyticket.product.ProductPresetRepositoryWrapper
import de.rendavia.mticket.buyticket.productlist.ProductListFragment
import de.rendavia.mticket.buyticket.productvoucher.ProductVoucherFragment
import de.rendavia.mticket.buyticket.summary.SummaryFragment
import de.rendavia.mticket.database.migration.SQLiteToRoomMigrationHelper
import de.rendavia.mticket.debug.DebugOptionsFragment
import de.rendavia.mticket.fragment.backend.BackendListFragment
import de.rendavia.mticket.fragment.credit.CreditListFragment
import de.rendavia.mticket.fragment.customerdata.CustomerDataFragment
import de.rendavia.mticket.fragment.dashboard.DashboardFragment
import de.rendavia.mticket.fragment.debug.invocation.InvocationListFragment
import de.rendavia.mticket.fragment.deleteaccount.AccountDeletionFragment
import de.rendavia.mticket.fragment.location.LocationFragment
import de.rendavia.mticket.fragment.login.LoginFragment
import de.rendavia.mticket.fragment.receipt.ReceiptFragment
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketListFragment
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketManagementFragment
import de.rendavia.mticket.fragment.tconnect.TConnectClientListFragment
import de.rendavia.mticket.fragment.ticketlist.TicketListFragment
import de.rendavia.mticket.fragment.ticketlist.TicketListPagerFragment
import de.rendavia.mticket.fragment.ticketuser.TicketUserEditFragment
import de.rendavia.mticket.fragment.ticketuser.TicketUserListFragment
import de.rendavia.mticket.fragment.trip.TripFragment
import de.rendavia.mticket.fragment.web.EosWebViewClient
import de.rendavia.mticket.fragment.web.tconnect.TConnectBrowserFragment
import de.rendavia.mticket.helper.BackendChangeUseCaseImpl
import de.rendavia.mticket.options.InfoOptionFragment
import de.rendavia.mticket.request.buy.BuyRequest
import de.rendavia.mticket.services.log.LogWorker
import de.rendavia.mticket.services.resources.ResourceRepositoryWrapper
import de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker
import de.rendavia.mticket.services.widget.ProductsWidgetUpdateWorker
import de.rendavia.mticket.ticket.TickeosTicketActivity
import de.rendavia.mticket.view.viewtypes.ViewTypeDateFixed
import de.rendavia.mticket.view.viewtypes.ViewTypeTicketUser
import de.rendavia.mticket.view.viewtypes.choice.ViewTypeChoiceSubProduct

/**
 * The shop's object graph (implemented by DaggerMainComponent): what the shop's classes fetch from it
 * (MainComponentLocator.getMainComponent(context)).
 */
interface MainComponent {
    /**
     * Each val is a provision the graph answers from its bindings. Whether two reads return the
     * same object depends on that binding's scope, not on this interface.
     */
    val networkTimeUtils: NetworkTimeUtils
    val productRepository: ProductRepository
    val networkComponent: ServiceClientHolder
    val sharedPrefsWrapper: SharedPrefsWrapper
    /**
     * Typed as plain, unqualified SharedPreferences, so the graph can hold only one such binding;
     * a second unqualified SharedPreferences binding would make the graph fail to compile.
     */
    val encryptedSharedPreferences: SharedPreferences
    val tConnectRepository: TConnectRepository
    val ticketSecurityProvider: TicketSecurityProvider
    val customerStorage: StorageRepositoryWrapper
    val customerCurrentRequestWrapper: CustomerCurrentRequestWrapper
    val htaccessRepository: HtaccessRepository
    val tConnectClientAuthRequestWrapper: TConnectClientAuthRequestWrapper
    val ticketMetaRepository: TicketMetaRepository
    val exceptionHandlingUiComponent: LazySortedHandlers
    val quickCheckoutPaymentRepository: QuickCheckoutPaymentRepository
    val cartContextStorage: CartContextStorage
    val session: MobileShopSession
    val backendChangeUseCase: BackendChangeUseCaseImpl
    val showTicketUseCase: ShowTicketUseCase
    val subscriptionUiComponent: SubscriptionUiComponent
    val ticketRenderingComponent: TicketViewVisitor

    fun inject(mobileShopActivity: MobileShopActivity)
    fun inject(productRepositoryWrapperImpl: ProductRepositoryWrapperImpl)
    fun inject(topSellerRepositoryWrapperImpl: TopSellerRepositoryWrapperImpl)
    fun inject(logMessageRepositoryWrapper: LogMessageRepositoryWrapper)
    fun inject(ticketMetaRepositoryWrapperImpl: TicketMetaRepositoryWrapperImpl)
    fun inject(ticketRepositoryWrapperImpl: TicketRepositoryWrapperImpl)
    fun inject(htaccessRepositoryWrapper: HtaccessRepositoryWrapper)
    fun inject(invocationRepositoryWrapper: InvocationRepositoryWrapper)
    fun inject(tickeosLibraryProductMatcherWrapperImpl: TickeosLibraryProductMatcherWrapperImpl)
    fun inject(tickeosLibraryProductPresetMatcherWrapperImpl: TickeosLibraryProductPresetMatcherWrapperImpl)
    fun inject(favoriteRepositoryWrapperImpl: FavoriteRepositoryWrapperImpl)
    fun inject(sharedPrefsCryptoMigration: SharedPrefsCryptoMigration)
    fun inject(resubmitMailAction: ResubmitMailAction)
    fun inject(resourceWorker: ResourceWorker)
    fun inject(debugOptionsFragment: DebugOptionsFragment)
    fun inject(eosWebViewClient: EosWebViewClient)
    fun inject(ticketDownloadWorker: TicketDownloadWorker)
    fun inject(loginFragment: LoginFragment)
    fun inject(productFragment: ProductFragment)
    fun inject(creditListFragment: CreditListFragment)
    fun inject(dashboardFragment: DashboardFragment)
    fun inject(favoriteListFragment: FavoriteListFragment)
    fun inject(invocationListFragment: InvocationListFragment)
    fun inject(locationFragment: LocationFragment)
    fun inject(ticketListFragment: TicketListFragment)
    fun inject(tripFragment: TripFragment)
    fun inject(productListFragment: ProductListFragment)
    fun inject(ticketListPagerFragment: TicketListPagerFragment)
    fun inject(seasonTicketManagementFragment: SeasonTicketManagementFragment)
    fun inject(manifestSyncWorker: ManifestSyncWorker)
    fun inject(backendListFragment: BackendListFragment)
    fun inject(baseCartFragment: BaseCartFragment)
    fun inject(baseMessageFragment: BaseMessageFragment)
    fun inject(summaryFragment: SummaryFragment)
    fun inject(ticketSyncWorker: TicketSyncWorker)
    fun inject(productPresetRepositoryWrapper: ProductPresetRepositoryWrapper)
    fun inject(buyRequest: BuyRequest)
    fun inject(receiptFragment: ReceiptFragment)
    fun inject(resourceRepositoryWrapper: ResourceRepositoryWrapper)
    fun inject(infoOptionFragment: InfoOptionFragment)
    fun inject(tConnectBrowserFragment: TConnectBrowserFragment)
    fun inject(viewTypeDateFixed: ViewTypeDateFixed)
    fun inject(logWorker: LogWorker)
    fun inject(ticketUserListFragment: TicketUserListFragment)
    fun inject(ticketUserEditFragment: TicketUserEditFragment)
    fun inject(viewTypeTicketUser: ViewTypeTicketUser)
    /**
     * Called from SQLiteToRoomMigrationHelper's init block. The helper's seven lateinit fields are
     * therefore filled before its constructor returns; SQLiteToRoomMigrationHelper_MembersInjector
     * sets them in order.
     */
    fun inject(migrationHelper: SQLiteToRoomMigrationHelper)
    fun inject(externalProductFragment: ExternalProductFragment)
    fun inject(productsWidgetUpdateWorker: ProductsWidgetUpdateWorker)
    fun inject(productVoucherFragment: ProductVoucherFragment)
    fun inject(viewTypeChoiceSubProduct: ViewTypeChoiceSubProduct)
    fun inject(tickeosTicketActivity: TickeosTicketActivity)
    fun inject(paymentListFragment: PaymentListFragment)
    fun inject(paymentParameterFragment: PaymentParameterFragment)
    fun inject(tConnectClientListFragment: TConnectClientListFragment)
    fun inject(accountDeletionFragment: AccountDeletionFragment)
    fun inject(customerDataFragment: CustomerDataFragment)
    fun inject(seasonTicketListFragment: SeasonTicketListFragment)

    /**
     * The only way this interface offers to build the graph; everything not passed to create must
     * come from the graph's own bindings.
     */
    interface Factory {
        // Builds a graph from a Context and a CoroutineScope, the only two inputs it takes from
        // outside. Every object it hands out, from the provision properties to the injected
        // members, is built from these and its bindings.
        fun create(appContext: Context, scope: CoroutineScope): MainComponent
    }
}
