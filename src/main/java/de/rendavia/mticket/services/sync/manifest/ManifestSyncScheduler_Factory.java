package de.rendavia.mticket.services.sync.manifest;

import android.content.Context;

import app.core.SuppliedFactory;
import app.core.ContextProvider;

/**
 * Makes a new ManifestSyncScheduler from the provided Context on every get(); no other dependency
 * passes through this factory.
 */
public final class ManifestSyncScheduler_Factory implements SuppliedFactory<ManifestSyncScheduler> {
  private final ContextProvider<Context> contextProvider;

  public ManifestSyncScheduler_Factory(ContextProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ManifestSyncScheduler_Factory create(ContextProvider<Context> contextProvider) {
    return new ManifestSyncScheduler_Factory(contextProvider);
  }

  public static ManifestSyncScheduler newInstance(Context context) {
    return new ManifestSyncScheduler(context);
  }

  @Override
  public ManifestSyncScheduler get() {
    return newInstance(contextProvider.get());
  }
}
