/*
 * Builds the app's main dependency graph and uses it to fill the members of fragments, workers,
 * views and repository wrappers. Factory.create checks the Context and CoroutineScope and
 * constructs MainComponentImpl. Its constructor runs initialize and then initialize2, which assign
 * Provider fields in dependency order: DAO providers read the Room database provider, network
 * handlers read networkComponentProvider, and view-model providers are gathered into class-keyed
 * maps for the view-model factories. Objects not held in fields are made on each request by small
 * private methods that call new, so each worker, wrapper or getter receives its own repositories
 * and DAOs. A placeholder session provider lets the session and the objects it depends on refer to
 * one another.
 */
package de.rendavia.mticket.di.product;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.BaseCartFragment_MembersInjector;
import de.rendavia.mticket.BaseCartViewModel;
import de.rendavia.mticket.BaseCartViewModel_Factory;
import de.rendavia.mticket.BaseMessageFragment;
import de.rendavia.mticket.BaseMessageFragment_MembersInjector;
import de.rendavia.mticket.TickeosLibraryProductMatcher;
import de.rendavia.mticket.TickeosLibraryProductMatcherWrapperImpl;
import de.rendavia.mticket.TickeosLibraryProductMatcherWrapperImpl_MembersInjector;
import de.rendavia.mticket.TickeosLibraryProductMatcher_Factory;
import de.rendavia.mticket.TickeosLibraryProductPresetMatcher;
import de.rendavia.mticket.TickeosLibraryProductPresetMatcherWrapperImpl;
import de.rendavia.mticket.TickeosLibraryProductPresetMatcherWrapperImpl_MembersInjector;
import de.rendavia.mticket.TickeosLibraryProductPresetMatcher_Factory;
import de.rendavia.mticket.buyticket.category.CategoryRepositoryImpl;
import de.rendavia.mticket.buyticket.category.CategoryRepositoryImpl_Factory;
import de.rendavia.mticket.buyticket.credit.CreditInfoDao;
import de.rendavia.mticket.buyticket.credit.CreditRepositoryImpl;
import de.rendavia.mticket.buyticket.credit.CreditRepositoryImpl_Factory;
import de.rendavia.mticket.buyticket.dashboard.DashboardViewModel;
import de.rendavia.mticket.buyticket.dashboard.DashboardViewModelModule_Companion_WorkManagerFactory;
import de.rendavia.mticket.buyticket.dashboard.DashboardViewModel_Factory;
import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepositoryImpl;
import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepositoryImpl_Factory;
import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepositoryWrapperImpl;
import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepositoryWrapperImpl_MembersInjector;
import de.rendavia.mticket.buyticket.favorite.FavoriteDao;
import de.rendavia.mticket.buyticket.favorite.FavoriteListFragment;
import de.rendavia.mticket.buyticket.favorite.FavoriteListFragment_MembersInjector;
import de.rendavia.mticket.buyticket.favorite.FavoriteListViewModel;
import de.rendavia.mticket.buyticket.favorite.FavoriteListViewModel_Factory;
import de.rendavia.mticket.buyticket.favorite.FavoriteRepositoryImpl;
import de.rendavia.mticket.buyticket.favorite.FavoriteRepositoryImpl_Factory;
import de.rendavia.mticket.buyticket.favorite.FavoriteRepositoryWrapperImpl;
import de.rendavia.mticket.buyticket.favorite.FavoriteRepositoryWrapperImpl_Factory;
import de.rendavia.mticket.buyticket.favorite.FavoriteRepositoryWrapperImpl_MembersInjector;
import de.rendavia.mticket.buyticket.login.LoginViewModel;
import de.rendavia.mticket.buyticket.login.LoginViewModel_Factory;
import de.rendavia.mticket.buyticket.payment.PaymentListFragment;
import de.rendavia.mticket.buyticket.payment.PaymentListFragment_MembersInjector;
import de.rendavia.mticket.buyticket.payment.PaymentMethodHandler;
import de.rendavia.mticket.buyticket.payment.PaymentMethodHandler_Factory;
import de.rendavia.mticket.buyticket.payment.PaymentParameterFragment;
import de.rendavia.mticket.buyticket.payment.PaymentParameterFragment_MembersInjector;
import de.rendavia.mticket.buyticket.payment.PaymentViewModel;
import de.rendavia.mticket.buyticket.payment.PaymentViewModel_Factory;
import de.rendavia.mticket.buyticket.payment.QuickCheckoutPaymentMethodManager;
import de.rendavia.mticket.buyticket.payment.QuickCheckoutPaymentMethodManager_Factory;
import de.rendavia.mticket.buyticket.payment.QuickCheckoutPaymentRepository;
import de.rendavia.mticket.buyticket.payment.QuickCheckoutPaymentRepositoryImpl;
import de.rendavia.mticket.buyticket.payment.QuickCheckoutPaymentRepositoryImpl_Factory;
import de.rendavia.mticket.buyticket.product.BuyRequestUseCase;
import de.rendavia.mticket.buyticket.product.BuyRequestUseCase_Factory;
import de.rendavia.mticket.buyticket.product.ExternalProductFragment;
import de.rendavia.mticket.buyticket.product.ExternalProductFragment_MembersInjector;
import de.rendavia.mticket.buyticket.product.ExternalProductViewModel;
import de.rendavia.mticket.buyticket.product.ExternalProductViewModel_Factory;
import de.rendavia.mticket.buyticket.product.FavoriteManager;
import de.rendavia.mticket.buyticket.product.FavoriteManager_Factory;
import de.rendavia.mticket.buyticket.product.FavoriteManager_Factory_Impl;
import de.rendavia.mticket.buyticket.product.ProceedButtonChangeUseCaseImpl;
import de.rendavia.mticket.buyticket.product.ProceedButtonChangeUseCaseImpl_Factory;
import de.rendavia.mticket.buyticket.product.ProductFragment;
import de.rendavia.mticket.buyticket.product.ProductFragment_MembersInjector;
import de.rendavia.mticket.buyticket.product.ProductPresetRepositoryImpl;
import de.rendavia.mticket.buyticket.product.ProductPresetRepositoryImpl_Factory;
import de.rendavia.mticket.buyticket.product.ProductPresetRepositoryWrapper;
import de.rendavia.mticket.buyticket.product.ProductPresetRepositoryWrapper_MembersInjector;
import de.rendavia.mticket.buyticket.product.ProductRepository;
import de.rendavia.mticket.buyticket.product.ProductRepositoryImpl;
import de.rendavia.mticket.buyticket.product.ProductRepositoryImpl_Factory;
import de.rendavia.mticket.buyticket.product.ProductRepositoryWrapperImpl;
import de.rendavia.mticket.buyticket.product.ProductRepositoryWrapperImpl_MembersInjector;
import de.rendavia.mticket.buyticket.product.ProductViewModel;
import de.rendavia.mticket.buyticket.product.ProductViewModel_Factory;
import de.rendavia.mticket.buyticket.product.ProductViewModel_Factory_Impl;
import de.rendavia.mticket.buyticket.product.QuickCheckoutButtonChangeUseCaseImpl;
import de.rendavia.mticket.buyticket.product.QuickCheckoutButtonChangeUseCaseImpl_Factory;
import de.rendavia.mticket.buyticket.productlist.FillCategoryTreeWithProductsUseCaseImpl;
import de.rendavia.mticket.buyticket.productlist.FillCategoryTreeWithProductsUseCaseImpl_Factory;
import de.rendavia.mticket.buyticket.productlist.ProductListFragment;
import de.rendavia.mticket.buyticket.productlist.ProductListFragment_MembersInjector;
import de.rendavia.mticket.buyticket.productlist.ProductListViewModel;
import de.rendavia.mticket.buyticket.productlist.ProductListViewModel_Factory;
import de.rendavia.mticket.buyticket.productlist.ProductListViewModel_Factory_Impl;
import de.rendavia.mticket.buyticket.productvoucher.ProductVoucherFragment;
import de.rendavia.mticket.buyticket.productvoucher.ProductVoucherFragment_MembersInjector;
import de.rendavia.mticket.buyticket.productvoucher.ProductVoucherViewModel;
import de.rendavia.mticket.buyticket.productvoucher.ProductVoucherViewModel_Factory;
import de.rendavia.mticket.buyticket.semester.SemesterDao;
import de.rendavia.mticket.buyticket.semester.SemesterRepositoryImpl;
import de.rendavia.mticket.buyticket.summary.SummaryFragment;
import de.rendavia.mticket.buyticket.summary.SummaryFragment_MembersInjector;
import de.rendavia.mticket.buyticket.summary.SummaryViewModel;
import de.rendavia.mticket.buyticket.summary.SummaryViewModel_Factory;
import de.rendavia.mticket.common.DefaultJsonModule_Companion_NetworkComponentFactory;
import de.rendavia.mticket.common.LogMessageRepositoryImpl;
import de.rendavia.mticket.common.LogMessageRepositoryWrapper;
import de.rendavia.mticket.common.LogMessageRepositoryWrapper_MembersInjector;
import de.rendavia.mticket.common.NetworkTimeModule_Companion_TimeProviderFactory;
import de.rendavia.mticket.common.NetworkTimeUtils;
import de.rendavia.mticket.common.NetworkTimeUtilsImpl;
import de.rendavia.mticket.common.NetworkTimeUtilsImpl_Factory;
import de.rendavia.mticket.crypto.SharedPrefsCryptoMigration;
import de.rendavia.mticket.crypto.SharedPrefsCryptoMigration_MembersInjector;
import de.rendavia.mticket.dao.LocationDao;
import de.rendavia.mticket.database.DatabaseModule;
import de.rendavia.mticket.database.DatabaseModule_CreditInfoDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_FavoriteDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_HolidayDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_HtaccesDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_InvocationDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_LocationDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_LogMessageDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_MessageDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_MetaDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_ProductDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_ProductPresetDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_ProvideRoomDatabaseFactory;
import de.rendavia.mticket.database.DatabaseModule_ResourceDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_SemesterDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_StorageDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_TconnectDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_TicketDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_TicketUserDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_TopSellerDaoFactory;
import de.rendavia.mticket.database.DatabaseModule_TripDaoFactory;
import de.rendavia.mticket.database.MobileShopRoomDatabase;
import de.rendavia.mticket.database.migration.LegacyMigrations;
import de.rendavia.mticket.database.migration.SQLiteToRoomMigrationHelper;
import de.rendavia.mticket.database.migration.SQLiteToRoomMigrationHelper_MembersInjector;
import de.rendavia.mticket.debug.DebugOptionsFragment;
import de.rendavia.mticket.di.core.ExceptionUiHandlersModule_Companion_ProvideInformativeExceptionHandlerFactory;
import de.rendavia.mticket.di.product.app.MobileShopActivity;
import de.rendavia.mticket.dialog.ResubmitMailAction;
import de.rendavia.mticket.dialog.ResubmitMailAction_MembersInjector;
import de.rendavia.mticket.fragment.backend.BackendListFragment;
import de.rendavia.mticket.fragment.backend.BackendListFragment_MembersInjector;
import de.rendavia.mticket.fragment.backend.BackendListViewModelModule;
import de.rendavia.mticket.fragment.backend.BackendListViewModelModule_BackendListViewModelFactory_Impl;
import de.rendavia.mticket.fragment.backend.BackendListViewModel_Factory;
import de.rendavia.mticket.fragment.context.CartContextStorage;
import de.rendavia.mticket.fragment.context.CartContextStorage_Factory;
import de.rendavia.mticket.fragment.credit.CreditListFragment;
import de.rendavia.mticket.fragment.credit.CreditListFragment_MembersInjector;
import de.rendavia.mticket.fragment.credit.CreditListViewModel;
import de.rendavia.mticket.fragment.credit.CreditListViewModel_Factory;
import de.rendavia.mticket.fragment.customerdata.CustomerDataFragment;
import de.rendavia.mticket.fragment.customerdata.CustomerDataFragment_MembersInjector;
import de.rendavia.mticket.fragment.customerdata.CustomerDataViewModel;
import de.rendavia.mticket.fragment.customerdata.CustomerDataViewModel_Factory;
import de.rendavia.mticket.fragment.dashboard.DashboardFragment;
import de.rendavia.mticket.fragment.dashboard.DashboardFragment_MembersInjector;
import de.rendavia.mticket.fragment.debug.invocation.InvocationListFragment;
import de.rendavia.mticket.fragment.debug.invocation.InvocationListFragment_MembersInjector;
import de.rendavia.mticket.fragment.debug.invocation.InvocationListViewModel;
import de.rendavia.mticket.fragment.debug.invocation.InvocationListViewModel_Factory;
import de.rendavia.mticket.fragment.debug.invocation.InvocationRepositoryImpl;
import de.rendavia.mticket.fragment.debug.invocation.InvocationRepositoryImpl_Factory;
import de.rendavia.mticket.fragment.debug.invocation.InvocationRepositoryWrapper;
import de.rendavia.mticket.fragment.debug.invocation.InvocationRepositoryWrapper_MembersInjector;
import de.rendavia.mticket.fragment.deleteaccount.AccountDeletionFragment;
import de.rendavia.mticket.fragment.deleteaccount.AccountDeletionFragment_MembersInjector;
import de.rendavia.mticket.fragment.deleteaccount.AccountDeletionViewModel;
import de.rendavia.mticket.fragment.deleteaccount.AccountDeletionViewModel_Factory;
import de.rendavia.mticket.fragment.location.LocationFragment;
import de.rendavia.mticket.fragment.location.LocationFragment_MembersInjector;
import de.rendavia.mticket.fragment.location.LocationRepositoryImpl;
import de.rendavia.mticket.fragment.location.LocationRepositoryImpl_Factory;
import de.rendavia.mticket.fragment.location.LocationViewModel;
import de.rendavia.mticket.fragment.location.LocationViewModel_Factory;
import de.rendavia.mticket.fragment.login.LoginFragment;
import de.rendavia.mticket.fragment.login.LoginFragment_MembersInjector;
import de.rendavia.mticket.fragment.login.connect.TConnectRepository;
import de.rendavia.mticket.fragment.login.connect.TConnectRepositoryImpl;
import de.rendavia.mticket.fragment.login.connect.TConnectRepositoryImpl_Factory;
import de.rendavia.mticket.fragment.receipt.ReceiptFragment;
import de.rendavia.mticket.fragment.receipt.ReceiptFragment_MembersInjector;
import de.rendavia.mticket.fragment.receipt.ReceiptViewModel;
import de.rendavia.mticket.fragment.receipt.ReceiptViewModel_Factory;
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketListFragment;
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketListFragment_MembersInjector;
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketListViewModel;
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketListViewModel_Factory;
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketManagementFragment;
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketManagementFragment_MembersInjector;
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketManagementViewModel;
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketManagementViewModel_Factory;
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketRepositoryImpl;
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketRepositoryImpl_Factory;
import de.rendavia.mticket.fragment.tconnect.TConnectClientListFragment;
import de.rendavia.mticket.fragment.tconnect.TConnectClientListFragment_MembersInjector;
import de.rendavia.mticket.fragment.tconnect.TConnectClientListViewModel;
import de.rendavia.mticket.fragment.tconnect.TConnectClientListViewModel_Factory;
import de.rendavia.mticket.fragment.ticketlist.TicketListFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListFragment_MembersInjector;
import de.rendavia.mticket.fragment.ticketlist.TicketListPagerFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListPagerFragment_MembersInjector;
import de.rendavia.mticket.fragment.ticketlist.TicketListViewModel_Factory;
import de.rendavia.mticket.fragment.ticketlist.TicketViewModelModule;
import de.rendavia.mticket.fragment.ticketlist.TicketViewModelModule_TicketListViewModelFactory_Impl;
import de.rendavia.mticket.fragment.ticketuser.TicketUserEditFragment;
import de.rendavia.mticket.fragment.ticketuser.TicketUserEditFragment_MembersInjector;
import de.rendavia.mticket.fragment.ticketuser.TicketUserEditViewModel;
import de.rendavia.mticket.fragment.ticketuser.TicketUserEditViewModel_Factory;
import de.rendavia.mticket.fragment.ticketuser.TicketUserListFragment;
import de.rendavia.mticket.fragment.ticketuser.TicketUserListFragment_MembersInjector;
import de.rendavia.mticket.fragment.ticketuser.TicketUserListViewModel;
import de.rendavia.mticket.fragment.ticketuser.TicketUserListViewModel_Factory;
import de.rendavia.mticket.fragment.ticketuser.TicketUserModule_Companion_FileDirFactory;
import de.rendavia.mticket.fragment.trip.ConnectTripWithTicketMetaUseCaseImpl;
import de.rendavia.mticket.fragment.trip.ConnectTripWithTicketMetaUseCaseImpl_Factory;
import de.rendavia.mticket.fragment.trip.TripFragment;
import de.rendavia.mticket.fragment.trip.TripFragmentViewModel_Factory;
import de.rendavia.mticket.fragment.trip.TripFragment_MembersInjector;
import de.rendavia.mticket.fragment.trip.TripViewModelModule;
import de.rendavia.mticket.fragment.trip.TripViewModelModule_TripFragmentViewModelFactory_Impl;
import de.rendavia.mticket.fragment.web.EosWebViewClient;
import de.rendavia.mticket.fragment.web.tconnect.TConnectBrowserFragment;
import de.rendavia.mticket.fragment.web.tconnect.TConnectBrowserFragment_MembersInjector;
import de.rendavia.mticket.fragment.web.tconnect.TConnectBrowserViewModel;
import de.rendavia.mticket.fragment.web.tconnect.TConnectBrowserViewModel_Factory;
import de.rendavia.mticket.helper.BackendChangeUseCaseImpl;
import de.rendavia.mticket.helper.CoilDrawableWrapper;
import de.rendavia.mticket.helper.CoilDrawableWrapper_Factory;
import de.rendavia.mticket.messages.MessageDao;
import de.rendavia.mticket.messages.MessageRepositoryImpl;
import de.rendavia.mticket.messages.MessageRepositoryImpl_Factory;
import de.rendavia.mticket.messages.MessageViewModel;
import de.rendavia.mticket.messages.MessageViewModel_Factory;
import de.rendavia.mticket.model.manifest.HtaccessHeaderUseCaseImpl;
import de.rendavia.mticket.model.manifest.HtaccessRepository;
import de.rendavia.mticket.model.manifest.HtaccessRepositoryImpl;
import de.rendavia.mticket.model.manifest.HtaccessRepositoryImpl_Factory;
import de.rendavia.mticket.model.manifest.HtaccessRepositoryWrapper;
import de.rendavia.mticket.model.manifest.HtaccessRepositoryWrapper_MembersInjector;
import de.rendavia.mticket.model.product.BaseProductDao;
import de.rendavia.mticket.model.product.ProductDescriptionAssembler;
import de.rendavia.mticket.model.product.ProductDescriptionAssembler_Factory;
import de.rendavia.mticket.model.ticket.security.TicketSecurityModule;
import de.rendavia.mticket.model.ticket.security.TicketSecurityModule_Companion_SecurityProviderFactory;
import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider;
import de.rendavia.mticket.model.ticketuser.TicketUserDao;
import de.rendavia.mticket.model.ticketuser.TicketUserRepositoryImpl;
import de.rendavia.mticket.model.ticketuser.TicketUserRepositoryImpl_Factory;
import de.rendavia.mticket.network.AuthProviderImpl;
import de.rendavia.mticket.network.AuthProviderImpl_Factory;
import de.rendavia.mticket.network.NetworkModule_Companion_ForgotPasswordHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_GetAccountDeletionRequestHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_GetCartPriceRequestHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_GetCustomerCurrentHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_GetCustomerDataRequestHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_GetEmailRequestHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_GetProductRequestHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_GetReceiptRequestHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_GetSubscriptionRequestHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_GetTConnectRequestHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_LogHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_LoginHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_MessageHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_NetworkComponentFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_PaymentRequestHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_ProductPresetHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_ResourceHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_StorageHandlerFactory;
import de.rendavia.mticket.network.NetworkModule_Companion_SynHandlerFactory;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.options.InfoOptionFragment_MembersInjector;
import de.rendavia.mticket.options.InfoOptionViewModel;
import de.rendavia.mticket.options.InfoOptionViewModel_Factory;
import de.rendavia.mticket.peer.LogMessageDao;
import de.rendavia.mticket.peer.invocation.InvocationDao;
import de.rendavia.mticket.peer.manifest.HolidayDao;
import de.rendavia.mticket.peer.manifest.HolidayRepositoryImpl;
import de.rendavia.mticket.peer.manifest.HtaccessDao;
import de.rendavia.mticket.peer.product.ProductPresetDao;
import de.rendavia.mticket.peer.product.StorableProductRepositoryImpl;
import de.rendavia.mticket.peer.product.StorableProductRepositoryImpl_Factory;
import de.rendavia.mticket.peer.product.TopSellerDao;
import de.rendavia.mticket.peer.resource.ResourceDao;
import de.rendavia.mticket.peer.storage.StorageDao;
import de.rendavia.mticket.peer.storage.StorageRepositoryImpl;
import de.rendavia.mticket.peer.storage.StorageRepositoryImpl_Factory;
import de.rendavia.mticket.peer.storage.StorageRepositoryWrapper;
import de.rendavia.mticket.peer.storage.StorageRepositoryWrapperImpl;
import de.rendavia.mticket.peer.tconnect.TConnectServerDao;
import de.rendavia.mticket.peer.ticket.TicketDao;
import de.rendavia.mticket.peer.ticket.TicketMetaDao;
import de.rendavia.mticket.peer.ticket.TicketMetaRepository;
import de.rendavia.mticket.peer.ticket.TicketMetaRepositoryImpl;
import de.rendavia.mticket.peer.ticket.TicketMetaRepositoryImpl_Factory;
import de.rendavia.mticket.peer.ticket.TicketMetaRepositoryWrapperImpl;
import de.rendavia.mticket.peer.ticket.TicketMetaRepositoryWrapperImpl_MembersInjector;
import de.rendavia.mticket.peer.ticket.TicketRepositoryImpl;
import de.rendavia.mticket.peer.ticket.TicketRepositoryImpl_Factory;
import de.rendavia.mticket.peer.ticket.TicketRepositoryWrapperImpl;
import de.rendavia.mticket.peer.ticket.TicketRepositoryWrapperImpl_MembersInjector;
import de.rendavia.mticket.peer.trip.TripDao;
import de.rendavia.mticket.peer.trip.TripRepositoryImpl;
import de.rendavia.mticket.peer.trip.TripRepositoryImpl_Factory;
import de.rendavia.mticket.request.HttpRequestFactory;
import de.rendavia.mticket.request.buy.BuyRequest;
import de.rendavia.mticket.request.buy.BuyRequest_MembersInjector;
import de.rendavia.mticket.request.customer.CustomerCurrentRequestWrapper;
import de.rendavia.mticket.request.tconnect.TConnectClientAuthRequestWrapper;
import de.rendavia.mticket.services.log.LogWorker;
import de.rendavia.mticket.services.log.LogWorker_MembersInjector;
import de.rendavia.mticket.services.resources.ResourceDownloadUseCase;
import de.rendavia.mticket.services.resources.ResourceRepositoryImpl;
import de.rendavia.mticket.services.resources.ResourceRepositoryImpl_Factory;
import de.rendavia.mticket.services.resources.ResourceRepositoryWrapper;
import de.rendavia.mticket.services.resources.ResourceRepositoryWrapper_Factory;
import de.rendavia.mticket.services.resources.ResourceRepositoryWrapper_MembersInjector;
import de.rendavia.mticket.services.resources.ResourceWorker;
import de.rendavia.mticket.services.resources.ResourceWorker_MembersInjector;
import de.rendavia.mticket.services.sync.manifest.ManifestSyncScheduler;
import de.rendavia.mticket.services.sync.manifest.ManifestSyncScheduler_Factory;
import de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker;
import de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker_MembersInjector;
import de.rendavia.mticket.services.sync.tickets.TicketDownloadStateReceiverImpl;
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker;
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker_MembersInjector;
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker;
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker_MembersInjector;
import de.rendavia.mticket.services.widget.ProductsWidgetUpdateWorker;
import de.rendavia.mticket.services.widget.ProductsWidgetUpdateWorker_MembersInjector;
import de.rendavia.mticket.session.LogoutHelper;
import de.rendavia.mticket.session.LogoutHelper_Factory;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.session.MobileShopSession_Factory;
import de.rendavia.mticket.sharedprefs.SharedPrefsModule;
import de.rendavia.mticket.sharedprefs.SharedPrefsModule_ProvideSharedPreferencesFactory;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper_Factory;
import de.rendavia.mticket.subscription.MobileShopSubscriptionUseCases;
import de.rendavia.mticket.subscription.MobileShopSubscriptionUseCases_Factory;
import de.rendavia.mticket.subscription.MobilitySubscriptionModule_Companion_CreateSubscriptionUiComponentFactory;
import de.rendavia.mticket.subscription.PaymentMethodAppearanceMapper;
import de.rendavia.mticket.subscription.PaymentMethodAppearanceMapper_Factory;
import de.rendavia.mticket.ticket.MobileShopTicketUseCases;
import de.rendavia.mticket.ticket.MobilityTicketModule_Companion_CreateTicketRenderingComponentFactory;
import de.rendavia.mticket.ticket.MobilityTicketModule_Companion_MobilePlusSecurityProviderFactory;
import de.rendavia.mticket.ticket.MobilityTicketModule_Companion_ShowTicketUseCaseFactory;
import de.rendavia.mticket.ticket.MobilityTicketModule_Companion_ZoneIdFactory;
import de.rendavia.mticket.ticket.MultiplexGetTicketSecurityProviderUseCase;
import de.rendavia.mticket.ticket.TickeosTicketActivity;
import de.rendavia.mticket.ticket.TickeosTicketActivity_MembersInjector;
import de.rendavia.mticket.utils.CoDispatchersImpl;
import de.rendavia.mticket.utils.CoDispatchersImpl_Factory;
import de.rendavia.mticket.utils.TimeProviderImpl;
import de.rendavia.mticket.utils.TimeProviderImpl_Factory;
import de.rendavia.mticket.view.viewtypes.ViewTypeDateFixed;
import de.rendavia.mticket.view.viewtypes.ViewTypeDateFixed_MembersInjector;
import de.rendavia.mticket.view.viewtypes.ViewTypeTicketUser;
import de.rendavia.mticket.view.viewtypes.ViewTypeTicketUser_MembersInjector;
import de.rendavia.mticket.view.viewtypes.choice.ViewTypeChoiceSubProduct;
import de.rendavia.mticket.view.viewtypes.choice.ViewTypeChoiceSubProduct_MembersInjector;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory_Factory;
import de.rendavia.mticket.viewmodels.MobileShopViewModelSavedStateHandleFactory;
import de.rendavia.mticket.viewmodels.MobileShopViewModelSavedStateHandleFactory_Factory;
import de.rendavia.mticket.viewmodels.MobileShopViewModelSavedStateHandleFactory_Factory_Impl;
import de.rendavia.mticket.viewmodels.SavedStateViewModelFactory;

