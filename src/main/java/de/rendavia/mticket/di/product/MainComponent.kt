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

/**
 * The shop's object graph (implemented by DaggerMainComponent): what the shop's classes fetch from it
 * (MainComponentLocator.getMainComponent(context)).
 */
interface MainComponent {
    val networkTimeUtils: NetworkTimeUtils
    val productRepository: ProductRepository
    val networkComponent: ServiceClientHolder
    val sharedPrefsWrapper: SharedPrefsWrapper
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

    interface Factory {
        fun create(appContext: Context, scope: CoroutineScope): MainComponent
    }
}
