/*
 * Creates CustomerDataViewModel instances for Dagger from a CoDispatchers provider and a
 * CustomerDataRepository provider. get() reads both and calls newInstance, which passes them to
 * the constructor in that order.
 */
package de.rendavia.mticket.fragment.customerdata;

import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import app.core.CustomerDataRepository;
import dagger.internal.Factory;

public final class CustomerDataViewModel_Factory implements Factory<CustomerDataViewModel> {
  private final Provider<CoDispatchers> coDispatchersProvider;

  /**
   * The field is named after a request handler but is typed as CustomerDataRepository; the
   * constructor parameter it feeds has the same name.
   */
  private final Provider<CustomerDataRepository> customerDataRequestHandlerProvider;

  public CustomerDataViewModel_Factory(Provider<CoDispatchers> coDispatchersProvider,
      Provider<CustomerDataRepository> customerDataRequestHandlerProvider) {
    this.coDispatchersProvider = coDispatchersProvider;
    this.customerDataRequestHandlerProvider = customerDataRequestHandlerProvider;
  }

  @Override
  public CustomerDataViewModel get() {
    // Nothing is cached: every get() asks both providers again and returns a fresh view model.
    return newInstance(coDispatchersProvider.get(), customerDataRequestHandlerProvider.get());
  }

  public static CustomerDataViewModel_Factory create(
      Provider<CoDispatchers> coDispatchersProvider,
      Provider<CustomerDataRepository> customerDataRequestHandlerProvider) {
    return new CustomerDataViewModel_Factory(coDispatchersProvider, customerDataRequestHandlerProvider);
  }

  public static CustomerDataViewModel newInstance(CoDispatchers coDispatchers,
      CustomerDataRepository customerDataRequestHandler) {
    return new CustomerDataViewModel(coDispatchers, customerDataRequestHandler);
  }
}
