package de.rendavia.mticket.di.product;

import android.content.Context;
import android.content.SharedPreferences;
import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.BaseMessageFragment;
import de.rendavia.mticket.TickeosLibraryProductMatcherWrapperImpl;
import de.rendavia.mticket.TickeosLibraryProductPresetMatcherWrapperImpl;
import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepositoryWrapperImpl;
import de.rendavia.mticket.buyticket.favorite.FavoriteListFragment;
import de.rendavia.mticket.buyticket.favorite.FavoriteRepositoryWrapperImpl;
import de.rendavia.mticket.buyticket.payment.PaymentListFragment;
import de.rendavia.mticket.buyticket.payment.PaymentParameterFragment;
import de.rendavia.mticket.buyticket.payment.QuickCheckoutPaymentRepository;
import de.rendavia.mticket.buyticket.product.ExternalProductFragment;
import de.rendavia.mticket.buyticket.product.ProductFragment;
import de.rendavia.mticket.buyticket.product.ProductPresetRepositoryWrapper;
import de.rendavia.mticket.buyticket.product.ProductRepository;
import de.rendavia.mticket.buyticket.product.ProductRepositoryWrapperImpl;
import de.rendavia.mticket.buyticket.productlist.ProductListFragment;
import de.rendavia.mticket.buyticket.productvoucher.ProductVoucherFragment;
import de.rendavia.mticket.buyticket.summary.SummaryFragment;
import de.rendavia.mticket.common.LogMessageRepositoryWrapper;
import de.rendavia.mticket.common.NetworkTimeUtils;
import de.rendavia.mticket.crypto.SharedPrefsCryptoMigration;
import de.rendavia.mticket.database.migration.SQLiteToRoomMigrationHelper;
import de.rendavia.mticket.debug.DebugOptionsFragment;
import de.rendavia.mticket.di.product.app.MobileShopActivity;
import de.rendavia.mticket.dialog.ResubmitMailAction;
import de.rendavia.mticket.fragment.backend.BackendListFragment;
import de.rendavia.mticket.fragment.context.CartContextStorage;
import de.rendavia.mticket.fragment.credit.CreditListFragment;
import de.rendavia.mticket.fragment.customerdata.CustomerDataFragment;
import de.rendavia.mticket.fragment.dashboard.DashboardFragment;
import de.rendavia.mticket.fragment.debug.invocation.InvocationListFragment;
import de.rendavia.mticket.fragment.debug.invocation.InvocationRepositoryWrapper;
import de.rendavia.mticket.fragment.deleteaccount.AccountDeletionFragment;
import de.rendavia.mticket.fragment.location.LocationFragment;
import de.rendavia.mticket.fragment.login.LoginFragment;
import de.rendavia.mticket.fragment.login.connect.TConnectRepository;
import de.rendavia.mticket.fragment.receipt.ReceiptFragment;
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketListFragment;
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketManagementFragment;
import de.rendavia.mticket.fragment.tconnect.TConnectClientListFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListPagerFragment;
import de.rendavia.mticket.fragment.ticketuser.TicketUserEditFragment;
import de.rendavia.mticket.fragment.ticketuser.TicketUserListFragment;
import de.rendavia.mticket.fragment.trip.TripFragment;
import de.rendavia.mticket.fragment.web.EosWebViewClient;
import de.rendavia.mticket.fragment.web.tconnect.TConnectBrowserFragment;
import de.rendavia.mticket.helper.BackendChangeUseCaseImpl;
import de.rendavia.mticket.model.manifest.HtaccessRepository;
import de.rendavia.mticket.model.manifest.HtaccessRepositoryWrapper;
import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.peer.storage.StorageRepositoryWrapper;
import de.rendavia.mticket.peer.ticket.TicketMetaRepository;
import de.rendavia.mticket.peer.ticket.TicketMetaRepositoryWrapperImpl;
import de.rendavia.mticket.peer.ticket.TicketRepositoryWrapperImpl;
import de.rendavia.mticket.request.buy.BuyRequest;
import de.rendavia.mticket.request.customer.CustomerCurrentRequestWrapper;
import de.rendavia.mticket.request.tconnect.TConnectClientAuthRequestWrapper;
import de.rendavia.mticket.services.log.LogWorker;
import de.rendavia.mticket.services.resources.ResourceRepositoryWrapper;
import de.rendavia.mticket.services.resources.ResourceWorker;
import de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker;
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker;
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker;
import de.rendavia.mticket.services.widget.ProductsWidgetUpdateWorker;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;
import de.rendavia.mticket.ticket.TickeosTicketActivity;
import de.rendavia.mticket.view.viewtypes.ViewTypeDateFixed;
import de.rendavia.mticket.view.viewtypes.ViewTypeTicketUser;
import de.rendavia.mticket.view.viewtypes.choice.ViewTypeChoiceSubProduct;
import app.core.ShowTicketUseCase;
import kotlinx.coroutines.CoroutineScope;
import app.core.TicketViewVisitor;
import app.core.ServiceClientHolder;
import app.core.SubscriptionUiComponent;
import app.core.LazySortedHandlers;

/**
 * The shop's dependency graph (implemented by the generated DaggerMainComponent): the objects the
 * shop's classes get from it and the members it injects.
 */
public interface MainComponent {
    BackendChangeUseCaseImpl getBackendChangeUseCase();

