/*
 * Fills the dependency fields of a ProductVoucherFragment from three providers. injectMembers
 * takes one value from each provider and hands it to a static setter. The first setter belongs to
 * the base cart fragment's injector because that field is declared on the superclass. The static
 * setters can also be called directly with ready values.
 */
package de.rendavia.mticket.buyticket.productvoucher;

import de.rendavia.mticket.BaseCartFragment_MembersInjector;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;
import de.rendavia.mticket.viewmodels.MobileShopViewModelSavedStateHandleFactory;

import app.core.MarkerType;
import javax.inject.Provider;

public final class ProductVoucherFragment_MembersInjector implements MarkerType<ProductVoucherFragment> {
  /**
   * Supplies the view model factory that is written into the field the fragment inherits from the
   * base cart fragment.
   */
  private final Provider<MobileShopViewModelSavedStateHandleFactory.Factory> viewModelFactoryProvider;

  private final Provider<MobileShopSession> mobileShopSessionProvider;

  private final Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider;

  public ProductVoucherFragment_MembersInjector(
      Provider<MobileShopViewModelSavedStateHandleFactory.Factory> viewModelFactoryProvider,
      Provider<MobileShopSession> mobileShopSessionProvider,
      Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mobileShopSessionProvider = mobileShopSessionProvider;
    this.sharedPrefsWrapperProvider = sharedPrefsWrapperProvider;
  }

  public static MarkerType<ProductVoucherFragment> create(
      Provider<MobileShopViewModelSavedStateHandleFactory.Factory> viewModelFactoryProvider,
      Provider<MobileShopSession> mobileShopSessionProvider,
      Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider) {
    return new ProductVoucherFragment_MembersInjector(viewModelFactoryProvider, mobileShopSessionProvider, sharedPrefsWrapperProvider);
  }

  /**
   * Writes straight into the fragment's field, so that field must be visible from this package; a
   * null instance throws NullPointerException.
   */
  public static void injectMobileShopSession(ProductVoucherFragment instance,
      MobileShopSession mobileShopSession) {
    instance.mobileShopSession = mobileShopSession;
  }

  public static void injectSharedPrefsWrapper(ProductVoucherFragment instance,
      SharedPrefsWrapper sharedPrefsWrapper) {
    instance.sharedPrefsWrapper = sharedPrefsWrapper;
  }

  /**
   * Each call asks every provider again, setting the superclass field first and then the
   * fragment's own two fields. If a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(ProductVoucherFragment instance) {
    BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
    injectMobileShopSession(instance, mobileShopSessionProvider.get());
    injectSharedPrefsWrapper(instance, sharedPrefsWrapperProvider.get());
  }
}
