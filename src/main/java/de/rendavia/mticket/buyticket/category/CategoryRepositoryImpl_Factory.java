/*
 * Dagger factory that creates CategoryRepositoryImpl from five providers: a shared-preferences
 * wrapper, coroutine dispatchers, a JSON serializer, raw SharedPreferences and the manifest sync
 * scheduler. create stores the providers, and get pulls one value from each and passes them to
 * newInstance, which calls the constructor directly. The factory keeps no instance itself, so each
 * get call builds a new repository unless something else scopes the factory.
 */
package de.rendavia.mticket.buyticket.category;

import android.content.SharedPreferences;

import de.rendavia.mticket.services.sync.manifest.ManifestSyncScheduler;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;
import de.rendavia.mticket.utils.CoDispatchers;

import javax.inject.Provider;
import kotlinx.serialization.json.Json;
import dagger.internal.Factory;

public final class CategoryRepositoryImpl_Factory implements Factory<CategoryRepositoryImpl> {
  private final Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider;

  private final Provider<CoDispatchers> coDispatchersProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ManifestSyncScheduler> manifestSyncSchedulerProvider;

  public CategoryRepositoryImpl_Factory(
      Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider,
      Provider<CoDispatchers> coDispatchersProvider,
      Provider<Json> jsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ManifestSyncScheduler> manifestSyncSchedulerProvider) {
    this.sharedPrefsWrapperProvider = sharedPrefsWrapperProvider;
    this.coDispatchersProvider = coDispatchersProvider;
    this.jsonProvider = jsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.manifestSyncSchedulerProvider = manifestSyncSchedulerProvider;
  }

  /**
   * Static entry point for generated components; it only stores the providers and resolves none of
   * them until get is called.
   */
  public static CategoryRepositoryImpl_Factory create(
      Provider<SharedPrefsWrapper> sharedPrefsWrapperProvider,
      Provider<CoDispatchers> coDispatchersProvider,
      Provider<Json> jsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ManifestSyncScheduler> manifestSyncSchedulerProvider) {
    return new CategoryRepositoryImpl_Factory(sharedPrefsWrapperProvider, coDispatchersProvider, jsonProvider, sharedPreferencesProvider, manifestSyncSchedulerProvider);
  }

  /**
   * Builds the repository from ready values without going through providers; the argument order
   * mirrors the constructor.
   */
  public static CategoryRepositoryImpl newInstance(SharedPrefsWrapper sharedPrefsWrapper,
      CoDispatchers coDispatchers, Json json, SharedPreferences sharedPreferences,
      ManifestSyncScheduler manifestSyncScheduler) {
    return new CategoryRepositoryImpl(sharedPrefsWrapper, coDispatchers, json, sharedPreferences, manifestSyncScheduler);
  }

  @Override
  public CategoryRepositoryImpl get() {
    // Each provider's get runs on every call, so a provider that isn't scoped hands a fresh
    // dependency to each new repository.
    return newInstance(sharedPrefsWrapperProvider.get(), coDispatchersProvider.get(), jsonProvider.get(), sharedPreferencesProvider.get(), manifestSyncSchedulerProvider.get());
  }
}
