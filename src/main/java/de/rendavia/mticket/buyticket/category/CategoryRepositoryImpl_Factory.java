package de.rendavia.mticket.buyticket.category;

import android.content.SharedPreferences;

import de.rendavia.mticket.services.sync.manifest.ManifestSyncScheduler;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;
import de.rendavia.mticket.utils.CoDispatchers;

import app.core.ContextProvider;
import app.core.Json;
import app.core.SuppliedFactory;

/**
 * Each get() fetches every dependency from its provider and builds a new CategoryRepositoryImpl.
 */
public final class CategoryRepositoryImpl_Factory implements SuppliedFactory<CategoryRepositoryImpl> {
  private final ContextProvider<SharedPrefsWrapper> sharedPrefsWrapperProvider;

  private final ContextProvider<CoDispatchers> coDispatchersProvider;

  private final ContextProvider<Json> jsonProvider;

  private final ContextProvider<SharedPreferences> sharedPreferencesProvider;

  private final ContextProvider<ManifestSyncScheduler> manifestSyncSchedulerProvider;

  public CategoryRepositoryImpl_Factory(
      ContextProvider<SharedPrefsWrapper> sharedPrefsWrapperProvider,
      ContextProvider<CoDispatchers> coDispatchersProvider,
      ContextProvider<Json> jsonProvider,
      ContextProvider<SharedPreferences> sharedPreferencesProvider,
      ContextProvider<ManifestSyncScheduler> manifestSyncSchedulerProvider) {
    this.sharedPrefsWrapperProvider = sharedPrefsWrapperProvider;
    this.coDispatchersProvider = coDispatchersProvider;
    this.jsonProvider = jsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.manifestSyncSchedulerProvider = manifestSyncSchedulerProvider;
  }

  public static CategoryRepositoryImpl_Factory create(
      ContextProvider<SharedPrefsWrapper> sharedPrefsWrapperProvider,
      ContextProvider<CoDispatchers> coDispatchersProvider,
      ContextProvider<Json> jsonProvider,
      ContextProvider<SharedPreferences> sharedPreferencesProvider,
      ContextProvider<ManifestSyncScheduler> manifestSyncSchedulerProvider) {
    return new CategoryRepositoryImpl_Factory(sharedPrefsWrapperProvider, coDispatchersProvider, jsonProvider, sharedPreferencesProvider, manifestSyncSchedulerProvider);
  }

  /**
   * Arguments are passed in the repository constructor's order. SharedPrefsWrapper and raw
   * SharedPreferences are separate dependencies.
   */
  public static CategoryRepositoryImpl newInstance(SharedPrefsWrapper sharedPrefsWrapper,
      CoDispatchers coDispatchers, Json json, SharedPreferences sharedPreferences,
      ManifestSyncScheduler manifestSyncScheduler) {
    return new CategoryRepositoryImpl(sharedPrefsWrapper, coDispatchers, json, sharedPreferences, manifestSyncScheduler);
  }

  @Override
  public CategoryRepositoryImpl get() {
    // Whether the returned dependencies are shared depends on each provider, not on this factory.
    return newInstance(sharedPrefsWrapperProvider.get(), coDispatchersProvider.get(), jsonProvider.get(), sharedPreferencesProvider.get(), manifestSyncSchedulerProvider.get());
  }
}
