/*
 * Hands CoilDrawableWrapper instances to the object graph. get asks the context provider on each
 * call and passes that context to newInstance, which code already holding a context can call
 * directly.
 */
package de.rendavia.mticket.helper;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class CoilDrawableWrapper_Factory implements Factory<CoilDrawableWrapper> {
  private final Provider<Context> contextProvider;

  public CoilDrawableWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CoilDrawableWrapper_Factory create(Provider<Context> contextProvider) {
    return new CoilDrawableWrapper_Factory(contextProvider);
  }

  public static CoilDrawableWrapper newInstance(Context context) {
    return new CoilDrawableWrapper(context);
  }

  @Override
  public CoilDrawableWrapper get() {
    return newInstance(contextProvider.get());
  }
}
