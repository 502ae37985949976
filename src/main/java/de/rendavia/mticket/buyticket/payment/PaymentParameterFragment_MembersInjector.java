/*
 * Dagger members injector that fills the two view-model factory fields of a
 * PaymentParameterFragment. It keeps one provider per field, and injectMembers pulls a value from
 * each provider when it runs.
 */
package de.rendavia.mticket.buyticket.payment;

import de.rendavia.mticket.BaseCartFragment_MembersInjector;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.rendavia.mticket.viewmodels.MobileShopViewModelSavedStateHandleFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentParameterFragment_MembersInjector implements MembersInjector<PaymentParameterFragment> {
  private final Provider<MobileShopViewModelSavedStateHandleFactory.Factory> viewModelFactoryProvider;

  /**
   * Feeds the fragment's own field, while the first provider feeds the field inherited from
   * BaseCartFragment.
   */
  private final Provider<MobileShopViewModelFactory> viewModelFactoryProvider2;

  public PaymentParameterFragment_MembersInjector(
      Provider<MobileShopViewModelSavedStateHandleFactory.Factory> viewModelFactoryProvider,
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider2) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.viewModelFactoryProvider2 = viewModelFactoryProvider2;
  }

  public static MembersInjector<PaymentParameterFragment> create(
      Provider<MobileShopViewModelSavedStateHandleFactory.Factory> viewModelFactoryProvider,
      Provider<MobileShopViewModelFactory> viewModelFactoryProvider2) {
    return new PaymentParameterFragment_MembersInjector(
        viewModelFactoryProvider,
        viewModelFactoryProvider2);
  }

  public static void injectViewModelFactoryProvider(PaymentParameterFragment instance,
      MobileShopViewModelFactory viewModelFactoryProvider) {
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(PaymentParameterFragment instance) {
    // The inherited field is set through the base class's injector before the subclass field. Both
    // providers are asked for a value on every call.
    BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider2.get());
  }
}