import app.core.ProductRequestHandler;
import app.core.SavedStateFactoryMap;
import app.core.ReceiptService;
import app.core.SyncRequestHandler;
import app.core.CustomerDataRepository;
import app.core.LoginRepository;
import app.core.PaymentService2;
import app.core.ShowTicketUseCase;
import kotlinx.coroutines.CoroutineScope;
import app.core.ListFactory;
import app.core.CustomerStorageApi;
import app.core.TicketSecurityProvider2;
import app.core.TicketViewVisitor;
import app.core.NopTicketSecurityHolder;
import app.core.MapBase;
import app.core.SubscriptionRepository;
import kotlinx.serialization.json.Json;
import app.core.CachedProvider;
import app.core.MessagesRequestHandler;
import app.core.InstanceProvider;
import app.core.DelegateProvider;
import app.core.EmailRequestHandler;
import app.core.ServiceClientHolder;
import app.core.SubscriptionUiComponent;
import dagger.internal.SetFactory;
import app.core.CheckedProvider;
import app.core.TConnectRequestHandler;
import app.core.LogRequestHandler;
import app.core.TicketSecurityKey;
import app.core.TicketSecurityFetcher;
import app.core.AccountDeletionRequestHandler;
import app.core.LazyMapProvider;
import javax.inject.Provider;
import app.core.CartPriceRequestHandler;
import app.core.ResourceApi;
import app.core.LazySortedHandlers;
import app.core.CustomerCurrentRequestHandler;
import app.core.ForgotPasswordHandler;
import app.core.ExceptionHandlersProvider;
import app.core.PresetFetcher;
import app.core.ExceptionUiHandler;
import app.core.TimeProvider2;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Holds no state of its own. The private constructor leaves the static factory() method as the
 * only way in, and that method hands out a Factory that builds independent component instances.
 */
public final class DaggerMainComponent {
    private DaggerMainComponent() {
    }

    /**
     * Returns a new stateless Factory on each call. Two Factory objects behave the same, because
     * all state lives in the MainComponentImpl that create builds.
     */
    public static MainComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Implements MainComponent.Factory with a private constructor, so callers can only obtain it
     * through DaggerMainComponent.factory(). create is its only method and the single path to a
     * MainComponentImpl.
     */
    public static final class Factory implements MainComponent.Factory {
        private Factory() {
        }

        @Override
        public MainComponent create(Context appContext, CoroutineScope scope) {
            // Both arguments are checked before anything is wired, so a null Context or scope
            // fails here with NullPointerException rather than later, when a provider first reads
            // it. Each create call makes fresh DatabaseModule and SharedPrefsModule objects, so
            // two components share none of the objects held in their fields.
            Objects.requireNonNull(appContext);
            Objects.requireNonNull(scope);
            return new MainComponentImpl(new DatabaseModule(), new SharedPrefsModule(), appContext, scope);
        }
    }

    /**
     * Holds the wired graph. Most fields are non-final Provider references because initialize and
     * initialize2 assign them; Java lets only the constructor itself assign final fields. After
     * construction no method reassigns them, so every getter and inject method reads the same
     * providers for the life of the component.
     */
    public static final class MainComponentImpl implements MainComponent {
        /**
         * Each Provider field is the recipe for one dependency, and most are built from other
         * fields. The order in which initialize and initialize2 assign them is therefore
         * significant: a field passed to a factory's create must already be set, or that factory
         * receives null.
         */
        private Provider<AccountDeletionViewModel> accountDeletionViewModelProvider;

        private Provider<Context> appContextProvider;

        private Provider<AuthProviderImpl> authProviderImplProvider;

        private Provider<BackendListViewModelModule.BackendListViewModelFactory> backendListViewModelFactoryProvider;

        /**
         * Seven fields keep a concrete factory type instead of Provider: this one and those for
         * FavoriteManager, the saved-state handle factory, ProductListViewModel, ProductViewModel,
         * TicketListViewModel and TripFragmentViewModel. Each is passed to its matching
         * _Impl.create call in initialize2, and the field that call fills is the one fragments
         * receive.
         */
        private BackendListViewModel_Factory backendListViewModelProvider;

        private Provider<BaseCartViewModel> baseCartViewModelProvider;

        private Provider<BuyRequestUseCase> buyRequestUseCaseProvider;

        private Provider<CartContextStorage> cartContextStorageProvider;

        private Provider<CategoryRepositoryImpl> categoryRepositoryImplProvider;

        private Provider<CoilDrawableWrapper> coilDrawableWrapperProvider;

        private Provider<ConnectTripWithTicketMetaUseCaseImpl> connectTripWithTicketMetaUseCaseImplProvider;

        private Provider<CreditInfoDao> creditInfoDaoProvider;

        private Provider<CreditListViewModel> creditListViewModelProvider;

        private Provider<CreditRepositoryImpl> creditRepositoryImplProvider;

        private Provider<CustomerDataViewModel> customerDataViewModelProvider;

        private Provider<DashboardViewModel> dashboardViewModelProvider;

        /**
         * Source for getExceptionHandlingUiComponent. It is built in initialize around the
         * exception handler set and goes through the same wrap check as the no-op ticket security
         * provider.
         */
        private Provider<LazySortedHandlers> exceptionHandlingUiComponentProvider;

        private Provider<ExternalProductViewModel> externalProductViewModelProvider;

        /**
         * The four factoryProvider fields are told apart only by their number: 1 is the
         * ProductListViewModel factory, 2 the ProductViewModel factory, 3 the saved-state handle
         * factory that BaseCartFragment members receive, and 4 the FavoriteManager factory for
         * ExternalProductFragment and ProductFragment.
         */
        private Provider<ProductListViewModel.Factory> factoryProvider;

