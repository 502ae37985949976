/*
 * Supplies CartContextStorage instances through Dagger's Factory contract. The object holds a
 * Context provider and a SharedPrefsWrapper provider; create() only wraps them and builds nothing.
 * Each get() pulls one value from each provider and passes both to the static newInstance, which
 * calls the constructor.
 */
package de.rendavia.mticket.fragment.context;

import android.content.Context;

import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CartContextStorage_Factory implements Factory<CartContextStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefsWrapper> sharedPrefsProvider;

  public CartContextStorage_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefsWrapper> sharedPrefsProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public CartContextStorage get() {
    // The providers are queried again on every call, so each get() returns a newly constructed
    // storage object.
    return newInstance(contextProvider.get(), sharedPrefsProvider.get());
  }

  public static CartContextStorage_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefsWrapper> sharedPrefsProvider) {
    return new CartContextStorage_Factory(contextProvider, sharedPrefsProvider);
  }

  public static CartContextStorage newInstance(Context context, SharedPrefsWrapper sharedPrefs) {
    return new CartContextStorage(context, sharedPrefs);
  }
}
