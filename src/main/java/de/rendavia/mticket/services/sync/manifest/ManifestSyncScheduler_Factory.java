/*
 * Creates a ManifestSyncScheduler for Dagger from a Context provider. get() fetches the context
 * and passes it to newInstance, which calls the constructor, so each get() builds a new scheduler.
 */
package de.rendavia.mticket.services.sync.manifest;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ManifestSyncScheduler_Factory implements Factory<ManifestSyncScheduler> {
  private final Provider<Context> contextProvider;

  public ManifestSyncScheduler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ManifestSyncScheduler_Factory create(Provider<Context> contextProvider) {
    return new ManifestSyncScheduler_Factory(contextProvider);
  }

  public static ManifestSyncScheduler newInstance(Context context) {
    return new ManifestSyncScheduler(context);
  }

  @Override
  public ManifestSyncScheduler get() {
    // The context is requested on every call rather than stored by the factory.
    return newInstance(contextProvider.get());
  }
}