        private Provider<ProductViewModel.Factory> factoryProvider2;

        private Provider<MobileShopViewModelSavedStateHandleFactory.Factory> factoryProvider3;

        private Provider<FavoriteManager.Factory> factoryProvider4;

        private Provider<FavoriteDao> favoriteDaoProvider;

        private Provider<FavoriteListViewModel> favoriteListViewModelProvider;

        private FavoriteManager_Factory favoriteManagerProvider;

        private Provider<FavoriteRepositoryImpl> favoriteRepositoryImplProvider;

        private Provider<FavoriteRepositoryWrapperImpl> favoriteRepositoryWrapperImplProvider;

        private Provider<File> fileDirProvider;

        private Provider<FillCategoryTreeWithProductsUseCaseImpl> fillCategoryTreeWithProductsUseCaseImplProvider;

        private Provider<ForgotPasswordHandler> forgotPasswordHandlerProvider;

        private Provider<AccountDeletionRequestHandler> getAccountDeletionRequestHandlerProvider;

        private Provider<CartPriceRequestHandler> getCartPriceRequestHandlerProvider;

        private Provider<CustomerDataRepository> getCustomerDataRequestHandlerProvider;

        private Provider<ProductRequestHandler> getProductRequestHandlerProvider;

        private Provider<ReceiptService> getReceiptRequestHandlerProvider;

        private Provider<SubscriptionRepository> getSubscriptionRequestHandlerProvider;

        private Provider<TConnectRequestHandler> getTConnectRequestHandlerProvider;

        private Provider<HtaccessDao> htaccesDaoProvider;

        private Provider<HtaccessRepositoryImpl> htaccessRepositoryImplProvider;

        private Provider<InfoOptionViewModel> infoOptionViewModelProvider;

        private Provider<InvocationDao> invocationDaoProvider;

        private Provider<InvocationListViewModel> invocationListViewModelProvider;

        private Provider<InvocationRepositoryImpl> invocationRepositoryImplProvider;

        private Provider<LocationDao> locationDaoProvider;

        private Provider<LocationRepositoryImpl> locationRepositoryImplProvider;

        private Provider<LocationViewModel> locationViewModelProvider;

        private Provider<LoginRepository> loginHandlerProvider;

        private Provider<LoginViewModel> loginViewModelProvider;

        private Provider<LogoutHelper> logoutHelperProvider;

        private Provider<ManifestSyncScheduler> manifestSyncSchedulerProvider;

        /**
         * Maps each of the 22 ordinary ViewModel classes to its provider. Both
         * MobileShopViewModelFactory and the saved-state handle factory are built from this map,
         * so a view model must be registered here before either factory can reach it.
         */
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

        /**
         * Holds the two saved-state view-model factories, for ProductListViewModel and
         * ProductViewModel, keyed by class. It is passed next to the plain map when the
         * saved-state handle factory is built in initialize2.
         */
        private Provider<Map<Class<? extends ViewModel>, SavedStateViewModelFactory<?>>> mapOfClassOfAndSavedStateViewModelFactoryOfProvider;

        private Provider<MessageDao> messageDaoProvider;

        private Provider<MessageRepositoryImpl> messageRepositoryImplProvider;

        private Provider<MessageViewModel> messageViewModelProvider;

        private Provider<TicketMetaDao> metaDaoProvider;

        private Provider<TicketSecurityFetcher> mobilePlusSecurityProvider;

        /**
         * Starts as a DelegateProvider placeholder and is completed part way through initialize.
         * Many providers capture this field before the real session provider exists, so they all
         * hold the placeholder object rather than the CachedProvider built later.
         */
        private Provider<MobileShopSession> mobileShopSessionProvider;

        private Provider<MobileShopSubscriptionUseCases> mobileShopSubscriptionUseCasesProvider;

        private Provider<MobileShopViewModelFactory> mobileShopViewModelFactoryProvider;

        private MobileShopViewModelSavedStateHandleFactory_Factory mobileShopViewModelSavedStateHandleFactoryProvider;

        /**
         * Despite the shared name stem, this field supplies the ServiceClientHolder from
         * NetworkModule, while networkComponentProvider2 supplies a Json instance. Every network
         * request handler in the class is derived from this field.
         */
        private Provider<ServiceClientHolder> networkComponentProvider;

        private Provider<Json> networkComponentProvider2;

        private Provider<NetworkTimeUtilsImpl> networkTimeUtilsImplProvider;

        /**
         * Its declared type is Provider<TicketSecurityProvider2>, yet the multiplex ticket
         * security map stores it under TicketSecurityKey.Nop next to the MobilePlus fetcher
         * provider. That map is built as a raw LinkedHashMap, so the differing element types are
         * never checked at compile time.
         */
        private Provider<TicketSecurityProvider2> nopTicketSecurityProvider;

        private Provider<PaymentMethodAppearanceMapper> paymentMethodAppearanceMapperProvider;

        private Provider<PaymentMethodHandler> paymentMethodHandlerProvider;

        private Provider<PaymentService2> paymentRequestHandlerProvider;

        private Provider<PaymentViewModel> paymentViewModelProvider;

        private Provider<ProceedButtonChangeUseCaseImpl> proceedButtonChangeUseCaseImplProvider;

        private Provider<BaseProductDao> productDaoProvider;

        private Provider<ProductDescriptionAssembler> productDescriptionAssemblerProvider;

        private ProductListViewModel_Factory productListViewModelProvider;

        private Provider<ProductPresetDao> productPresetDaoProvider;

        private Provider<ProductPresetRepositoryImpl> productPresetRepositoryImplProvider;

        private Provider<ProductRepositoryImpl> productRepositoryImplProvider;

        private ProductViewModel_Factory productViewModelProvider;

        private Provider<ProductVoucherViewModel> productVoucherViewModelProvider;

        private Provider<ExceptionUiHandler> provideInformativeExceptionHandlerProvider;

        /**
         * Every DAO provider field and every private DAO method reads the database through this
         * field. That keeps all DAOs on the one database source held by this component.
         */
        private Provider<MobileShopRoomDatabase> provideRoomDatabaseProvider;

        private Provider<SharedPreferences> provideSharedPreferencesProvider;

        private Provider<QuickCheckoutButtonChangeUseCaseImpl> quickCheckoutButtonChangeUseCaseImplProvider;

        private Provider<QuickCheckoutPaymentMethodManager> quickCheckoutPaymentMethodManagerProvider;

        private Provider<QuickCheckoutPaymentRepositoryImpl> quickCheckoutPaymentRepositoryImplProvider;

        private Provider<ReceiptViewModel> receiptViewModelProvider;

        private Provider<ResourceDao> resourceDaoProvider;

        private Provider<ResourceRepositoryImpl> resourceRepositoryImplProvider;

        private Provider<ResourceRepositoryWrapper> resourceRepositoryWrapperProvider;

        /**
         * Wraps the CoroutineScope passed to create. Only the subscription use cases receive the
         * scope through this provider; ResubmitMailAction, StorageRepositoryWrapperImpl and
         * TConnectClientAuthRequestWrapper are given the plain scope field.
         */
        private Provider<CoroutineScope> scopeProvider;

        private Provider<SeasonTicketListViewModel> seasonTicketListViewModelProvider;

        private Provider<SeasonTicketManagementViewModel> seasonTicketManagementViewModelProvider;

        private Provider<SeasonTicketRepositoryImpl> seasonTicketRepositoryImplProvider;

        private Provider<TicketSecurityProvider> securityProvider;

        private Provider<Set<ExceptionUiHandler>> setOfExceptionUiHandlerProvider;

        private Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider;

        private Provider<StorableProductRepositoryImpl> storableProductRepositoryImplProvider;

        private Provider<StorageDao> storageDaoProvider;

        private Provider<CustomerStorageApi> storageHandlerProvider;

        private Provider<StorageRepositoryImpl> storageRepositoryImplProvider;

        private Provider<SummaryViewModel> summaryViewModelProvider;

        private Provider<TConnectBrowserViewModel> tConnectBrowserViewModelProvider;

        private Provider<TConnectClientListViewModel> tConnectClientListViewModelProvider;

        private Provider<TConnectRepositoryImpl> tConnectRepositoryImplProvider;

        private Provider<TConnectServerDao> tconnectDaoProvider;

        private Provider<TickeosLibraryProductMatcher> tickeosLibraryProductMatcherProvider;

        private Provider<TickeosLibraryProductPresetMatcher> tickeosLibraryProductPresetMatcherProvider;

        private Provider<TicketDao> ticketDaoProvider;

        private Provider<TicketViewModelModule.TicketListViewModelFactory> ticketListViewModelFactoryProvider;

        private TicketListViewModel_Factory ticketListViewModelProvider;

        private Provider<TicketMetaRepositoryImpl> ticketMetaRepositoryImplProvider;

        private Provider<TicketRepositoryImpl> ticketRepositoryImplProvider;

        private Provider<TicketUserDao> ticketUserDaoProvider;

        private Provider<TicketUserEditViewModel> ticketUserEditViewModelProvider;

        private Provider<TicketUserListViewModel> ticketUserListViewModelProvider;

        private Provider<TicketUserRepositoryImpl> ticketUserRepositoryImplProvider;

        /**
         * Built from NetworkTimeModule with the context provider. The private timeProvider()
         * method calls the same module directly, so the getters that use that method get a
         * TimeProvider2 separate from the one reached through this field.
         */
        private Provider<TimeProvider2> timeProvider;

        private Provider<TimeProviderImpl> timeProviderImplProvider;

        private Provider<TopSellerDao> topSellerDaoProvider;

        private Provider<TopSellerRepositoryImpl> topSellerRepositoryImplProvider;

        private Provider<TripDao> tripDaoProvider;

        private Provider<TripViewModelModule.TripFragmentViewModelFactory> tripFragmentViewModelFactoryProvider;

        private TripFragmentViewModel_Factory tripFragmentViewModelProvider;

        private Provider<TripRepositoryImpl> tripRepositoryImplProvider;

        private Provider<WorkManager> workManagerProvider;

        private final MainComponentImpl mainComponentImpl = this;

        /**
         * Kept after construction because every private DAO method passes it to a DatabaseModule
         * static call, together with the database taken from provideRoomDatabaseProvider.
         */
        private final DatabaseModule databaseModule;

        /**
         * Used directly by the storage repository wrapper, the TConnect client auth wrapper and
         * ResubmitMailAction. Each of those objects receives this same scope instance, the one
         * given to Factory.create.
         */
        private final CoroutineScope scope;

        /**
         * Read by the private builder methods and getters that need a Context outside the provider
         * graph, for example httpRequestFactory, file, mobileShopTicketUseCases and
         * getTicketSecurityProvider.
         */
        private final Context appContext;

        /**
         * The three final fields are set before the two init methods run. The private builder
         * methods those methods could reach read databaseModule, scope and appContext, and Java
         * only allows final fields to be assigned here in the constructor.
         */
        private MainComponentImpl(DatabaseModule databaseModuleParam,
                                  SharedPrefsModule sharedPrefsModuleParam, Context appContextParam,
                                  CoroutineScope scopeParam) {
            this.databaseModule = databaseModuleParam;
            this.scope = scopeParam;
            this.appContext = appContextParam;
            // initialize must come first. initialize2 reads fields that only initialize assigns,
            // such as productListViewModelProvider, productRepositoryImplProvider,
            // securityProvider and the ViewModel provider map. Swapping the two calls would pass
            // null providers into the factories built in initialize2.
            initialize(databaseModuleParam, sharedPrefsModuleParam, appContextParam, scopeParam);
            initialize2(databaseModuleParam, sharedPrefsModuleParam, appContextParam, scopeParam);
        }

