package de.rendavia.mticket.fragment.customerdata;

import de.rendavia.mticket.utils.CoDispatchers;

import app.core.ContextProvider;
import app.core.CustomerDataRepository;
import app.core.SuppliedFactory;

/**
 * Builds a CustomerDataViewModel. The CustomerDataRepository provider is kept under the name
 * customerDataRequestHandlerProvider.
 */
public final class CustomerDataViewModel_Factory implements SuppliedFactory<CustomerDataViewModel> {
  private final ContextProvider<CoDispatchers> coDispatchersProvider;

  private final ContextProvider<CustomerDataRepository> customerDataRequestHandlerProvider;

  public CustomerDataViewModel_Factory(ContextProvider<CoDispatchers> coDispatchersProvider,
      ContextProvider<CustomerDataRepository> customerDataRequestHandlerProvider) {
    this.coDispatchersProvider = coDispatchersProvider;
    this.customerDataRequestHandlerProvider = customerDataRequestHandlerProvider;
  }

  @Override
  public CustomerDataViewModel get() {
    // Each call asks both providers and creates a new view model. The repository goes in as the
    // second constructor argument.
    return newInstance(coDispatchersProvider.get(), customerDataRequestHandlerProvider.get());
  }

  public static CustomerDataViewModel_Factory create(
      ContextProvider<CoDispatchers> coDispatchersProvider,
      ContextProvider<CustomerDataRepository> customerDataRequestHandlerProvider) {
    return new CustomerDataViewModel_Factory(coDispatchersProvider, customerDataRequestHandlerProvider);
  }

  public static CustomerDataViewModel newInstance(CoDispatchers coDispatchers,
      CustomerDataRepository customerDataRequestHandler) {
    return new CustomerDataViewModel(coDispatchers, customerDataRequestHandler);
  }
}
