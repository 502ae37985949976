/*
 * Dagger factory that supplies an HttpRequestFactory built from the injected Context.
 */
package de.rendavia.mticket.request;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class HttpRequestFactory_Factory implements Factory<HttpRequestFactory> {
  private final Provider<Context> contextProvider;

  public HttpRequestFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static HttpRequestFactory_Factory create(Provider<Context> contextProvider) {
    return new HttpRequestFactory_Factory(contextProvider);
  }

  public static HttpRequestFactory newInstance(Context context) {
    return new HttpRequestFactory(context);
  }

  @Override
  public HttpRequestFactory get() {
    // The provider is queried on each get(), and each call returns a new HttpRequestFactory, so
    // nothing is cached.
    return newInstance(contextProvider.get());
  }
}