        /**
         * Asks DatabaseModule for a product DAO over the database from
         * provideRoomDatabaseProvider. The DAO comes from the module on every call. The same
         * pattern repeats in each private DAO method of this class, so one shared database lies
         * behind DAOs fetched anew per request.
         */
        private BaseProductDao baseProductDao() {
            return DatabaseModule_ProductDaoFactory.productDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        private CreditInfoDao creditInfoDao() {
            return DatabaseModule_CreditInfoDaoFactory.creditInfoDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        /**
         * Builds a new CreditRepositoryImpl on a freshly fetched credit DAO on each call.
         * BuyRequest and TicketSyncWorker each receive their own instance from here, separate from
         * the ones made by creditRepositoryImplProvider.
         */
        private CreditRepositoryImpl creditRepositoryImpl() {
            return new CreditRepositoryImpl(creditInfoDao());
        }

        /**
         * Asks NetworkModule for the customer-current handler over the ServiceClientHolder from
         * networkComponentProvider. getCustomerCurrentRequestWrapper is its only caller.
         */
        private CustomerCurrentRequestHandler customerCurrentRequestHandler() {
            return NetworkModule_Companion_GetCustomerCurrentHandlerFactory.getCustomerCurrentHandler(this.networkComponentProvider.get());
        }

        private EmailRequestHandler emailRequestHandler() {
            return NetworkModule_Companion_GetEmailRequestHandlerFactory.getEmailRequestHandler(this.networkComponentProvider.get());
        }

        private FavoriteDao favoriteDao() {
            return DatabaseModule_FavoriteDaoFactory.favoriteDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        /**
         * One call makes more than one repository. It fetches a favorites DAO and also calls
         * productRepositoryImpl, which fetches a product DAO and reads the network time utilities.
         * Every favorites repository built here therefore carries its own ProductRepositoryImpl.
         */
        private FavoriteRepositoryImpl favoriteRepositoryImpl() {
            return new FavoriteRepositoryImpl(favoriteDao(), productRepositoryImpl());
        }

        /**
         * Resolves the ticket-user file directory from appContext through TicketUserModule. This
         * is the direct-call counterpart of fileDirProvider and serves ticketUserRepositoryImpl.
         */
        private File file() {
            return TicketUserModule_Companion_FileDirFactory.fileDir(appContext);
        }

        private HolidayDao holidayDao() {
            return DatabaseModule_HolidayDaoFactory.holidayDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        private HolidayRepositoryImpl holidayRepositoryImpl() {
            return new HolidayRepositoryImpl(holidayDao());
        }

        private HtaccessDao htaccessDao() {
            return DatabaseModule_HtaccesDaoFactory.htaccesDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        /**
         * The header use case wraps a new HtaccessRepositoryImpl of its own. Workers that also get
         * htaccessRepositoryImpl injected therefore hold two separate htaccess repositories over
         * the same DAO source.
         */
        private HtaccessHeaderUseCaseImpl htaccessHeaderUseCaseImpl() {
            return new HtaccessHeaderUseCaseImpl(htaccessRepositoryImpl());
        }

        private HtaccessRepositoryImpl htaccessRepositoryImpl() {
            return new HtaccessRepositoryImpl(htaccessDao());
        }

        /**
         * Builds a new HttpRequestFactory from appContext on each call. ManifestSyncWorker is the
         * only member it is injected into.
         */
        private HttpRequestFactory httpRequestFactory() {
            return new HttpRequestFactory(appContext);
        }

        /**
         * First half of the wiring. Each line hands the current value of earlier fields to a
         * factory's create, so a field must be assigned before any later line passes it on;
         * passing one still null would give that factory null. mobileShopSessionProvider escapes
         * this rule by being assigned a placeholder that is filled in further down.
         */
        private void initialize(
                DatabaseModule databaseModuleParam, SharedPrefsModule sharedPrefsModuleParam,
                Context appContextParam, CoroutineScope scopeParam) {
            // Most factories that need an Android Context take this provider rather than the raw
            // context parameter.
            this.appContextProvider = InstanceProvider.of(appContextParam);

            // The database provider is the root of every DAO provider built below. It is wrapped
            // by CachedProvider.of, and DAO providers receive this wrapped provider, not the raw
            // module factory.
            this.provideRoomDatabaseProvider = CachedProvider.of(DatabaseModule_ProvideRoomDatabaseFactory.create(databaseModuleParam, appContextProvider));

            // getEncryptedSharedPreferences and SharedPrefsCryptoMigration read SharedPreferences
            // from this provider. So do sharedPrefsWrapperProvider and each SharedPrefsWrapper
            // that getSharedPrefsWrapper builds.
            this.provideSharedPreferencesProvider = CachedProvider.of(SharedPrefsModule_ProvideSharedPreferencesFactory.create(sharedPrefsModuleParam, appContextProvider));

            // The raw (Provider) casts here and below bypass generic type checks. A
            // provider of the wrong type still compiles and only fails with a ClassCastException
            // once its value is used as the expected type.
            this.sharedPrefsWrapperProvider = SharedPrefsWrapper_Factory.create(provideSharedPreferencesProvider, (Provider) CoDispatchersImpl_Factory.create());

            // Left unwrapped by CachedProvider. It feeds the network component, the session, the
            // MobilePlus security fetcher and the subscription use cases.
            this.timeProvider = NetworkTimeModule_Companion_TimeProviderFactory.create(appContextProvider);

            // The placeholder breaks a cycle. MobileShopSession needs the login handler, which
            // needs networkComponentProvider, which needs authProviderImplProvider, which needs
            // the session. The session also needs logoutHelperProvider, which needs
            // storageRepositoryImplProvider, which needs the session as well.
            this.mobileShopSessionProvider = new DelegateProvider<>();

            // The auth provider captures the placeholder, not a finished session provider. It can
            // only read a session once the delegate has been set further down in this method.
            this.authProviderImplProvider = AuthProviderImpl_Factory.create(this.mobileShopSessionProvider);

            // Combines the context, time provider and auth provider into the ServiceClientHolder
            // provider. Every NetworkModule handler below takes this field as input.
            this.networkComponentProvider = CachedProvider.of(NetworkModule_Companion_NetworkComponentFactory.create(appContextProvider, timeProvider, (Provider) authProviderImplProvider));

            // The login handler is itself an input of the session provider built later. It is one
            // link in the session → network → auth → session cycle.
            this.loginHandlerProvider = NetworkModule_Companion_LoginHandlerFactory.create(networkComponentProvider);

            this.storageDaoProvider = DatabaseModule_StorageDaoFactory.create(databaseModuleParam, provideRoomDatabaseProvider);

            this.storageHandlerProvider = NetworkModule_Companion_StorageHandlerFactory.create(networkComponentProvider);

            this.networkTimeUtilsImplProvider = CachedProvider.of(NetworkTimeUtilsImpl_Factory.create(timeProvider));

            // The storage repository also captures the placeholder session. Because
            // logoutHelperProvider takes this provider, the repository is a second path by which
            // the session depends on itself.
            this.storageRepositoryImplProvider = StorageRepositoryImpl_Factory.create(this.mobileShopSessionProvider, storageDaoProvider, storageHandlerProvider, (Provider) networkTimeUtilsImplProvider, (Provider) CoDispatchersImpl_Factory.create());

            this.metaDaoProvider = DatabaseModule_MetaDaoFactory.create(databaseModuleParam, provideRoomDatabaseProvider);

            // Wraps the network time utilities for the ticket meta repository. Times seen by
            // ticket metadata built through providers therefore come from
            // networkTimeUtilsImplProvider.
            this.timeProviderImplProvider = TimeProviderImpl_Factory.create((Provider) networkTimeUtilsImplProvider);

            this.ticketMetaRepositoryImplProvider = TicketMetaRepositoryImpl_Factory.create(metaDaoProvider, (Provider) CoDispatchersImpl_Factory.create(), (Provider) timeProviderImplProvider);

            this.ticketDaoProvider = DatabaseModule_TicketDaoFactory.create(databaseModuleParam, provideRoomDatabaseProvider);

            // The ticket repository provider takes the ticket meta repository provider as input.
            // Each ticket repository made through it is paired with a meta repository from that
            // provider.
            this.ticketRepositoryImplProvider = TicketRepositoryImpl_Factory.create(ticketDaoProvider, (Provider) ticketMetaRepositoryImplProvider);

            this.creditInfoDaoProvider = DatabaseModule_CreditInfoDaoFactory.create(databaseModuleParam, provideRoomDatabaseProvider);

            this.creditRepositoryImplProvider = CreditRepositoryImpl_Factory.create(creditInfoDaoProvider);

            this.tripDaoProvider = DatabaseModule_TripDaoFactory.create(databaseModuleParam, provideRoomDatabaseProvider);

            this.tripRepositoryImplProvider = TripRepositoryImpl_Factory.create(tripDaoProvider);

            this.topSellerDaoProvider = DatabaseModule_TopSellerDaoFactory.create(databaseModuleParam, provideRoomDatabaseProvider);

            this.topSellerRepositoryImplProvider = TopSellerRepositoryImpl_Factory.create(topSellerDaoProvider);

            // Feeds logoutHelperProvider and the ProductVoucher, Summary, Payment and Product view
            // models. LoginFragment, PaymentListFragment and SummaryFragment get its value
            // injected, and getCartContextStorage returns it.
            this.cartContextStorageProvider = CachedProvider.of(CartContextStorage_Factory.create(appContextProvider, sharedPrefsWrapperProvider));

            // The logout helper combines the context, the storage, ticket meta, ticket, credit,
            // trip and top-seller repositories, the cart context storage and dispatchers. Its
            // storage repository input depends on the placeholder session, so it has to be built
            // before the real session provider.
            this.logoutHelperProvider = LogoutHelper_Factory.create(appContextProvider, (Provider) storageRepositoryImplProvider, (Provider) ticketMetaRepositoryImplProvider, (Provider) ticketRepositoryImplProvider, (Provider) creditRepositoryImplProvider, (Provider) tripRepositoryImplProvider, (Provider) topSellerRepositoryImplProvider, (Provider) cartContextStorageProvider, (Provider) CoDispatchersImpl_Factory.create());

            // The quick-checkout repository provider feeds the session and
            // QuickCheckoutPaymentMethodManager. ProductFragment and
            // getQuickCheckoutPaymentRepository instead get instances built by the private
            // quickCheckoutPaymentRepositoryImpl method.
            this.quickCheckoutPaymentRepositoryImplProvider = QuickCheckoutPaymentRepositoryImpl_Factory.create(sharedPrefsWrapperProvider);

            // The real session provider combines the context, shared prefs wrapper, login handler,
            // logout helper, time provider, dispatchers and quick-checkout repository. It becomes
            // the delegate of the placeholder already held by the auth provider, the storage
            // repository and the other providers built so far.
            Provider<MobileShopSession> sessionProvider = CachedProvider.of(MobileShopSession_Factory.create(
                    appContextProvider, sharedPrefsWrapperProvider,
                    loginHandlerProvider, logoutHelperProvider, timeProvider, (Provider) CoDispatchersImpl_Factory.create(),
                    (Provider) quickCheckoutPaymentRepositoryImplProvider));
            // The session provider is used before it exists, so its delegate is set only once here.
            DelegateProvider<MobileShopSession> delegateProvider = (DelegateProvider<MobileShopSession>) this.mobileShopSessionProvider;
            // A delegate that is already non-null throws IllegalStateException here. That aborts
            // building the component rather than quietly replacing a provider that other objects
            // already hold.
            if (delegateProvider.delegate != null) {
                throw new IllegalStateException();
            }
            // From here on the placeholder is complete. Every call to
            // mobileShopSessionProvider.get() in this class sits in an inject method, private
            // builder or getter, so it can only run once the constructor has returned.
            delegateProvider.delegate = sessionProvider;

            // The MobilePlus security fetcher is built from the context and time provider. Later
            // it is stored under TicketSecurityKey.MobilePlus in the map that
            // MultiplexGetTicketSecurityProviderUseCase receives.
            this.mobilePlusSecurityProvider = MobilityTicketModule_Companion_MobilePlusSecurityProviderFactory.create(appContextProvider, timeProvider);

            // The shared no-op INSTANCE is used directly as a provider. The field derived from it
            // becomes the TicketSecurityKey.Nop entry of the multiplex map.
            NopTicketSecurityHolder nopFactory = NopTicketSecurityHolder.InstanceHolder.INSTANCE;
            Provider nopSource = nopFactory;
            Object uninitialized = CheckedProvider.UNINITIALIZED;
            // Wraps the provider in a single-check cache unless it already caches.
            this.nopTicketSecurityProvider = !(nopSource instanceof CheckedProvider) && !(nopSource instanceof CachedProvider) ? new CheckedProvider<>(nopFactory) : nopSource;

            // The informative exception handler is the one contribution to the set of
            // ExceptionUiHandler objects built just below.
            this.provideInformativeExceptionHandlerProvider = ExceptionUiHandlersModule_Companion_ProvideInformativeExceptionHandlerFactory.create(appContextProvider);

            int emptySize = 0;
            // The two presized lists hold one individual provider and no collection providers, and
            // their sizes become the capacities given to SetFactory.builder. A further handler
            // would need adding both to the list and to the builder chain, so the stated sizes
            // still match the contributions.
            List individualProviders = ListFactory.presized(1);
            List collectionProviders = ListFactory.presized(0);
            individualProviders.add(provideInformativeExceptionHandlerProvider);
            SetFactory setFactory = SetFactory.builder(individualProviders.size(), collectionProviders.size()).addProvider(provideInformativeExceptionHandlerProvider).build();
            this.setOfExceptionUiHandlerProvider = setFactory;

            // ExceptionHandlersProvider wraps the handler set factory. Its value, after the same
            // wrap check used for the no-op provider, is what getExceptionHandlingUiComponent
            // returns.
            ExceptionHandlersProvider handlersProvider = new ExceptionHandlersProvider(setFactory);
            Provider handlersSource = handlersProvider;
            this.exceptionHandlingUiComponentProvider = !(handlersSource instanceof CheckedProvider) && !(handlersSource instanceof CachedProvider) ? new CheckedProvider<>(handlersProvider) : handlersSource;

            // Wraps the CoroutineScope for the one factory that takes it as a provider, the
            // subscription use cases.
            this.scopeProvider = InstanceProvider.of(scopeParam);

            // Subscription handling is wired in steps: the subscription request handler, image
            // loading through CoilDrawableWrapper, resources, then a payment-method appearance
            // mapper. The chain ends in the use cases that getSubscriptionUiComponent hands out.
            this.getSubscriptionRequestHandlerProvider = NetworkModule_Companion_GetSubscriptionRequestHandlerFactory.create(networkComponentProvider);

            this.coilDrawableWrapperProvider = CoilDrawableWrapper_Factory.create(appContextProvider);

            this.resourceDaoProvider = DatabaseModule_ResourceDaoFactory.create(databaseModuleParam, provideRoomDatabaseProvider);

            this.resourceRepositoryImplProvider = ResourceRepositoryImpl_Factory.create(resourceDaoProvider);

            // The resource repository wrapper provider serves two consumers: the payment-method
            // appearance mapper and LoginViewModel.
            this.resourceRepositoryWrapperProvider = ResourceRepositoryWrapper_Factory.create(appContextProvider, (Provider) resourceRepositoryImplProvider, (Provider) CoDispatchersImpl_Factory.create());

            this.paymentMethodAppearanceMapperProvider = PaymentMethodAppearanceMapper_Factory.create(resourceRepositoryWrapperProvider, coilDrawableWrapperProvider);

            // Combines the scope, subscription handler, drawable wrapper, appearance mapper, time
            // provider and the placeholder session. It is wrapped by CachedProvider.of before
            // getSubscriptionUiComponent reads it.
            this.mobileShopSubscriptionUseCasesProvider = CachedProvider.of(MobileShopSubscriptionUseCases_Factory.create(scopeProvider, getSubscriptionRequestHandlerProvider, coilDrawableWrapperProvider, paymentMethodAppearanceMapperProvider, timeProvider, this.mobileShopSessionProvider));

            this.locationDaoProvider = DatabaseModule_LocationDaoFactory.create(databaseModuleParam, provideRoomDatabaseProvider);

            this.locationRepositoryImplProvider = LocationRepositoryImpl_Factory.create(locationDaoProvider);

            // BaseCartViewModel depends only on the location repository. It is the first of the 22
            // entries in the ViewModel map built at the end of this method.
            this.baseCartViewModelProvider = BaseCartViewModel_Factory.create((Provider) locationRepositoryImplProvider);

            this.productDaoProvider = DatabaseModule_ProductDaoFactory.create(databaseModuleParam, provideRoomDatabaseProvider);

            // The product repository provider is the most widely shared input here. Credit list,
            // dashboard, external product, favorites, voucher, season ticket, both Tickeos
            // matchers and ProductViewModel all read it.
            this.productRepositoryImplProvider = ProductRepositoryImpl_Factory.create(productDaoProvider, (Provider) networkTimeUtilsImplProvider);

            // Supplies the Json instance used by the category repository and injected into
            // ManifestSyncWorker, not a network component, whatever the field name says.
            this.networkComponentProvider2 = CachedProvider.of(DefaultJsonModule_Companion_NetworkComponentFactory.create());

            this.manifestSyncSchedulerProvider = ManifestSyncScheduler_Factory.create(appContextProvider);

            // The category repository combines the shared prefs wrapper, dispatchers, Json, the
            // raw SharedPreferences and the manifest sync scheduler. Credit list, dashboard and
            // category-tree filling read it.
            this.categoryRepositoryImplProvider = CategoryRepositoryImpl_Factory.create(sharedPrefsWrapperProvider, (Provider) CoDispatchersImpl_Factory.create(), networkComponentProvider2, provideSharedPreferencesProvider, manifestSyncSchedulerProvider);

            // The WorkManager provider is resolved from the context. The credit list, dashboard
            // and ticket list view models receive it.
            this.workManagerProvider = DashboardViewModelModule_Companion_WorkManagerFactory.create(appContextProvider);

            this.creditListViewModelProvider = CreditListViewModel_Factory.create((Provider) creditRepositoryImplProvider, (Provider) productRepositoryImplProvider, (Provider) categoryRepositoryImplProvider, workManagerProvider);

            this.favoriteDaoProvider = DatabaseModule_FavoriteDaoFactory.create(databaseModuleParam, provideRoomDatabaseProvider);

            this.favoriteRepositoryImplProvider = FavoriteRepositoryImpl_Factory.create(favoriteDaoProvider, (Provider) productRepositoryImplProvider);

            this.fillCategoryTreeWithProductsUseCaseImplProvider = FillCategoryTreeWithProductsUseCaseImpl_Factory.create((Provider) categoryRepositoryImplProvider, (Provider) productRepositoryImplProvider, (Provider) networkTimeUtilsImplProvider);

            // The dashboard view model takes 11 inputs: the category, product, top-seller, trip,
            // ticket meta, favorite and credit repositories, dispatchers, the category-tree
            // filler, WorkManager and network time. Each of these providers has to exist before
            // this line.
            this.dashboardViewModelProvider = DashboardViewModel_Factory.create((Provider) categoryRepositoryImplProvider, (Provider) productRepositoryImplProvider, (Provider) topSellerRepositoryImplProvider, (Provider) tripRepositoryImplProvider, (Provider) ticketMetaRepositoryImplProvider, (Provider) CoDispatchersImpl_Factory.create(), (Provider) favoriteRepositoryImplProvider, (Provider) fillCategoryTreeWithProductsUseCaseImplProvider, (Provider) creditRepositoryImplProvider, workManagerProvider, (Provider) networkTimeUtilsImplProvider);

            this.getAccountDeletionRequestHandlerProvider = NetworkModule_Companion_GetAccountDeletionRequestHandlerFactory.create(networkComponentProvider);

            // Account deletion needs the session and the network handler for deletion requests. It
            // captures the placeholder, which is already complete by this line.
            this.accountDeletionViewModelProvider = AccountDeletionViewModel_Factory.create(this.mobileShopSessionProvider, getAccountDeletionRequestHandlerProvider);

            this.externalProductViewModelProvider = ExternalProductViewModel_Factory.create((Provider) favoriteRepositoryImplProvider, (Provider) productRepositoryImplProvider, (Provider) CoDispatchersImpl_Factory.create());

            // The ticket security provider is built through the module factory from the context.
            // Favorite list, product list and both Tickeos matchers use it.
            // getTicketSecurityProvider calls the module function directly instead.
            this.securityProvider = TicketSecurityModule_Companion_SecurityProviderFactory.create(appContextProvider);

            this.favoriteListViewModelProvider = FavoriteListViewModel_Factory.create((Provider) favoriteRepositoryImplProvider, (Provider) productRepositoryImplProvider, (Provider) CoDispatchersImpl_Factory.create(), securityProvider);

            this.invocationDaoProvider = DatabaseModule_InvocationDaoFactory.create(databaseModuleParam, provideRoomDatabaseProvider);

            this.invocationRepositoryImplProvider = InvocationRepositoryImpl_Factory.create(invocationDaoProvider);

            this.invocationListViewModelProvider = InvocationListViewModel_Factory.create((Provider) invocationRepositoryImplProvider);

            this.tconnectDaoProvider = DatabaseModule_TconnectDaoFactory.create(databaseModuleParam, provideRoomDatabaseProvider);

            this.tConnectRepositoryImplProvider = TConnectRepositoryImpl_Factory.create(tconnectDaoProvider);

            this.infoOptionViewModelProvider = InfoOptionViewModel_Factory.create((Provider) tConnectRepositoryImplProvider);

            this.locationViewModelProvider = LocationViewModel_Factory.create((Provider) locationRepositoryImplProvider);

            this.forgotPasswordHandlerProvider = NetworkModule_Companion_ForgotPasswordHandlerFactory.create(networkComponentProvider);

            // LoginViewModel combines the TConnect repository, resource wrapper, login and
            // forgot-password handlers, the shared prefs wrapper and dispatchers. It shares the
            // login handler provider with the session.
            this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) tConnectRepositoryImplProvider, resourceRepositoryWrapperProvider, loginHandlerProvider, forgotPasswordHandlerProvider, sharedPrefsWrapperProvider, (Provider) CoDispatchersImpl_Factory.create());

            this.messageDaoProvider = DatabaseModule_MessageDaoFactory.create(databaseModuleParam, provideRoomDatabaseProvider);

            this.messageRepositoryImplProvider = MessageRepositoryImpl_Factory.create(messageDaoProvider);

            this.messageViewModelProvider = MessageViewModel_Factory.create((Provider) messageRepositoryImplProvider, sharedPrefsWrapperProvider, (Provider) networkTimeUtilsImplProvider);

            this.getCartPriceRequestHandlerProvider = NetworkModule_Companion_GetCartPriceRequestHandlerFactory.create(networkComponentProvider);

            // The voucher view model reads the cart-price handler, cart context storage and
            // session. The summary, payment and product view models built later use the same three
            // providers.
            this.productVoucherViewModelProvider = ProductVoucherViewModel_Factory.create((Provider) CoDispatchersImpl_Factory.create(), (Provider) productRepositoryImplProvider, getCartPriceRequestHandlerProvider, cartContextStorageProvider, this.mobileShopSessionProvider);

            this.htaccesDaoProvider = DatabaseModule_HtaccesDaoFactory.create(databaseModuleParam, provideRoomDatabaseProvider);

            this.htaccessRepositoryImplProvider = HtaccessRepositoryImpl_Factory.create(htaccesDaoProvider);

            this.getReceiptRequestHandlerProvider = NetworkModule_Companion_GetReceiptRequestHandlerFactory.create(networkComponentProvider);

            this.receiptViewModelProvider = ReceiptViewModel_Factory.create((Provider) htaccessRepositoryImplProvider, (Provider) CoDispatchersImpl_Factory.create(), getReceiptRequestHandlerProvider);

            this.seasonTicketRepositoryImplProvider = SeasonTicketRepositoryImpl_Factory.create((Provider) CoDispatchersImpl_Factory.create(), (Provider) storageRepositoryImplProvider);

            this.getProductRequestHandlerProvider = NetworkModule_Companion_GetProductRequestHandlerFactory.create(networkComponentProvider);

            this.storableProductRepositoryImplProvider = StorableProductRepositoryImpl_Factory.create((Provider) CoDispatchersImpl_Factory.create(), getProductRequestHandlerProvider);

            this.productDescriptionAssemblerProvider = ProductDescriptionAssembler_Factory.create(appContextProvider);

            // Season ticket management combines the season-ticket, product and storable-product
            // repositories, the description assembler and dispatchers. The storable-product
            // repository in turn asks the product request handler for data.
            this.seasonTicketManagementViewModelProvider = SeasonTicketManagementViewModel_Factory.create((Provider) seasonTicketRepositoryImplProvider, (Provider) productRepositoryImplProvider, (Provider) storableProductRepositoryImplProvider, productDescriptionAssemblerProvider, (Provider) CoDispatchersImpl_Factory.create());

            this.seasonTicketListViewModelProvider = SeasonTicketListViewModel_Factory.create((Provider) storableProductRepositoryImplProvider, (Provider) networkTimeUtilsImplProvider);

            this.getTConnectRequestHandlerProvider = NetworkModule_Companion_GetTConnectRequestHandlerFactory.create(networkComponentProvider);

            this.tConnectBrowserViewModelProvider = TConnectBrowserViewModel_Factory.create((Provider) tConnectRepositoryImplProvider, getTConnectRequestHandlerProvider, this.mobileShopSessionProvider);

            this.tConnectClientListViewModelProvider = TConnectClientListViewModel_Factory.create(getTConnectRequestHandlerProvider);

            this.fileDirProvider = TicketUserModule_Companion_FileDirFactory.create(appContextProvider);

            this.ticketUserDaoProvider = DatabaseModule_TicketUserDaoFactory.create(databaseModuleParam, provideRoomDatabaseProvider);

            // The ticket-user repository takes the file directory, its DAO and the favorites
            // repository. TicketUserList and TicketUserEdit view models both read it.
            this.ticketUserRepositoryImplProvider = TicketUserRepositoryImpl_Factory.create(fileDirProvider, ticketUserDaoProvider, (Provider) favoriteRepositoryImplProvider);

            this.ticketUserListViewModelProvider = TicketUserListViewModel_Factory.create((Provider) ticketUserRepositoryImplProvider);

            this.ticketUserEditViewModelProvider = TicketUserEditViewModel_Factory.create((Provider) ticketUserRepositoryImplProvider, (Provider) CoDispatchersImpl_Factory.create());

            this.paymentMethodHandlerProvider = PaymentMethodHandler_Factory.create(appContextProvider);

            // The summary view model takes the payment-method handler on top of cart price,
            // session, cart context storage and dispatchers. The same handler later feeds the
            // proceed-button use case.
            this.summaryViewModelProvider = SummaryViewModel_Factory.create(getCartPriceRequestHandlerProvider, this.mobileShopSessionProvider, cartContextStorageProvider, (Provider) CoDispatchersImpl_Factory.create(), paymentMethodHandlerProvider);

            this.paymentRequestHandlerProvider = NetworkModule_Companion_PaymentRequestHandlerFactory.create(networkComponentProvider);

            this.paymentViewModelProvider = PaymentViewModel_Factory.create(paymentRequestHandlerProvider, cartContextStorageProvider, getCartPriceRequestHandlerProvider, this.mobileShopSessionProvider);

            this.getCustomerDataRequestHandlerProvider = NetworkModule_Companion_GetCustomerDataRequestHandlerFactory.create(networkComponentProvider);

            this.customerDataViewModelProvider = CustomerDataViewModel_Factory.create((Provider) CoDispatchersImpl_Factory.create(), getCustomerDataRequestHandlerProvider);

            // The capacity of 22 equals the number of puts below. A new ViewModel needs its
            // provider built above and a put here, or neither view-model factory built from this
            // map can reach it.
            MapBase.Builder builder = new LazyMapProvider.Builder<>(22);
            builder.put(BaseCartViewModel.class, baseCartViewModelProvider);
            builder.put(CreditListViewModel.class, creditListViewModelProvider);
            builder.put(DashboardViewModel.class, dashboardViewModelProvider);
            builder.put(AccountDeletionViewModel.class, accountDeletionViewModelProvider);
            builder.put(ExternalProductViewModel.class, externalProductViewModelProvider);
            builder.put(FavoriteListViewModel.class, favoriteListViewModelProvider);
            builder.put(InvocationListViewModel.class, invocationListViewModelProvider);
            builder.put(InfoOptionViewModel.class, infoOptionViewModelProvider);
            builder.put(LocationViewModel.class, locationViewModelProvider);
            builder.put(LoginViewModel.class, loginViewModelProvider);
            builder.put(MessageViewModel.class, messageViewModelProvider);
            builder.put(ProductVoucherViewModel.class, productVoucherViewModelProvider);
            builder.put(ReceiptViewModel.class, receiptViewModelProvider);
            builder.put(SeasonTicketManagementViewModel.class, seasonTicketManagementViewModelProvider);
            builder.put(SeasonTicketListViewModel.class, seasonTicketListViewModelProvider);
            builder.put(TConnectBrowserViewModel.class, tConnectBrowserViewModelProvider);
            builder.put(TConnectClientListViewModel.class, tConnectClientListViewModelProvider);
            builder.put(TicketUserListViewModel.class, ticketUserListViewModelProvider);
            builder.put(TicketUserEditViewModel.class, ticketUserEditViewModelProvider);
            builder.put(SummaryViewModel.class, summaryViewModelProvider);
            builder.put(PaymentViewModel.class, paymentViewModelProvider);
            builder.put(CustomerDataViewModel.class, customerDataViewModelProvider);
            // The finished map is wrapped in LazyMapProvider. initialize2 hands it to
            // MobileShopViewModelFactory and to the saved-state handle factory.
            this.mapOfClassOfAndProviderOfViewModelProvider = new LazyMapProvider<>(builder.map);

            // Built last in initialize. initialize2 starts by wrapping it as
            // ProductListViewModel.Factory, so it must be assigned before initialize2 runs.
            this.productListViewModelProvider = ProductListViewModel_Factory.create((Provider) fillCategoryTreeWithProductsUseCaseImplProvider, securityProvider);
        }

        /**
         * Continues the wiring with the view models that need assisted or saved-state factories,
         * the two view-model maps' consumers and the favorites manager. It relies on fields from
         * initialize, including the completed session placeholder.
         */
        private void initialize2(
                DatabaseModule databaseModuleParam, SharedPrefsModule sharedPrefsModuleParam,
                Context appContextParam, CoroutineScope scopeParam) {
            // Turns the ProductListViewModel factory into the assisted Factory interface. The
            // saved-state map registers it under ProductListViewModel.
            this.factoryProvider = ProductListViewModel_Factory_Impl.create(productListViewModelProvider);

            // The product matcher provider uses the product repository and the module-built
            // security provider. ProductViewModel receives it, while the wrapper injection builds
            // its own matcher through tickeosLibraryProductMatcher.
            this.tickeosLibraryProductMatcherProvider = TickeosLibraryProductMatcher_Factory.create((Provider) productRepositoryImplProvider, securityProvider);

            this.productPresetDaoProvider = DatabaseModule_ProductPresetDaoFactory.create(databaseModuleParam, provideRoomDatabaseProvider);

            this.productPresetRepositoryImplProvider = ProductPresetRepositoryImpl_Factory.create(productPresetDaoProvider);

            // The preset matcher combines products, presets, network time and ticket security. The
            // preset repository provider is built just above because initialize does not create
            // it.
            this.tickeosLibraryProductPresetMatcherProvider = TickeosLibraryProductPresetMatcher_Factory.create((Provider) productRepositoryImplProvider, (Provider) productPresetRepositoryImplProvider, (Provider) networkTimeUtilsImplProvider, securityProvider);

            this.proceedButtonChangeUseCaseImplProvider = ProceedButtonChangeUseCaseImpl_Factory.create(paymentMethodHandlerProvider);

            // The quick-checkout method manager combines the context, the session placeholder and
            // the quick-checkout repository, and is wrapped by CachedProvider.of. The
            // quick-checkout button use case below takes it as input.
            this.quickCheckoutPaymentMethodManagerProvider = CachedProvider.of(QuickCheckoutPaymentMethodManager_Factory.create(appContextProvider, mobileShopSessionProvider, (Provider) quickCheckoutPaymentRepositoryImplProvider));

            this.quickCheckoutButtonChangeUseCaseImplProvider = QuickCheckoutButtonChangeUseCaseImpl_Factory.create(sharedPrefsWrapperProvider, mobileShopSessionProvider, (Provider) quickCheckoutPaymentMethodManagerProvider);

            this.buyRequestUseCaseProvider = BuyRequestUseCase_Factory.create(appContextProvider, mobileShopSessionProvider);

            // ProductViewModel takes 15 inputs: the credit, product, top-seller, favorite and
            // TConnect repositories, both matchers, cart context storage, the cart-price handler,
            // the session, the shared prefs wrapper, the proceed and quick-checkout button use
            // cases, the buy request use case and dispatchers.
            this.productViewModelProvider = ProductViewModel_Factory.create((Provider) creditRepositoryImplProvider, (Provider) productRepositoryImplProvider, (Provider) topSellerRepositoryImplProvider, (Provider) favoriteRepositoryImplProvider, (Provider) tConnectRepositoryImplProvider, tickeosLibraryProductMatcherProvider, tickeosLibraryProductPresetMatcherProvider, cartContextStorageProvider, getCartPriceRequestHandlerProvider, mobileShopSessionProvider, sharedPrefsWrapperProvider, proceedButtonChangeUseCaseImplProvider, quickCheckoutButtonChangeUseCaseImplProvider, buyRequestUseCaseProvider, (Provider) CoDispatchersImpl_Factory.create());

            // Wraps the ProductViewModel factory as its assisted Factory, for the saved-state map
            // entry that follows.
            this.factoryProvider2 = ProductViewModel_Factory_Impl.create(productViewModelProvider);

            InstanceProvider emptyMapProvider = SavedStateFactoryMap.EMPTY;
            // The capacity of 2 matches the two puts. Only these two view models are reached
            // through assisted factories for saved state; the other view models live in the plain
            // map from initialize.
            MapBase.Builder savedStateBuilder = new SavedStateFactoryMap.Builder<>(2);
            savedStateBuilder.put(ProductListViewModel.class, factoryProvider);
            savedStateBuilder.put(ProductViewModel.class, factoryProvider2);
            this.mapOfClassOfAndSavedStateViewModelFactoryOfProvider = new SavedStateFactoryMap<>(savedStateBuilder.map);

            // The saved-state handle factory gets both the plain provider map and the saved-state
            // map. The cast matches the SavedStateFactoryMap instance created just above.
            this.mobileShopViewModelSavedStateHandleFactoryProvider = MobileShopViewModelSavedStateHandleFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider, (SavedStateFactoryMap) mapOfClassOfAndSavedStateViewModelFactoryOfProvider);

            // The resulting Factory is what every BaseCartFragment member injection receives.
            // ProductListFragment also gets it a second time as its vm factory factory.
            this.factoryProvider3 = MobileShopViewModelSavedStateHandleFactory_Factory_Impl.create(mobileShopViewModelSavedStateHandleFactoryProvider);

            // The favorites wrapper provider combines the context, favorites repository and
            // dispatchers. The FavoriteManager factory built next is its only consumer.
            this.favoriteRepositoryWrapperImplProvider = FavoriteRepositoryWrapperImpl_Factory.create(appContextProvider, (Provider) favoriteRepositoryImplProvider, (Provider) CoDispatchersImpl_Factory.create());

            this.favoriteManagerProvider = FavoriteManager_Factory.create(favoriteRepositoryWrapperImplProvider);

            // The FavoriteManager assisted factory is injected into ExternalProductFragment and
            // ProductFragment.
            this.factoryProvider4 = FavoriteManager_Factory_Impl.create(favoriteManagerProvider);

            // Built from the plain ViewModel map only, and wrapped by CachedProvider.of. Most
            // fragments receive its value as their view-model factory.
            this.mobileShopViewModelFactoryProvider = CachedProvider.of(MobileShopViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));

            // Ticket list, trip and backend list view models each get their own assisted factory.
            // The fragments showing them receive those factories rather than
            // MobileShopViewModelFactory.
            this.ticketListViewModelProvider = TicketListViewModel_Factory.create((Provider) tripRepositoryImplProvider, (Provider) tConnectRepositoryImplProvider, (Provider) ticketMetaRepositoryImplProvider, workManagerProvider, (Provider) networkTimeUtilsImplProvider, mobileShopSessionProvider);

            this.ticketListViewModelFactoryProvider = TicketViewModelModule_TicketListViewModelFactory_Impl.create(ticketListViewModelProvider);

            this.connectTripWithTicketMetaUseCaseImplProvider = ConnectTripWithTicketMetaUseCaseImpl_Factory.create((Provider) tripRepositoryImplProvider, (Provider) ticketMetaRepositoryImplProvider, (Provider) networkTimeUtilsImplProvider);

            this.tripFragmentViewModelProvider = TripFragmentViewModel_Factory.create(connectTripWithTicketMetaUseCaseImplProvider);

            this.tripFragmentViewModelFactoryProvider = TripViewModelModule_TripFragmentViewModelFactory_Impl.create(tripFragmentViewModelProvider);

            // The backend list view model factory takes no inputs. Its wrapped Factory goes only
            // to BackendListFragment.
            this.backendListViewModelProvider = BackendListViewModel_Factory.create();

            this.backendListViewModelFactoryProvider = BackendListViewModelModule_BackendListViewModelFactory_Impl.create(backendListViewModelProvider);
        }

        /**
         * Each inject helper sets members through that class's MembersInjector static methods and
         * returns the same instance. The public inject overrides call these helpers and ignore the
         * returned value.
         */
        private AccountDeletionFragment injectAccountDeletionFragment(AccountDeletionFragment instance) {
            AccountDeletionFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            return instance;
        }

        private BackendListFragment injectBackendListFragment(BackendListFragment instance) {
            BackendListFragment_MembersInjector.injectViewModelFactoryProvider(instance, backendListViewModelFactoryProvider.get());
            return instance;
        }

        /**
         * BaseCartFragment members always take the saved-state handle factory. Helpers for the
         * other fragments shown with that member set it first and then fill their own members.
         */
        private BaseCartFragment injectBaseCartFragment(BaseCartFragment instance) {
            BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider3.get());
            return instance;
        }

