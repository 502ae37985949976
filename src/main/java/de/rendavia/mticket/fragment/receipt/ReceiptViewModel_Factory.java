package de.rendavia.mticket.fragment.receipt;

import de.rendavia.mticket.model.manifest.HtaccessRepository;
import de.rendavia.mticket.utils.CoDispatchers;

import app.core.ReceiptService;
import app.core.SuppliedFactory;
import app.core.ContextProvider;

/**
 * Builds a new ReceiptViewModel on every get(). No instance is kept here.
 */
public final class ReceiptViewModel_Factory implements SuppliedFactory<ReceiptViewModel> {
  private final ContextProvider<HtaccessRepository> htaccessRepositoryProvider;

  private final ContextProvider<CoDispatchers> coDispatchersProvider;

  private final ContextProvider<ReceiptService> receiptRequestHandlerProvider;

  public ReceiptViewModel_Factory(ContextProvider<HtaccessRepository> htaccessRepositoryProvider,
      ContextProvider<CoDispatchers> coDispatchersProvider,
      ContextProvider<ReceiptService> receiptRequestHandlerProvider) {
    this.htaccessRepositoryProvider = htaccessRepositoryProvider;
    this.coDispatchersProvider = coDispatchersProvider;
    this.receiptRequestHandlerProvider = receiptRequestHandlerProvider;
  }

  public static ReceiptViewModel_Factory create(
      ContextProvider<HtaccessRepository> htaccessRepositoryProvider,
      ContextProvider<CoDispatchers> coDispatchersProvider,
      ContextProvider<ReceiptService> receiptRequestHandlerProvider) {
    return new ReceiptViewModel_Factory(htaccessRepositoryProvider, coDispatchersProvider, receiptRequestHandlerProvider);
  }

  /**
   * The argument order must match the ReceiptViewModel constructor: repository, dispatchers, then
   * the receipt service.
   */
  public static ReceiptViewModel newInstance(HtaccessRepository htaccessRepository,
      CoDispatchers coDispatchers, ReceiptService receiptRequestHandler) {
    return new ReceiptViewModel(htaccessRepository, coDispatchers, receiptRequestHandler);
  }

  @Override
  public ReceiptViewModel get() {
    // Dependencies are taken from their providers when get() is called, not when the factory is
    // built, so creating the factory resolves nothing.
    return newInstance(htaccessRepositoryProvider.get(), coDispatchersProvider.get(), receiptRequestHandlerProvider.get());
  }
}