    CartContextStorage getCartContextStorage();

    CustomerCurrentRequestWrapper getCustomerCurrentRequestWrapper();

    StorageRepositoryWrapper getCustomerStorage();

    SharedPreferences getEncryptedSharedPreferences();

    LazySortedHandlers getExceptionHandlingUiComponent();

    HtaccessRepository getHtaccessRepository();

    ServiceClientHolder getNetworkComponent();

    NetworkTimeUtils getNetworkTimeUtils();

    ProductRepository getProductRepository();

    QuickCheckoutPaymentRepository getQuickCheckoutPaymentRepository();

    MobileShopSession getSession();

    SharedPrefsWrapper getSharedPrefsWrapper();

    ShowTicketUseCase getShowTicketUseCase();

    SubscriptionUiComponent getSubscriptionUiComponent();

    TConnectClientAuthRequestWrapper getTConnectClientAuthRequestWrapper();

    TConnectRepository getTConnectRepository();

    TicketMetaRepository getTicketMetaRepository();

    TicketViewVisitor getTicketRenderingComponent();

    TicketSecurityProvider getTicketSecurityProvider();

    void inject(DebugOptionsFragment debugOptionsFragment);

    void inject(MobileShopActivity mobileShopActivity);

    void inject(EosWebViewClient eosWebViewClient);

    void inject(TicketDownloadWorker ticketDownloadWorker);

    void inject(LoginFragment loginFragment);

    void inject(ProductFragment productFragment);

    void inject(CreditListFragment creditListFragment);

    void inject(DashboardFragment dashboardFragment);

    void inject(FavoriteListFragment favoriteListFragment);

    void inject(InvocationListFragment invocationListFragment);

    void inject(LocationFragment locationFragment);

    void inject(TicketListFragment ticketListFragment);

    void inject(TripFragment tripFragment);

    void inject(ProductListFragment productListFragment);

    void inject(TicketListPagerFragment ticketListPagerFragment);

    void inject(SeasonTicketManagementFragment seasonTicketManagementFragment);

    void inject(ManifestSyncWorker manifestSyncWorker);

    void inject(BackendListFragment backendListFragment);

    void inject(BaseCartFragment baseCartFragment);

    void inject(BaseMessageFragment baseMessageFragment);

    void inject(SummaryFragment summaryFragment);

    void inject(InvocationRepositoryWrapper invocationRepositoryWrapper);

    void inject(TicketSyncWorker ticketSyncWorker);

    void inject(ProductPresetRepositoryWrapper productPresetRepositoryWrapper);

    void inject(BuyRequest buyRequest);

    void inject(ReceiptFragment receiptFragment);

    void inject(ResourceWorker resourceWorker);

    void inject(ResourceRepositoryWrapper resourceRepositoryWrapper);

    void inject(InfoOptionFragment infoOptionFragment);

    void inject(TConnectBrowserFragment tConnectBrowserFragment);

    void inject(ViewTypeDateFixed viewTypeDateFixed);

    void inject(LogWorker logWorker);

    void inject(LogMessageRepositoryWrapper logMessageRepositoryWrapper);

    void inject(HtaccessRepositoryWrapper htaccessRepositoryWrapper);

    void inject(TicketUserListFragment ticketUserListFragment);

    void inject(TicketUserEditFragment ticketUserEditFragment);

    void inject(ViewTypeTicketUser viewTypeTicketUser);

    void inject(SQLiteToRoomMigrationHelper migrationHelper);

    void inject(FavoriteRepositoryWrapperImpl favoriteRepositoryWrapperImpl);

    void inject(ExternalProductFragment externalProductFragment);

    void inject(ProductsWidgetUpdateWorker productsWidgetUpdateWorker);

    void inject(TopSellerRepositoryWrapperImpl topSellerRepositoryWrapperImpl);

    void inject(ProductRepositoryWrapperImpl productRepositoryWrapperImpl);

    void inject(TickeosLibraryProductMatcherWrapperImpl tickeosLibraryProductMatcherWrapperImpl);

    void inject(TickeosLibraryProductPresetMatcherWrapperImpl
                                   tickeosLibraryProductPresetMatcherWrapperImpl);

    void inject(ProductVoucherFragment productVoucherFragment);

    void inject(TicketMetaRepositoryWrapperImpl ticketMetaRepositoryWrapperImpl);

    void inject(TicketRepositoryWrapperImpl ticketRepositoryWrapperImpl);

    void inject(ViewTypeChoiceSubProduct viewTypeChoiceSubProduct);

    void inject(TickeosTicketActivity tickeosTicketActivity);

    void inject(PaymentListFragment paymentListFragment);

    void inject(PaymentParameterFragment paymentParameterFragment);

    void inject(SharedPrefsCryptoMigration sharedPrefsCryptoMigration);

    void inject(TConnectClientListFragment tConnectClientListFragment);

    void inject(ResubmitMailAction resubmitMailAction);

    void inject(AccountDeletionFragment accountDeletionFragment);

    void inject(CustomerDataFragment customerDataFragment);

    void inject(SeasonTicketListFragment seasonTicketListFragment);

    /** Builds the graph for the application context, with the scope its background work runs in. */
    interface Factory {
        MainComponent create(Context appContext, CoroutineScope scope);
    }
}