        /**
         * The BaseCartFragment member is set first with the saved-state handle factory, then the
         * BaseMessageFragment member with MobileShopViewModelFactory. The two members therefore
         * hold different factory types.
         */
        private BaseMessageFragment injectBaseMessageFragment(BaseMessageFragment instance) {
            BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider3.get());
            BaseMessageFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            return instance;
        }

        /**
         * BuyRequest receives a new credit repository built on a freshly fetched DAO, not one from
         * creditRepositoryImplProvider.
         */
        private BuyRequest injectBuyRequest(BuyRequest instance) {
            BuyRequest_MembersInjector.injectCreditRepository(instance, creditRepositoryImpl());
            return instance;
        }

        private CreditListFragment injectCreditListFragment(CreditListFragment instance) {
            CreditListFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The session is read from the now-completed placeholder at injection time, so the
         * fragment gets the session held by the CachedProvider session provider.
         */
        private CustomerDataFragment injectCustomerDataFragment(CustomerDataFragment instance) {
            CustomerDataFragment_MembersInjector.injectMobileShopSession(instance, mobileShopSessionProvider.get());
            CustomerDataFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Sets four members. The base-cart factory is the saved-state handle factory, while the
         * message-fragment factory and the dashboard's own view-model factory are both
         * MobileShopViewModelFactory; the session comes last.
         */
        private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
            BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider3.get());
            BaseMessageFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            DashboardFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            DashboardFragment_MembersInjector.injectMobileShopSession(instance, mobileShopSessionProvider.get());
            return instance;
        }

