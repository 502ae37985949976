package de.rendavia.mticket.request;

import android.content.Context;

import app.core.ContextProvider;
import app.core.SuppliedFactory;

/**
 * Each get() builds a new HttpRequestFactory from whatever context the provider returns at that
 * moment.
 */
public final class HttpRequestFactory_Factory implements SuppliedFactory<HttpRequestFactory> {
  private final ContextProvider<Context> contextProvider;

  public HttpRequestFactory_Factory(ContextProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static HttpRequestFactory_Factory create(ContextProvider<Context> contextProvider) {
    return new HttpRequestFactory_Factory(contextProvider);
  }

  public static HttpRequestFactory newInstance(Context context) {
    return new HttpRequestFactory(context);
  }

  @Override
  public HttpRequestFactory get() {
    return newInstance(contextProvider.get());
  }
}
