/*
 * Fills nineteen fields of an existing ManifestSyncWorker. They cover request handlers and a
 * preset fetcher, local repositories, session and shared-preference access, coroutine dispatchers,
 * network time utilities, an HTTP request factory and a kotlinx Json instance. The constructor and
 * create capture one provider per field in a fixed parameter order. injectMembers walks that same
 * order, calls each provider's get() once, and hands the value to the static setter for that
 * field. The setters are public and write the field directly, so one dependency can be set without
 * any provider. How the worker later uses these fields is not decided here.
 */
package de.rendavia.mticket.services.sync.manifest;

import de.rendavia.mticket.buyticket.favorite.FavoriteRepository;
import de.rendavia.mticket.buyticket.product.ProductPresetRepository;
import de.rendavia.mticket.buyticket.product.ProductRepository;
import de.rendavia.mticket.buyticket.semester.SemesterRepository;
import de.rendavia.mticket.common.NetworkTimeUtilsImpl;
import de.rendavia.mticket.fragment.login.connect.TConnectRepository;
import de.rendavia.mticket.messages.MessageRepository;
import de.rendavia.mticket.model.manifest.HtaccessHeaderUseCaseImpl;
import de.rendavia.mticket.model.manifest.HtaccessRepository;
import de.rendavia.mticket.peer.manifest.HolidayRepository;
import de.rendavia.mticket.peer.storage.StorageRepository;
import de.rendavia.mticket.request.HttpRequestFactory;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;
import de.rendavia.mticket.utils.CoDispatchers;

import app.core.ProductRequestHandler;
import kotlinx.serialization.json.Json;
import app.core.MessagesRequestHandler;
import app.core.MarkerType;
import javax.inject.Provider;
import app.core.PresetFetcher;

/**
 * Holds only final providers, so one injector can be reused for many workers; each injection asks
 * every provider for a value again.
 */
