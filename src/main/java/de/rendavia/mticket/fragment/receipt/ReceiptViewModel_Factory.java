/*
 * Builds ReceiptViewModel objects through Dagger's Factory interface. The three providers are
 * stored at construction. Each get() pulls one value from every provider and passes them to
 * newInstance, which callers that already hold the dependencies can also use directly. Nothing is
 * cached, so every get() constructs a new view model.
 */
package de.rendavia.mticket.fragment.receipt;

import de.rendavia.mticket.model.manifest.HtaccessRepository;
import de.rendavia.mticket.utils.CoDispatchers;

import app.core.ReceiptService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReceiptViewModel_Factory implements Factory<ReceiptViewModel> {
  private final Provider<HtaccessRepository> htaccessRepositoryProvider;

  private final Provider<CoDispatchers> coDispatchersProvider;

  private final Provider<ReceiptService> receiptRequestHandlerProvider;

  public ReceiptViewModel_Factory(Provider<HtaccessRepository> htaccessRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider,
      Provider<ReceiptService> receiptRequestHandlerProvider) {
    this.htaccessRepositoryProvider = htaccessRepositoryProvider;
    this.coDispatchersProvider = coDispatchersProvider;
    this.receiptRequestHandlerProvider = receiptRequestHandlerProvider;
  }

  public static ReceiptViewModel_Factory create(
      Provider<HtaccessRepository> htaccessRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider,
      Provider<ReceiptService> receiptRequestHandlerProvider) {
    return new ReceiptViewModel_Factory(htaccessRepositoryProvider, coDispatchersProvider, receiptRequestHandlerProvider);
  }

  /**
   * The argument order must match the ReceiptViewModel constructor: repository, then dispatchers,
   * then receipt service.
   */
  public static ReceiptViewModel newInstance(HtaccessRepository htaccessRepository,
      CoDispatchers coDispatchers, ReceiptService receiptRequestHandler) {
    return new ReceiptViewModel(htaccessRepository, coDispatchers, receiptRequestHandler);
  }

  @Override
  public ReceiptViewModel get() {
    // If a provider throws, the exception propagates before the constructor is reached.
    return newInstance(htaccessRepositoryProvider.get(), coDispatchersProvider.get(), receiptRequestHandlerProvider.get());
  }
}