        /**
         * Alongside the two view-model factories, this fragment receives the FavoriteManager
         * assisted factory from factoryProvider4.
         */
        private ExternalProductFragment injectExternalProductFragment(ExternalProductFragment instance) {
            BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider3.get());
            ExternalProductFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            ExternalProductFragment_MembersInjector.injectFavoriteManagerFactory(instance, factoryProvider4.get());
            return instance;
        }

        private FavoriteListFragment injectFavoriteListFragment(FavoriteListFragment instance) {
            BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider3.get());
            FavoriteListFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Each call injects a new favorites repository, which brings its own product repository,
         * and a new CoDispatchersImpl. The wrapper used inside the FavoriteManager factory is
         * built separately from providers.
         */
        private FavoriteRepositoryWrapperImpl injectFavoriteRepositoryWrapperImpl(
                FavoriteRepositoryWrapperImpl instance) {
            FavoriteRepositoryWrapperImpl_MembersInjector.injectFavoriteRepository(instance, favoriteRepositoryImpl());
            FavoriteRepositoryWrapperImpl_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            return instance;
        }

        private HtaccessRepositoryWrapper injectHtaccessRepositoryWrapper(
                HtaccessRepositoryWrapper instance) {
            HtaccessRepositoryWrapper_MembersInjector.injectHtaccessRepository(instance, htaccessRepositoryImpl());
            HtaccessRepositoryWrapper_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            return instance;
        }

        private InfoOptionFragment injectInfoOptionFragment(InfoOptionFragment instance) {
            BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider3.get());
            InfoOptionFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            InfoOptionFragment_MembersInjector.injectMobileShopSession(instance, mobileShopSessionProvider.get());
            return instance;
        }

        private InvocationListFragment injectInvocationListFragment(InvocationListFragment instance) {
            InvocationListFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            return instance;
        }

        private InvocationRepositoryWrapper injectInvocationRepositoryWrapper(
                InvocationRepositoryWrapper instance) {
            InvocationRepositoryWrapper_MembersInjector.injectInvocationRepository(instance, invocationRepositoryImpl());
            InvocationRepositoryWrapper_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            return instance;
        }

        private LocationFragment injectLocationFragment(LocationFragment instance) {
            LocationFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The log message repository and dispatchers are built anew on each injection. LogWorker
         * and ResourceWorker also build log repositories of their own.
         */
        private LogMessageRepositoryWrapper injectLogMessageRepositoryWrapper(
                LogMessageRepositoryWrapper instance) {
            LogMessageRepositoryWrapper_MembersInjector.injectLogMessageRepository(instance, logMessageRepositoryImpl());
            LogMessageRepositoryWrapper_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            return instance;
        }

        /**
         * The log worker gets a new log message repository and a log request handler from the
         * network component. Network time comes from the shared networkTimeUtilsImplProvider
         * field.
         */
        private LogWorker injectLogWorker(LogWorker instance) {
            LogWorker_MembersInjector.injectLogMessageRepository(instance, logMessageRepositoryImpl());
            LogWorker_MembersInjector.injectLogRequestHandler(instance, logRequestHandler());
            LogWorker_MembersInjector.injectNetworkTimeUtils(instance, networkTimeUtilsImplProvider.get());
            return instance;
        }

        /**
         * LoginFragment gets a new StorageRepositoryWrapperImpl that runs on the component's
         * scope, a new SharedPrefsWrapper, the session and the cart context storage. The storage
         * wrapper builds its repository by reading the session.
         */
        private LoginFragment injectLoginFragment(LoginFragment instance) {
            BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider3.get());
            LoginFragment_MembersInjector.injectStorageRepository(instance, storageRepositoryWrapperImpl());
            LoginFragment_MembersInjector.injectMobileShopSession(instance, mobileShopSessionProvider.get());
            LoginFragment_MembersInjector.injectSharedPrefsWrapper(instance, getSharedPrefsWrapper());
            LoginFragment_MembersInjector.injectCartContextStorage(instance, cartContextStorageProvider.get());
            return instance;
        }

        /**
         * Sets 19 members, most built anew. htaccessHeaderUseCaseImpl holds a different htaccess
         * repository from the injected one, and favoriteRepositoryImpl holds a different product
         * repository from the injected one. storageRepositoryImpl reads the session, so this must
         * run after construction.
         */
        private ManifestSyncWorker injectManifestSyncWorker(ManifestSyncWorker instance) {
            ManifestSyncWorker_MembersInjector.injectProductPresetsRequestHandler(instance, productPresetsRequestHandler());
            ManifestSyncWorker_MembersInjector.injectHtaccessHeaderUseCase(instance, htaccessHeaderUseCaseImpl());
            ManifestSyncWorker_MembersInjector.injectHtaccessRepository(instance, htaccessRepositoryImpl());
            ManifestSyncWorker_MembersInjector.injectTConnectRepository(instance, tConnectRepositoryImpl());
            ManifestSyncWorker_MembersInjector.injectSemesterRepository(instance, semesterRepositoryImpl());
            ManifestSyncWorker_MembersInjector.injectHolidayRepository(instance, holidayRepositoryImpl());
            ManifestSyncWorker_MembersInjector.injectProductPresetRepository(instance, productPresetRepositoryImpl());
            ManifestSyncWorker_MembersInjector.injectMessagesRequestHandler(instance, messagesRequestHandler());
            ManifestSyncWorker_MembersInjector.injectMessagesRepository(instance, messageRepositoryImpl());
            ManifestSyncWorker_MembersInjector.injectCustomerStorageRepository(instance, storageRepositoryImpl());
            ManifestSyncWorker_MembersInjector.injectFavoriteRepository(instance, favoriteRepositoryImpl());
            ManifestSyncWorker_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            ManifestSyncWorker_MembersInjector.injectRequestFactory(instance, this.httpRequestFactory());
            ManifestSyncWorker_MembersInjector.injectProductRepository(instance, productRepositoryImpl());
            ManifestSyncWorker_MembersInjector.injectNetworkTimeUtils(instance, networkTimeUtilsImplProvider.get());
            ManifestSyncWorker_MembersInjector.injectMobileShopSession(instance, mobileShopSessionProvider.get());
            ManifestSyncWorker_MembersInjector.injectSharedPrefs(instance, getSharedPrefsWrapper());
            ManifestSyncWorker_MembersInjector.injectProductRequestHandler(instance, productRequestHandler());
            ManifestSyncWorker_MembersInjector.injectJson(instance, networkComponentProvider2.get());
            return instance;
        }

        private PaymentListFragment injectPaymentListFragment(PaymentListFragment instance) {
            PaymentListFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            PaymentListFragment_MembersInjector.injectCartContextStorage(instance, cartContextStorageProvider.get());
            return instance;
        }

        private PaymentParameterFragment injectPaymentParameterFragment(
                PaymentParameterFragment instance) {
            BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider3.get());
            PaymentParameterFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Besides the base-cart factory, ProductFragment receives the FavoriteManager factory, the
         * session, a new quick-checkout repository built on a new SharedPrefsWrapper, and a second
         * new SharedPrefsWrapper of its own.
         */
        private ProductFragment injectProductFragment(ProductFragment instance) {
            BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider3.get());
            ProductFragment_MembersInjector.injectFavoriteManagerFactory(instance, factoryProvider4.get());
            ProductFragment_MembersInjector.injectMobileShopSession(instance, mobileShopSessionProvider.get());
            ProductFragment_MembersInjector.injectQuickCheckoutPaymentRepository(instance, quickCheckoutPaymentRepositoryImpl());
            ProductFragment_MembersInjector.injectSharedPrefsWrapper(instance, getSharedPrefsWrapper());
            return instance;
        }

        /**
         * The saved-state handle factory is injected twice: once as the BaseCartFragment member
         * and once through injectVmFactoryFactory. The MobileShopViewModelFactory fills the
         * BaseMessageFragment member in between.
         */
        private ProductListFragment injectProductListFragment(ProductListFragment instance) {
            BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider3.get());
            BaseMessageFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            ProductListFragment_MembersInjector.injectVmFactoryFactory(instance, factoryProvider3.get());
            return instance;
        }

        private ProductPresetRepositoryWrapper injectProductPresetRepositoryWrapper(
                ProductPresetRepositoryWrapper instance) {
            ProductPresetRepositoryWrapper_MembersInjector.injectProductPresetRepository(instance, productPresetRepositoryImpl());
            ProductPresetRepositoryWrapper_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            return instance;
        }

        private ProductRepositoryWrapperImpl injectProductRepositoryWrapperImpl(
                ProductRepositoryWrapperImpl instance) {
            ProductRepositoryWrapperImpl_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            ProductRepositoryWrapperImpl_MembersInjector.injectProductRepository(instance, productRepositoryImpl());
            return instance;
        }

        private ProductVoucherFragment injectProductVoucherFragment(ProductVoucherFragment instance) {
            BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider3.get());
            ProductVoucherFragment_MembersInjector.injectMobileShopSession(instance, mobileShopSessionProvider.get());
            ProductVoucherFragment_MembersInjector.injectSharedPrefsWrapper(instance, getSharedPrefsWrapper());
            return instance;
        }

        /**
         * The widget worker's favorites repository brings its own product repository. The
         * top-seller repository and SharedPrefsWrapper are also built anew on each injection.
         */
        private ProductsWidgetUpdateWorker injectProductsWidgetUpdateWorker(
                ProductsWidgetUpdateWorker instance) {
            ProductsWidgetUpdateWorker_MembersInjector.injectMFavoriteRepository(instance, favoriteRepositoryImpl());
            ProductsWidgetUpdateWorker_MembersInjector.injectMTopSellerRepository(instance, topSellerRepositoryImpl());
            ProductsWidgetUpdateWorker_MembersInjector.injectSharedPrefs(instance, getSharedPrefsWrapper());
            return instance;
        }

        private ReceiptFragment injectReceiptFragment(ReceiptFragment instance) {
            ReceiptFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            ReceiptFragment_MembersInjector.injectMobileShopSession(instance, mobileShopSessionProvider.get());
            return instance;
        }

        private ResourceRepositoryWrapper injectResourceRepositoryWrapper(
                ResourceRepositoryWrapper instance) {
            ResourceRepositoryWrapper_MembersInjector.injectResourceRepository(instance, resourceRepositoryImpl());
            ResourceRepositoryWrapper_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            return instance;
        }

        /**
         * ResourceWorker receives two resource request handlers, one direct and one inside
         * resourceDownloadUseCase. It also receives two htaccess repositories, one inside the
         * header use case, and two log message repositories, one inside the download use case.
         */
        private ResourceWorker injectResourceWorker(ResourceWorker instance) {
            ResourceWorker_MembersInjector.injectResourceRequestHandler(instance, resourceRequestHandler());
            ResourceWorker_MembersInjector.injectResourceRepository(instance, resourceRepositoryImpl());
            ResourceWorker_MembersInjector.injectResourceDownloadUseCase(instance, resourceDownloadUseCase());
            ResourceWorker_MembersInjector.injectHtaccessRepository(instance, htaccessRepositoryImpl());
            ResourceWorker_MembersInjector.injectLogMessageRepository(instance, logMessageRepositoryImpl());
            return instance;
        }

        /**
         * ResubmitMailAction gets the component's scope field itself, the same instance passed to
         * Factory.create, together with a new SharedPrefsWrapper and an email request handler from
         * the network component.
         */
        private ResubmitMailAction injectResubmitMailAction(ResubmitMailAction instance) {
            ResubmitMailAction_MembersInjector.injectSharedPrefs(instance, getSharedPrefsWrapper());
            ResubmitMailAction_MembersInjector.injectRequestHandler(instance, emailRequestHandler());
            ResubmitMailAction_MembersInjector.injectScope(instance, scope);
            return instance;
        }

        /**
         * Each repository injected here is separate. ticketRepositoryImpl builds its own ticket
         * meta repository, so the helper's ticketMetaRepository and the one inside its ticket
         * repository are two instances over the same DAO source.
         */
        private SQLiteToRoomMigrationHelper injectSQLiteToRoomMigrationHelper(
                SQLiteToRoomMigrationHelper instance) {
            SQLiteToRoomMigrationHelper_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            SQLiteToRoomMigrationHelper_MembersInjector.injectLegacyMigrations(instance, legacyMigrations());
            SQLiteToRoomMigrationHelper_MembersInjector.injectTicketUserRepository(instance, ticketUserRepositoryImpl());
            SQLiteToRoomMigrationHelper_MembersInjector.injectStorageRepository(instance, storageRepositoryImpl());
            SQLiteToRoomMigrationHelper_MembersInjector.injectFavoriteRepository(instance, favoriteRepositoryImpl());
            SQLiteToRoomMigrationHelper_MembersInjector.injectTicketMetaRepository(instance, ticketMetaRepositoryImpl());
            SQLiteToRoomMigrationHelper_MembersInjector.injectTicketRepository(instance, ticketRepositoryImpl());
            return instance;
        }

        private SeasonTicketListFragment injectSeasonTicketListFragment(SeasonTicketListFragment instance) {
            SeasonTicketListFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            return instance;
        }

        private SeasonTicketManagementFragment injectSeasonTicketManagementFragment(
                SeasonTicketManagementFragment instance) {
            SeasonTicketManagementFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The migration receives the raw SharedPreferences value from the same provider that backs
         * every SharedPrefsWrapper in this class.
         */
        private SharedPrefsCryptoMigration injectSharedPrefsCryptoMigration(
                SharedPrefsCryptoMigration instance) {
            SharedPrefsCryptoMigration_MembersInjector.injectEncryptedSharedPreferences(instance, provideSharedPreferencesProvider.get());
            return instance;
        }

        /**
         * The MobileShopViewModelFactory value is injected twice, once as the BaseMessageFragment
         * member and once as SummaryFragment's own, next to the base-cart factory, the session and
         * the cart context storage.
         */
        private SummaryFragment injectSummaryFragment(SummaryFragment instance) {
            BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider3.get());
            BaseMessageFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            SummaryFragment_MembersInjector.injectMobileShopSession(instance, mobileShopSessionProvider.get());
            SummaryFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            SummaryFragment_MembersInjector.injectCartContextStorage(instance, cartContextStorageProvider.get());
            return instance;
        }

        private TConnectBrowserFragment injectTConnectBrowserFragment(TConnectBrowserFragment instance) {
            TConnectBrowserFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            return instance;
        }

        private TConnectClientListFragment injectTConnectClientListFragment(
                TConnectClientListFragment instance) {
            TConnectClientListFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The matcher injected here comes from tickeosLibraryProductMatcher, which uses
         * getTicketSecurityProvider, not the securityProvider field that ProductViewModel's
         * matcher reads.
         */
        private TickeosLibraryProductMatcherWrapperImpl injectTickeosLibraryProductMatcherWrapperImpl(
                TickeosLibraryProductMatcherWrapperImpl instance) {
            TickeosLibraryProductMatcherWrapperImpl_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            TickeosLibraryProductMatcherWrapperImpl_MembersInjector.injectTickeosLibraryProductMatcher(instance, tickeosLibraryProductMatcher());
            return instance;
        }

        /**
         * Like the product matcher wrapper, the preset matcher here is built by a private method
         * on a new product and preset repository and the direct ticket security provider.
         */
        private TickeosLibraryProductPresetMatcherWrapperImpl injectTickeosLibraryProductPresetMatcherWrapperImpl(
                TickeosLibraryProductPresetMatcherWrapperImpl instance) {
            TickeosLibraryProductPresetMatcherWrapperImpl_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            TickeosLibraryProductPresetMatcherWrapperImpl_MembersInjector.injectProductPresetMatcher(instance, tickeosLibraryProductPresetMatcher());
            return instance;
        }

        private TickeosTicketActivity injectTickeosTicketActivity(TickeosTicketActivity instance) {
            TickeosTicketActivity_MembersInjector.injectNetworkTimeUtils(instance, networkTimeUtilsImplProvider.get());
            return instance;
        }

        /**
         * A new TicketDownloadStateReceiverImpl is created on each injection. The ticket
         * repository carries its own meta repository, separate from the one injected next to it.
         */
        private TicketDownloadWorker injectTicketDownloadWorker(TicketDownloadWorker instance) {
            TicketDownloadWorker_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            TicketDownloadWorker_MembersInjector.injectTicketMetaRepository(instance, ticketMetaRepositoryImpl());
            TicketDownloadWorker_MembersInjector.injectTicketRepository(instance, ticketRepositoryImpl());
            TicketDownloadWorker_MembersInjector.injectTicketDownloadStateReceiver(instance, new TicketDownloadStateReceiverImpl());
            return instance;
        }

        /**
         * TicketListFragment and TicketListPagerFragment both get the ticket-list assisted factory
         * instead of MobileShopViewModelFactory, because TicketListViewModel is not in the plain
         * ViewModel map.
         */
        private TicketListFragment injectTicketListFragment(TicketListFragment instance) {
            TicketListFragment_MembersInjector.injectViewModelFactoryProvider(instance, ticketListViewModelFactoryProvider.get());
            TicketListFragment_MembersInjector.injectMobileShopSession(instance, mobileShopSessionProvider.get());
            return instance;
        }

        private TicketListPagerFragment injectTicketListPagerFragment(TicketListPagerFragment instance) {
            TicketListPagerFragment_MembersInjector.injectViewModelFactoryProvider(instance, ticketListViewModelFactoryProvider.get());
            TicketListPagerFragment_MembersInjector.injectNetworkTimeUtils(instance, networkTimeUtilsImplProvider.get());
            TicketListPagerFragment_MembersInjector.injectMobileShopSession(instance, mobileShopSessionProvider.get());
            return instance;
        }

        private TicketMetaRepositoryWrapperImpl injectTicketMetaRepositoryWrapperImpl(
                TicketMetaRepositoryWrapperImpl instance) {
            TicketMetaRepositoryWrapperImpl_MembersInjector.injectTicketMetaRepository(instance, ticketMetaRepositoryImpl());
            TicketMetaRepositoryWrapperImpl_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            return instance;
        }

        private TicketRepositoryWrapperImpl injectTicketRepositoryWrapperImpl(
                TicketRepositoryWrapperImpl instance) {
            TicketRepositoryWrapperImpl_MembersInjector.injectTicketRepository(instance, ticketRepositoryImpl());
            TicketRepositoryWrapperImpl_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            return instance;
        }

        /**
         * The sync worker gets seven members, among them a resource download use case that wires a
         * header use case, a resource handler and a log repository, plus the sync request handler
         * from the network component.
         */
        private TicketSyncWorker injectTicketSyncWorker(TicketSyncWorker instance) {
            TicketSyncWorker_MembersInjector.injectCreditRepository(instance, creditRepositoryImpl());
            TicketSyncWorker_MembersInjector.injectTripRepository(instance, tripRepositoryImpl());
            TicketSyncWorker_MembersInjector.injectTicketMetaRepository(instance, ticketMetaRepositoryImpl());
            TicketSyncWorker_MembersInjector.injectTicketRepository(instance, ticketRepositoryImpl());
            TicketSyncWorker_MembersInjector.injectResourceDownloadUseCase(instance, resourceDownloadUseCase());
            TicketSyncWorker_MembersInjector.injectSyncRequestHandler(instance, syncRequestHandler());
            TicketSyncWorker_MembersInjector.injectMNetworkTimeUtils(instance, networkTimeUtilsImplProvider.get());
            return instance;
        }

        private TicketUserEditFragment injectTicketUserEditFragment(TicketUserEditFragment instance) {
            TicketUserEditFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            return instance;
        }

        private TicketUserListFragment injectTicketUserListFragment(TicketUserListFragment instance) {
            TicketUserListFragment_MembersInjector.injectViewModelFactoryProvider(instance, mobileShopViewModelFactoryProvider.get());
            TicketUserListFragment_MembersInjector.injectMobileShopSession(instance, mobileShopSessionProvider.get());
            return instance;
        }

        private TopSellerRepositoryWrapperImpl injectTopSellerRepositoryWrapperImpl(
                TopSellerRepositoryWrapperImpl instance) {
            TopSellerRepositoryWrapperImpl_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            TopSellerRepositoryWrapperImpl_MembersInjector.injectTopSellerRepository(instance, topSellerRepositoryImpl());
            return instance;
        }

        /**
         * TripFragment gets only the trip assisted factory, built from the trip-with-ticket-meta
         * use case.
         */
        private TripFragment injectTripFragment(TripFragment instance) {
            TripFragment_MembersInjector.injectViewModelFactoryProvider(instance, tripFragmentViewModelFactoryProvider.get());
            return instance;
        }

        private ViewTypeChoiceSubProduct injectViewTypeChoiceSubProduct(
                ViewTypeChoiceSubProduct instance) {
            ViewTypeChoiceSubProduct_MembersInjector.injectProductRepository(instance, productRepositoryImpl());
            ViewTypeChoiceSubProduct_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            return instance;
        }

        /**
         * The semester repository is built only by the private semesterRepositoryImpl method. It
         * reaches ViewTypeDateFixed and ManifestSyncWorker and has no provider field.
         */
        private ViewTypeDateFixed injectViewTypeDateFixed(ViewTypeDateFixed instance) {
            ViewTypeDateFixed_MembersInjector.injectSemesterRepository(instance, semesterRepositoryImpl());
            ViewTypeDateFixed_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            return instance;
        }

        private ViewTypeTicketUser injectViewTypeTicketUser(ViewTypeTicketUser instance) {
            ViewTypeTicketUser_MembersInjector.injectCoDispatchers(instance, new CoDispatchersImpl());
            ViewTypeTicketUser_MembersInjector.injectTicketUserRepository(instance, ticketUserRepositoryImpl());
            return instance;
        }

        private InvocationDao invocationDao() {
            return DatabaseModule_InvocationDaoFactory.invocationDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        private InvocationRepositoryImpl invocationRepositoryImpl() {
            return new InvocationRepositoryImpl(invocationDao());
        }

        /**
         * LegacyMigrations is built on a new SharedPrefsWrapper from getSharedPrefsWrapper. The
         * SQLite-to-Room helper is its only consumer.
         */
        private LegacyMigrations legacyMigrations() {
            return new LegacyMigrations(getSharedPrefsWrapper());
        }

        private LocationDao locationDao() {
            return DatabaseModule_LocationDaoFactory.locationDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        private LocationRepositoryImpl locationRepositoryImpl() {
            return new LocationRepositoryImpl(locationDao());
        }

        private LogMessageDao logMessageDao() {
            return DatabaseModule_LogMessageDaoFactory.logMessageDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        private LogMessageRepositoryImpl logMessageRepositoryImpl() {
            return new LogMessageRepositoryImpl(logMessageDao());
        }

        private LogRequestHandler logRequestHandler() {
            return NetworkModule_Companion_LogHandlerFactory.logHandler(this.networkComponentProvider.get());
        }

        /**
         * Builds the key-to-fetcher map for the multiplex use case. The raw LinkedHashMap keeps
         * insertion order, MobilePlus then Nop. With two puts it is never empty here, so the
         * unmodifiable view is returned and the emptyMap branch is not taken.
         */
        private Map<Class<?>, Provider<TicketSecurityFetcher>> mapOfClassOfAndProviderOfGetTicketSecurityProviderUseCase() {
            Map map = new LinkedHashMap<>(3);
            map.put(TicketSecurityKey.MobilePlus.class, mobilePlusSecurityProvider);
            map.put(TicketSecurityKey.Nop.class, nopTicketSecurityProvider);
            return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        }

        private MessageDao messageDao() {
            return DatabaseModule_MessageDaoFactory.messageDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        private MessageRepositoryImpl messageRepositoryImpl() {
            return new MessageRepositoryImpl(messageDao());
        }

        private MessagesRequestHandler messagesRequestHandler() {
            return NetworkModule_Companion_MessageHandlerFactory.messageHandler(this.networkComponentProvider.get());
        }

        /**
         * The ticket use cases get a ticket repository, which brings its own meta repository, plus
         * a second meta repository and the app context.
         */
        private MobileShopTicketUseCases mobileShopTicketUseCases() {
            return new MobileShopTicketUseCases(ticketRepositoryImpl(), ticketMetaRepositoryImpl(), appContext);
        }

        /**
         * Wraps the freshly built key map. getTicketRenderingComponent makes one of these on each
         * call.
         */
        private MultiplexGetTicketSecurityProviderUseCase multiplexGetTicketSecurityProviderUseCase() {
            return new MultiplexGetTicketSecurityProviderUseCase(mapOfClassOfAndProviderOfGetTicketSecurityProviderUseCase());
        }

        private ProductPresetDao productPresetDao() {
            return DatabaseModule_ProductPresetDaoFactory.productPresetDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        private ProductPresetRepositoryImpl productPresetRepositoryImpl() {
            return new ProductPresetRepositoryImpl(productPresetDao());
        }

        private PresetFetcher productPresetsRequestHandler() {
            return NetworkModule_Companion_ProductPresetHandlerFactory.productPresetHandler(this.networkComponentProvider.get());
        }

        /**
         * Called from more places than any other builder: wrappers, workers, matchers, the
         * favorites repository, getProductRepository and getBackendChangeUseCase. Each call makes
         * a new repository with a freshly fetched DAO and the network time utilities from the
         * shared provider field.
         */
        private ProductRepositoryImpl productRepositoryImpl() {
            return new ProductRepositoryImpl(baseProductDao(), networkTimeUtilsImplProvider.get());
        }

        private ProductRequestHandler productRequestHandler() {
            return NetworkModule_Companion_GetProductRequestHandlerFactory.getProductRequestHandler(this.networkComponentProvider.get());
        }

        /**
         * Each call wraps a new SharedPrefsWrapper, so ProductFragment and
         * getQuickCheckoutPaymentRepository never share the instance that the session's provider
         * chain uses.
         */
        private QuickCheckoutPaymentRepositoryImpl quickCheckoutPaymentRepositoryImpl() {
            return new QuickCheckoutPaymentRepositoryImpl(getSharedPrefsWrapper());
        }

        private ResourceDao resourceDao() {
            return DatabaseModule_ResourceDaoFactory.resourceDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        /**
         * A download use case is built from the app context, a new header use case, a resource
         * handler from the network component and a new log message repository. ResourceWorker and
         * TicketSyncWorker each get their own.
         */
        private ResourceDownloadUseCase resourceDownloadUseCase() {
            return new ResourceDownloadUseCase(appContext, htaccessHeaderUseCaseImpl(), resourceRequestHandler(), logMessageRepositoryImpl());
        }

        private ResourceRepositoryImpl resourceRepositoryImpl() {
            return new ResourceRepositoryImpl(resourceDao());
        }

        private ResourceApi resourceRequestHandler() {
            return NetworkModule_Companion_ResourceHandlerFactory.resourceHandler(this.networkComponentProvider.get());
        }

        private SemesterDao semesterDao() {
            return DatabaseModule_SemesterDaoFactory.semesterDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        private SemesterRepositoryImpl semesterRepositoryImpl() {
            return new SemesterRepositoryImpl(semesterDao());
        }

        private StorageDao storageDao() {
            return DatabaseModule_StorageDaoFactory.storageDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        /**
         * Reads the session from mobileShopSessionProvider when called. It is only reached from
         * inject helpers and getters, by which time the placeholder has been filled.
         */
        private StorageRepositoryImpl storageRepositoryImpl() {
            return new StorageRepositoryImpl(mobileShopSessionProvider.get(), storageDao(), storageRequestHandler(), networkTimeUtilsImplProvider.get(), new CoDispatchersImpl());
        }

        /**
         * The wrapper runs a fresh storage repository on the component's scope field.
         * getCustomerStorage and LoginFragment each receive a different wrapper.
         */
        private StorageRepositoryWrapperImpl storageRepositoryWrapperImpl() {
            return new StorageRepositoryWrapperImpl(new CoDispatchersImpl(), storageRepositoryImpl(), scope);
        }

        private CustomerStorageApi storageRequestHandler() {
            return NetworkModule_Companion_StorageHandlerFactory.storageHandler(this.networkComponentProvider.get());
        }

        private SyncRequestHandler syncRequestHandler() {
            return NetworkModule_Companion_SynHandlerFactory.synHandler(this.networkComponentProvider.get());
        }

        private TConnectRepositoryImpl tConnectRepositoryImpl() {
            return new TConnectRepositoryImpl(tConnectServerDao());
        }

        private TConnectRequestHandler tConnectRequestHandler() {
            return NetworkModule_Companion_GetTConnectRequestHandlerFactory.getTConnectRequestHandler(this.networkComponentProvider.get());
        }

        private TConnectServerDao tConnectServerDao() {
            return DatabaseModule_TconnectDaoFactory.tconnectDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        private TickeosLibraryProductMatcher tickeosLibraryProductMatcher() {
            return new TickeosLibraryProductMatcher(productRepositoryImpl(), getTicketSecurityProvider());
        }

        private TickeosLibraryProductPresetMatcher tickeosLibraryProductPresetMatcher() {
            return new TickeosLibraryProductPresetMatcher(productRepositoryImpl(), productPresetRepositoryImpl(), networkTimeUtilsImplProvider.get(), getTicketSecurityProvider());
        }

        private TicketDao ticketDao() {
            return DatabaseModule_TicketDaoFactory.ticketDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        private TicketMetaDao ticketMetaDao() {
            return DatabaseModule_MetaDaoFactory.metaDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        /**
         * Combines a freshly fetched meta DAO, new dispatchers and a TimeProviderImpl over the
         * shared network time utilities. ticketRepositoryImpl calls this again internally.
         */
        private TicketMetaRepositoryImpl ticketMetaRepositoryImpl() {
            return new TicketMetaRepositoryImpl(ticketMetaDao(), new CoDispatchersImpl(), timeProviderImpl());
        }

        private TicketRepositoryImpl ticketRepositoryImpl() {
            return new TicketRepositoryImpl(ticketDao(), ticketMetaRepositoryImpl());
        }

        private TicketUserDao ticketUserDao() {
            return DatabaseModule_TicketUserDaoFactory.ticketUserDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        /**
         * Three layers are built per call: the file directory, a ticket-user DAO, and a favorites
         * repository that carries its own product repository.
         */
        private TicketUserRepositoryImpl ticketUserRepositoryImpl() {
            return new TicketUserRepositoryImpl(file(), ticketUserDao(), favoriteRepositoryImpl());
        }

        /**
         * Calls the time module directly with appContext rather than reading the timeProvider
         * field, so getBackendChangeUseCase and getTicketRenderingComponent each pass a separately
         * obtained TimeProvider2.
         */
        private TimeProvider2 timeProvider() {
            return NetworkTimeModule_Companion_TimeProviderFactory.timeProvider(appContext);
        }

        private TimeProviderImpl timeProviderImpl() {
            return new TimeProviderImpl(networkTimeUtilsImplProvider.get());
        }

        private TopSellerDao topSellerDao() {
            return DatabaseModule_TopSellerDaoFactory.topSellerDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        private TopSellerRepositoryImpl topSellerRepositoryImpl() {
            return new TopSellerRepositoryImpl(topSellerDao());
        }

        private TripDao tripDao() {
            return DatabaseModule_TripDaoFactory.tripDao(this.databaseModule, provideRoomDatabaseProvider.get());
        }

        private TripRepositoryImpl tripRepositoryImpl() {
            return new TripRepositoryImpl(tripDao());
        }

        /**
         * The backend change use case takes 12 arguments. Eight of them, including the location,
         * message, favorites, product, meta, log and resource repositories and the time provider,
         * are built anew per call; the network component, session and cart context storage come
         * from provider fields.
         */
        @Override
        public BackendChangeUseCaseImpl getBackendChangeUseCase() {
            return new BackendChangeUseCaseImpl(appContext, locationRepositoryImpl(), messageRepositoryImpl(), favoriteRepositoryImpl(), productRepositoryImpl(), ticketMetaRepositoryImpl(), logMessageRepositoryImpl(), resourceRepositoryImpl(), networkComponentProvider.get(), timeProvider(), mobileShopSessionProvider.get(), cartContextStorageProvider.get());
        }

        /**
         * Returns the value from the same cart context storage provider that the login, payment
         * list and summary fragments are injected with.
         */
        @Override
        public CartContextStorage getCartContextStorage() {
            return cartContextStorageProvider.get();
        }

        @Override
        public CustomerCurrentRequestWrapper getCustomerCurrentRequestWrapper() {
            return new CustomerCurrentRequestWrapper(customerCurrentRequestHandler(), new CoDispatchersImpl());
        }

        /**
         * Returns a new wrapper on each call, bound to the component's scope. The session is read
         * when it is built.
         */
        @Override
        public StorageRepositoryWrapper getCustomerStorage() {
            return storageRepositoryWrapperImpl();
        }

        /**
         * Returns the SharedPreferences from the provider that also backs every SharedPrefsWrapper
         * built here.
         */
        @Override
        public SharedPreferences getEncryptedSharedPreferences() {
            return provideSharedPreferencesProvider.get();
        }

        @Override
        public LazySortedHandlers getExceptionHandlingUiComponent() {
            return exceptionHandlingUiComponentProvider.get();
        }

        @Override
        public HtaccessRepository getHtaccessRepository() {
            return htaccessRepositoryImpl();
        }

        @Override
        public ServiceClientHolder getNetworkComponent() {
            return networkComponentProvider.get();
        }

        @Override
        public NetworkTimeUtils getNetworkTimeUtils() {
            return networkTimeUtilsImplProvider.get();
        }

        /**
         * Returns a new ProductRepositoryImpl on each call. Callers that need one shared
         * repository have to keep the returned instance themselves.
         */
        @Override
        public ProductRepository getProductRepository() {
            return productRepositoryImpl();
        }

        @Override
        public QuickCheckoutPaymentRepository getQuickCheckoutPaymentRepository() {
            return quickCheckoutPaymentRepositoryImpl();
        }

        @Override
        public MobileShopSession getSession() {
            return mobileShopSessionProvider.get();
        }

        /**
         * Builds a new wrapper on each call over the SharedPreferences from the shared provider.
         * Internal builders such as legacyMigrations and quickCheckoutPaymentRepositoryImpl use
         * this getter too, so none of them shares a wrapper instance.
         */
        @Override
        public SharedPrefsWrapper getSharedPrefsWrapper() {
            return new SharedPrefsWrapper(provideSharedPreferencesProvider.get(), new CoDispatchersImpl());
        }

        /**
         * Each call first builds a whole ticket rendering component through
         * getTicketRenderingComponent, then derives the show-ticket use case from it.
         */
        @Override
        public ShowTicketUseCase getShowTicketUseCase() {
            return MobilityTicketModule_Companion_ShowTicketUseCaseFactory.showTicketUseCase(getTicketRenderingComponent());
        }

        /**
         * Builds the subscription UI component from the app context and the use cases provider.
         * The provider is wrapped by CachedProvider.of, so repeated calls go through the same
         * wrapped provider.
         */
        @Override
        public SubscriptionUiComponent getSubscriptionUiComponent() {
            return MobilitySubscriptionModule_Companion_CreateSubscriptionUiComponentFactory.createSubscriptionUiComponent(this.appContext, mobileShopSubscriptionUseCasesProvider.get());
        }

        /**
         * Each call pairs a new TConnect request handler and dispatchers with the component's
         * scope field.
         */
        @Override
        public TConnectClientAuthRequestWrapper getTConnectClientAuthRequestWrapper() {
            return new TConnectClientAuthRequestWrapper(tConnectRequestHandler(), new CoDispatchersImpl(), scope);
        }

        @Override
        public TConnectRepository getTConnectRepository() {
            return tConnectRepositoryImpl();
        }

        @Override
        public TicketMetaRepository getTicketMetaRepository() {
            return ticketMetaRepositoryImpl();
        }

        /**
         * Combines the app context, a directly obtained time provider, the zone id from
         * MobilityTicketModule, new ticket use cases and a new multiplex security use case. Every
         * call rebuilds all of these.
         */
        @Override
        public TicketViewVisitor getTicketRenderingComponent() {
            return MobilityTicketModule_Companion_CreateTicketRenderingComponentFactory.createTicketRenderingComponent(appContext, timeProvider(), MobilityTicketModule_Companion_ZoneIdFactory.zoneId(), mobileShopTicketUseCases(), multiplexGetTicketSecurityProviderUseCase());
        }

        /**
         * Calls the module's securityProvider function with appContext directly, bypassing the
         * securityProvider field. The Tickeos matchers built by private methods use this getter.
         */
        @Override
        public TicketSecurityProvider getTicketSecurityProvider() {
            return TicketSecurityModule.Companion.securityProvider(appContext);
        }

        /**
         * These three inject overrides have empty bodies and set no members on the objects passed
         * in.
         */
        @Override
        public void inject(DebugOptionsFragment debugOptionsFragment) {
        }

        @Override
        public void inject(MobileShopActivity mobileShopActivity) {
        }

        @Override
        public void inject(EosWebViewClient eosWebViewClient) {
        }

        /**
         * Each remaining override forwards to the matching private inject helper and drops its
         * return value. Adding a new injection target means declaring it on MainComponent, adding
         * a helper, and forwarding here.
         */
        @Override
        public void inject(TicketDownloadWorker ticketDownloadWorker) {
            injectTicketDownloadWorker(ticketDownloadWorker);
        }

        @Override
        public void inject(LoginFragment loginFragment) {
            injectLoginFragment(loginFragment);
        }

        @Override
        public void inject(ProductFragment productFragment) {
            injectProductFragment(productFragment);
        }

        @Override
        public void inject(CreditListFragment creditListFragment) {
            injectCreditListFragment(creditListFragment);
        }

        @Override
        public void inject(DashboardFragment dashboardFragment) {
            injectDashboardFragment(dashboardFragment);
        }

        @Override
        public void inject(FavoriteListFragment favoriteListFragment) {
            injectFavoriteListFragment(favoriteListFragment);
        }

        @Override
        public void inject(InvocationListFragment invocationListFragment) {
            injectInvocationListFragment(invocationListFragment);
        }

        @Override
        public void inject(LocationFragment locationFragment) {
            injectLocationFragment(locationFragment);
        }

        @Override
        public void inject(TicketListFragment ticketListFragment) {
            injectTicketListFragment(ticketListFragment);
        }

        @Override
        public void inject(TripFragment tripFragment) {
            injectTripFragment(tripFragment);
        }

        @Override
        public void inject(ProductListFragment productListFragment) {
            injectProductListFragment(productListFragment);
        }

        @Override
        public void inject(TicketListPagerFragment ticketListPagerFragment) {
            injectTicketListPagerFragment(ticketListPagerFragment);
        }

        @Override
        public void inject(SeasonTicketManagementFragment seasonTicketManagementFragment) {
            injectSeasonTicketManagementFragment(seasonTicketManagementFragment);
        }

        @Override
        public void inject(ManifestSyncWorker manifestSyncWorker) {
            injectManifestSyncWorker(manifestSyncWorker);
        }

        /**
         * BackendListFragment is one of the fragments that takes an assisted view-model factory,
         * here backendListViewModelFactoryProvider's value, instead of MobileShopViewModelFactory.
         */
        @Override
        public void inject(BackendListFragment backendListFragment) {
            injectBackendListFragment(backendListFragment);
        }

        @Override
        public void inject(BaseCartFragment baseCartFragment) {
            injectBaseCartFragment(baseCartFragment);
        }

        @Override
        public void inject(BaseMessageFragment baseMessageFragment) {
            injectBaseMessageFragment(baseMessageFragment);
        }

        @Override
        public void inject(SummaryFragment summaryFragment) {
            injectSummaryFragment(summaryFragment);
        }

        @Override
        public void inject(InvocationRepositoryWrapper invocationRepositoryWrapper) {
            injectInvocationRepositoryWrapper(invocationRepositoryWrapper);
        }

        @Override
        public void inject(TicketSyncWorker ticketSyncWorker) {
            injectTicketSyncWorker(ticketSyncWorker);
        }

        @Override
        public void inject(ProductPresetRepositoryWrapper productPresetRepositoryWrapper) {
            injectProductPresetRepositoryWrapper(productPresetRepositoryWrapper);
        }

        @Override
        public void inject(BuyRequest buyRequest) {
            injectBuyRequest(buyRequest);
        }

        @Override
        public void inject(ReceiptFragment receiptFragment) {
            injectReceiptFragment(receiptFragment);
        }

        @Override
        public void inject(ResourceWorker resourceWorker) {
            injectResourceWorker(resourceWorker);
        }

        @Override
        public void inject(ResourceRepositoryWrapper resourceRepositoryWrapper) {
            injectResourceRepositoryWrapper(resourceRepositoryWrapper);
        }

        @Override
        public void inject(InfoOptionFragment infoOptionFragment) {
            injectInfoOptionFragment(infoOptionFragment);
        }

        @Override
        public void inject(TConnectBrowserFragment tConnectBrowserFragment) {
            injectTConnectBrowserFragment(tConnectBrowserFragment);
        }

        @Override
        public void inject(ViewTypeDateFixed viewTypeDateFixed) {
            injectViewTypeDateFixed(viewTypeDateFixed);
        }

        @Override
        public void inject(LogWorker logWorker) {
            injectLogWorker(logWorker);
        }

        @Override
        public void inject(LogMessageRepositoryWrapper logMessageRepositoryWrapper) {
            injectLogMessageRepositoryWrapper(logMessageRepositoryWrapper);
        }

        @Override
        public void inject(HtaccessRepositoryWrapper htaccessRepositoryWrapper) {
            injectHtaccessRepositoryWrapper(htaccessRepositoryWrapper);
        }

        @Override
        public void inject(TicketUserListFragment ticketUserListFragment) {
            injectTicketUserListFragment(ticketUserListFragment);
        }

        @Override
        public void inject(TicketUserEditFragment ticketUserEditFragment) {
            injectTicketUserEditFragment(ticketUserEditFragment);
        }

        @Override
        public void inject(ViewTypeTicketUser viewTypeTicketUser) {
            injectViewTypeTicketUser(viewTypeTicketUser);
        }

        /**
         * The migration helper's members come from seven separate builders. None of them is shared
         * with repositories that other inject calls or getters hand out.
         */
        @Override
        public void inject(SQLiteToRoomMigrationHelper migrationHelper) {
            injectSQLiteToRoomMigrationHelper(migrationHelper);
        }

        @Override
        public void inject(FavoriteRepositoryWrapperImpl favoriteRepositoryWrapperImpl) {
            injectFavoriteRepositoryWrapperImpl(favoriteRepositoryWrapperImpl);
        }

        @Override
        public void inject(ExternalProductFragment externalProductFragment) {
            injectExternalProductFragment(externalProductFragment);
        }

        @Override
        public void inject(ProductsWidgetUpdateWorker productsWidgetUpdateWorker) {
            injectProductsWidgetUpdateWorker(productsWidgetUpdateWorker);
        }

        @Override
        public void inject(TopSellerRepositoryWrapperImpl topSellerRepositoryWrapperImpl) {
            injectTopSellerRepositoryWrapperImpl(topSellerRepositoryWrapperImpl);
        }

        @Override
        public void inject(ProductRepositoryWrapperImpl productRepositoryWrapperImpl) {
            injectProductRepositoryWrapperImpl(productRepositoryWrapperImpl);
        }

        @Override
        public void inject(TickeosLibraryProductMatcherWrapperImpl tickeosLibraryProductMatcherWrapperImpl) {
            injectTickeosLibraryProductMatcherWrapperImpl(tickeosLibraryProductMatcherWrapperImpl);
        }

        @Override
        public void inject(TickeosLibraryProductPresetMatcherWrapperImpl
                                   tickeosLibraryProductPresetMatcherWrapperImpl) {
            injectTickeosLibraryProductPresetMatcherWrapperImpl(tickeosLibraryProductPresetMatcherWrapperImpl);
        }

        @Override
        public void inject(ProductVoucherFragment productVoucherFragment) {
            injectProductVoucherFragment(productVoucherFragment);
        }

        @Override
        public void inject(TicketMetaRepositoryWrapperImpl ticketMetaRepositoryWrapperImpl) {
            injectTicketMetaRepositoryWrapperImpl(ticketMetaRepositoryWrapperImpl);
        }

        @Override
        public void inject(TicketRepositoryWrapperImpl ticketRepositoryWrapperImpl) {
            injectTicketRepositoryWrapperImpl(ticketRepositoryWrapperImpl);
        }

        @Override
        public void inject(ViewTypeChoiceSubProduct viewTypeChoiceSubProduct) {
            injectViewTypeChoiceSubProduct(viewTypeChoiceSubProduct);
        }

        @Override
        public void inject(TickeosTicketActivity tickeosTicketActivity) {
            injectTickeosTicketActivity(tickeosTicketActivity);
        }

        @Override
        public void inject(PaymentListFragment paymentListFragment) {
            injectPaymentListFragment(paymentListFragment);
        }

        @Override
        public void inject(PaymentParameterFragment paymentParameterFragment) {
            injectPaymentParameterFragment(paymentParameterFragment);
        }

        /**
         * Hands the crypto migration the SharedPreferences instance from the shared provider.
         */
        @Override
        public void inject(SharedPrefsCryptoMigration sharedPrefsCryptoMigration) {
            injectSharedPrefsCryptoMigration(sharedPrefsCryptoMigration);
        }

        @Override
        public void inject(TConnectClientListFragment tConnectClientListFragment) {
            injectTConnectClientListFragment(tConnectClientListFragment);
        }

        /**
         * ResubmitMailAction is one of three consumers of the component's raw scope field, with
         * the storage wrapper and the TConnect auth wrapper.
         */
        @Override
        public void inject(ResubmitMailAction resubmitMailAction) {
            injectResubmitMailAction(resubmitMailAction);
        }

        @Override
        public void inject(AccountDeletionFragment accountDeletionFragment) {
            injectAccountDeletionFragment(accountDeletionFragment);
        }

        @Override
        public void inject(CustomerDataFragment customerDataFragment) {
            injectCustomerDataFragment(customerDataFragment);
        }

        /**
         * Last forwarder. SeasonTicketListFragment gets MobileShopViewModelFactory, whose map
         * holds the SeasonTicketListViewModel provider.
         */
        @Override
        public void inject(SeasonTicketListFragment seasonTicketListFragment) {
            injectSeasonTicketListFragment(seasonTicketListFragment);
        }
    }
}