public final class ManifestSyncWorker_MembersInjector
    implements MarkerType<ManifestSyncWorker> {
  private final Provider<PresetFetcher> productPresetsRequestHandlerProvider;

  /**
   * Typed with the concrete HtaccessHeaderUseCaseImpl class, as is networkTimeUtilsProvider, so
   * the binding must supply that class or a subclass.
   */
  private final Provider<HtaccessHeaderUseCaseImpl> htaccessHeaderUseCaseProvider;

  private final Provider<HtaccessRepository> htaccessRepositoryProvider;

  private final Provider<TConnectRepository> tConnectRepositoryProvider;

  private final Provider<SemesterRepository> semesterRepositoryProvider;

  private final Provider<HolidayRepository> holidayRepositoryProvider;

  private final Provider<ProductPresetRepository> productPresetRepositoryProvider;

  /**
   * Messages arrive through two separate providers, a MessagesRequestHandler and a
   * MessageRepository, and the worker receives both.
   */
  private final Provider<MessagesRequestHandler> messagesRequestHandlerProvider;

  private final Provider<MessageRepository> messagesRepositoryProvider;

  private final Provider<StorageRepository> customerStorageRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<CoDispatchers> coDispatchersProvider;

  private final Provider<HttpRequestFactory> requestFactoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<NetworkTimeUtilsImpl> networkTimeUtilsProvider;

  private final Provider<MobileShopSession> mobileShopSessionProvider;

  private final Provider<SharedPrefsWrapper> sharedPrefsProvider;

  private final Provider<ProductRequestHandler> productRequestHandlerProvider;

  /**
   * The Json instance comes from a provider like every other dependency, so its configuration is
   * chosen by whoever binds that provider, not by this class.
   */
  private final Provider<Json> jsonProvider;

  /**
   * Parameter order here defines the order used by create and injectMembers. Adding a dependency
   * means updating the field, this constructor, create, a new setter and injectMembers
   * consistently. Each parameter has a distinct Provider type, so passing two of them in swapped
   * positions fails to compile.
   */
  public ManifestSyncWorker_MembersInjector(
      Provider<PresetFetcher> productPresetsRequestHandlerProvider,
      Provider<HtaccessHeaderUseCaseImpl> htaccessHeaderUseCaseProvider,
      Provider<HtaccessRepository> htaccessRepositoryProvider,
      Provider<TConnectRepository> tConnectRepositoryProvider,
      Provider<SemesterRepository> semesterRepositoryProvider,
      Provider<HolidayRepository> holidayRepositoryProvider,
      Provider<ProductPresetRepository> productPresetRepositoryProvider,
      Provider<MessagesRequestHandler> messagesRequestHandlerProvider,
      Provider<MessageRepository> messagesRepositoryProvider,
      Provider<StorageRepository> customerStorageRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider,
      Provider<HttpRequestFactory> requestFactoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<NetworkTimeUtilsImpl> networkTimeUtilsProvider,
      Provider<MobileShopSession> mobileShopSessionProvider,
      Provider<SharedPrefsWrapper> sharedPrefsProvider,
      Provider<ProductRequestHandler> productRequestHandlerProvider,
      Provider<Json> jsonProvider) {
    this.productPresetsRequestHandlerProvider = productPresetsRequestHandlerProvider;
    this.htaccessHeaderUseCaseProvider = htaccessHeaderUseCaseProvider;
    this.htaccessRepositoryProvider = htaccessRepositoryProvider;
    this.tConnectRepositoryProvider = tConnectRepositoryProvider;
    this.semesterRepositoryProvider = semesterRepositoryProvider;
    this.holidayRepositoryProvider = holidayRepositoryProvider;
    this.productPresetRepositoryProvider = productPresetRepositoryProvider;
    this.messagesRequestHandlerProvider = messagesRequestHandlerProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.customerStorageRepositoryProvider = customerStorageRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.coDispatchersProvider = coDispatchersProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.networkTimeUtilsProvider = networkTimeUtilsProvider;
    this.mobileShopSessionProvider = mobileShopSessionProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.productRequestHandlerProvider = productRequestHandlerProvider;
    this.jsonProvider = jsonProvider;
  }

  /**
   * Same nineteen parameters in the same order as the constructor; the result is typed as
   * MarkerType<ManifestSyncWorker>.
   */
  public static MarkerType<ManifestSyncWorker> create(
      Provider<PresetFetcher> productPresetsRequestHandlerProvider,
      Provider<HtaccessHeaderUseCaseImpl> htaccessHeaderUseCaseProvider,
      Provider<HtaccessRepository> htaccessRepositoryProvider,
      Provider<TConnectRepository> tConnectRepositoryProvider,
      Provider<SemesterRepository> semesterRepositoryProvider,
      Provider<HolidayRepository> holidayRepositoryProvider,
      Provider<ProductPresetRepository> productPresetRepositoryProvider,
      Provider<MessagesRequestHandler> messagesRequestHandlerProvider,
      Provider<MessageRepository> messagesRepositoryProvider,
      Provider<StorageRepository> customerStorageRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider,
      Provider<HttpRequestFactory> requestFactoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<NetworkTimeUtilsImpl> networkTimeUtilsProvider,
      Provider<MobileShopSession> mobileShopSessionProvider,
      Provider<SharedPrefsWrapper> sharedPrefsProvider,
      Provider<ProductRequestHandler> productRequestHandlerProvider,
      Provider<Json> jsonProvider) {
    return new ManifestSyncWorker_MembersInjector(productPresetsRequestHandlerProvider, htaccessHeaderUseCaseProvider, htaccessRepositoryProvider, tConnectRepositoryProvider, semesterRepositoryProvider, holidayRepositoryProvider, productPresetRepositoryProvider, messagesRequestHandlerProvider, messagesRepositoryProvider, customerStorageRepositoryProvider, favoriteRepositoryProvider, coDispatchersProvider, requestFactoryProvider, productRepositoryProvider, networkTimeUtilsProvider, mobileShopSessionProvider, sharedPrefsProvider, productRequestHandlerProvider, jsonProvider);
  }

  /**
   * Setters appear alphabetically by field name. Their listing order has no effect; only the
   * sequence in injectMembers determines when each field is assigned.
   */
  public static void injectCoDispatchers(ManifestSyncWorker instance,
      CoDispatchers coDispatchers) {
    instance.coDispatchers = coDispatchers;
  }

  public static void injectCustomerStorageRepository(ManifestSyncWorker instance,
      StorageRepository customerStorageRepository) {
    instance.customerStorageRepository = customerStorageRepository;
  }

  public static void injectFavoriteRepository(ManifestSyncWorker instance,
      FavoriteRepository favoriteRepository) {
    instance.favoriteRepository = favoriteRepository;
  }

  public static void injectHolidayRepository(ManifestSyncWorker instance,
      HolidayRepository holidayRepository) {
    instance.holidayRepository = holidayRepository;
  }

  public static void injectHtaccessHeaderUseCase(ManifestSyncWorker instance,
      HtaccessHeaderUseCaseImpl htaccessHeaderUseCase) {
    instance.htaccessHeaderUseCase = htaccessHeaderUseCase;
  }

  public static void injectHtaccessRepository(ManifestSyncWorker instance,
      HtaccessRepository htaccessRepository) {
    instance.htaccessRepository = htaccessRepository;
  }

  /**
   * Same direct assignment as the other setters; the Json instance is stored as given, with no
   * copy or validation.
   */
  public static void injectJson(ManifestSyncWorker instance, Json json) {
    instance.json = json;
  }

  public static void injectMessagesRepository(ManifestSyncWorker instance,
      MessageRepository messagesRepository) {
    instance.messagesRepository = messagesRepository;
  }

  public static void injectMessagesRequestHandler(ManifestSyncWorker instance,
      MessagesRequestHandler messagesRequestHandler) {
    instance.messagesRequestHandler = messagesRequestHandler;
  }

  /**
   * Assigns the session object itself. If the provider hands out a shared session, the worker sees
   * the same state as every other holder of that object.
   */
  public static void injectMobileShopSession(ManifestSyncWorker instance,
      MobileShopSession mobileShopSession) {
    instance.mobileShopSession = mobileShopSession;
  }

  public static void injectNetworkTimeUtils(ManifestSyncWorker instance,
      NetworkTimeUtilsImpl networkTimeUtils) {
    instance.networkTimeUtils = networkTimeUtils;
  }

  public static void injectProductPresetRepository(ManifestSyncWorker instance,
      ProductPresetRepository productPresetRepository) {
    instance.productPresetRepository = productPresetRepository;
  }

  public static void injectProductPresetsRequestHandler(ManifestSyncWorker instance,
      PresetFetcher productPresetsRequestHandler) {
    instance.productPresetsRequestHandler = productPresetsRequestHandler;
  }

  public static void injectProductRepository(ManifestSyncWorker instance,
      ProductRepository productRepository) {
    instance.productRepository = productRepository;
  }

  public static void injectProductRequestHandler(ManifestSyncWorker instance,
      ProductRequestHandler productRequestHandler) {
    instance.productRequestHandler = productRequestHandler;
  }

  /**
   * The HttpRequestFactory is stored for the worker's own use; this class never builds requests
   * with it.
   */
  public static void injectRequestFactory(ManifestSyncWorker instance,
      HttpRequestFactory requestFactory) {
    instance.requestFactory = requestFactory;
  }

  public static void injectSemesterRepository(ManifestSyncWorker instance,
      SemesterRepository semesterRepository) {
    instance.semesterRepository = semesterRepository;
  }

  public static void injectSharedPrefs(ManifestSyncWorker instance,
      SharedPrefsWrapper sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectTConnectRepository(ManifestSyncWorker instance,
      TConnectRepository tConnectRepository) {
    instance.tConnectRepository = tConnectRepository;
  }

  @Override
  public void injectMembers(ManifestSyncWorker instance) {
    // Providers are invoked one after another in constructor-parameter order. If one throws, the
    // fields already set stay assigned and the later ones are not touched.
    injectProductPresetsRequestHandler(instance, productPresetsRequestHandlerProvider.get());
    injectHtaccessHeaderUseCase(instance, htaccessHeaderUseCaseProvider.get());
    injectHtaccessRepository(instance, htaccessRepositoryProvider.get());
    injectTConnectRepository(instance, tConnectRepositoryProvider.get());
    injectSemesterRepository(instance, semesterRepositoryProvider.get());
    injectHolidayRepository(instance, holidayRepositoryProvider.get());
    injectProductPresetRepository(instance, productPresetRepositoryProvider.get());
    injectMessagesRequestHandler(instance, messagesRequestHandlerProvider.get());
    injectMessagesRepository(instance, messagesRepositoryProvider.get());
    injectCustomerStorageRepository(instance, customerStorageRepositoryProvider.get());
    injectFavoriteRepository(instance, favoriteRepositoryProvider.get());
    // Coroutine dispatchers are assigned partway through the sequence, after the repositories and
    // before the request factory.
    injectCoDispatchers(instance, coDispatchersProvider.get());
    injectRequestFactory(instance, requestFactoryProvider.get());
    injectProductRepository(instance, productRepositoryProvider.get());
    injectNetworkTimeUtils(instance, networkTimeUtilsProvider.get());
    injectMobileShopSession(instance, mobileShopSessionProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectProductRequestHandler(instance, productRequestHandlerProvider.get());
    // Json is the last field set, so once injectMembers returns normally, all nineteen fields hold
    // values from their providers.
    injectJson(instance, jsonProvider.get());
  }
}
