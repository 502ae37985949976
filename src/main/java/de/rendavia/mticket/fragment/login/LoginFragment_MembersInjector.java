/*
 * Fills the five dependencies of a LoginFragment: a view model factory, storage repository,
 * session, shared preferences wrapper and cart context storage. injectMembers calls get once on
 * each held Provider and writes the results into the fragment in a fixed order. The view model
 * factory goes through BaseCartFragment_MembersInjector's static setter, so LoginFragment must be
 * usable as that setter's parameter type. The other four each have a static setter here that
 * assigns one field directly and can be called on its own.
 */
package de.rendavia.mticket.fragment.login;

import de.rendavia.mticket.BaseCartFragment_MembersInjector;
import de.rendavia.mticket.fragment.context.CartContextStorage;
import de.rendavia.mticket.peer.storage.StorageRepositoryWrapper;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;
import de.rendavia.mticket.viewmodels.MobileShopViewModelSavedStateHandleFactory;

import javax.inject.Provider;
import app.core.MarkerType;

public final class LoginFragment_MembersInjector implements MarkerType<LoginFragment> {
  private final Provider<MobileShopViewModelSavedStateHandleFactory.Factory> viewModelFactoryProvider;

  private final Provider<StorageRepositoryWrapper> storageRepositoryProvider;

  private final Provider<MobileShopSession> mobileShopSessionProvider;

  private final Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider;

  private final Provider<CartContextStorage> cartContextStorageProvider;

  public LoginFragment_MembersInjector(
      Provider<MobileShopViewModelSavedStateHandleFactory.Factory> viewModelFactoryProvider,
      Provider<StorageRepositoryWrapper> storageRepositoryProvider,
      Provider<MobileShopSession> mobileShopSessionProvider,
      Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider,
      Provider<CartContextStorage> cartContextStorageProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.mobileShopSessionProvider = mobileShopSessionProvider;
    this.sharedPrefsWrapperProvider = sharedPrefsWrapperProvider;
    this.cartContextStorageProvider = cartContextStorageProvider;
  }

  public static MarkerType<LoginFragment> create(
      Provider<MobileShopViewModelSavedStateHandleFactory.Factory> viewModelFactoryProvider,
      Provider<StorageRepositoryWrapper> storageRepositoryProvider,
      Provider<MobileShopSession> mobileShopSessionProvider,
      Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider,
      Provider<CartContextStorage> cartContextStorageProvider) {
    // The five Providers have distinct type arguments, so passing them in the wrong order would
    // not compile.
    return new LoginFragment_MembersInjector(viewModelFactoryProvider, storageRepositoryProvider, mobileShopSessionProvider, sharedPrefsWrapperProvider, cartContextStorageProvider);
  }

  public static void injectCartContextStorage(LoginFragment instance,
      CartContextStorage cartContextStorage) {
    instance.cartContextStorage = cartContextStorage;
  }

  public static void injectMobileShopSession(LoginFragment instance,
      MobileShopSession mobileShopSession) {
    instance.mobileShopSession = mobileShopSession;
  }

  public static void injectSharedPrefsWrapper(LoginFragment instance,
      SharedPrefsWrapper sharedPrefsWrapper) {
    instance.sharedPrefsWrapper = sharedPrefsWrapper;
  }

  public static void injectStorageRepository(LoginFragment instance,
      StorageRepositoryWrapper storageRepository) {
    instance.storageRepository = storageRepository;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // This class has no setter of its own for the view model factory, so the shared setter is
    // used. The value written is a MobileShopViewModelSavedStateHandleFactory.Factory.
    BaseCartFragment_MembersInjector.injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
    // Each remaining get call is made once per injection, so each field receives whatever its
    // Provider returns at that moment.
    injectStorageRepository(instance, storageRepositoryProvider.get());
    injectMobileShopSession(instance, mobileShopSessionProvider.get());
    injectSharedPrefsWrapper(instance, sharedPrefsWrapperProvider.get());
    injectCartContextStorage(instance, cartContextStorageProvider.get());
  }
}
