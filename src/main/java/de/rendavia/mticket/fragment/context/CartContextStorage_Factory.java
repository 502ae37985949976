package de.rendavia.mticket.fragment.context;

import android.content.Context;

import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;

import app.core.ContextProvider;
import app.core.SuppliedFactory;

/**
 * Builds a CartContextStorage from a Context provider and a SharedPrefsWrapper provider.
 */
public final class CartContextStorage_Factory implements SuppliedFactory<CartContextStorage> {
  private final ContextProvider<Context> contextProvider;

  private final ContextProvider<SharedPrefsWrapper> sharedPrefsProvider;

  public CartContextStorage_Factory(ContextProvider<Context> contextProvider,
      ContextProvider<SharedPrefsWrapper> sharedPrefsProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public CartContextStorage get() {
    // Each call asks both providers again and constructs a new CartContextStorage; this factory
    // caches nothing.
    return newInstance(contextProvider.get(), sharedPrefsProvider.get());
  }

  public static CartContextStorage_Factory create(ContextProvider<Context> contextProvider,
      ContextProvider<SharedPrefsWrapper> sharedPrefsProvider) {
    return new CartContextStorage_Factory(contextProvider, sharedPrefsProvider);
  }

  /**
   * Skips the providers, for callers that already hold both dependencies.
   */
  public static CartContextStorage newInstance(Context context, SharedPrefsWrapper sharedPrefs) {
    return new CartContextStorage(context, sharedPrefs);
  }
}
