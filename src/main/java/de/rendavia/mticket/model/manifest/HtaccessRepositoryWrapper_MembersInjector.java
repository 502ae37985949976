/*
 * Fills the htaccessRepository and coDispatchers fields of an HtaccessRepositoryWrapper that
 * already exists, using two providers. injectMembers takes a value from each provider and assigns
 * it straight to the field, so both fields must be reachable from this package. The static inject
 * methods set one field each and take no provider.
 */
package de.rendavia.mticket.model.manifest;

import de.rendavia.mticket.utils.CoDispatchers;

import app.core.MarkerType;
import javax.inject.Provider;

public final class HtaccessRepositoryWrapper_MembersInjector implements MarkerType<HtaccessRepositoryWrapper> {
  private final Provider<HtaccessRepository> htaccessRepositoryProvider;

  private final Provider<CoDispatchers> coDispatchersProvider;

  public HtaccessRepositoryWrapper_MembersInjector(
      Provider<HtaccessRepository> htaccessRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider) {
    this.htaccessRepositoryProvider = htaccessRepositoryProvider;
    this.coDispatchersProvider = coDispatchersProvider;
  }

  /**
   * The result is returned as the MarkerType interface, so callers see only that type and not this
   * class.
   */
  public static MarkerType<HtaccessRepositoryWrapper> create(
      Provider<HtaccessRepository> htaccessRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider) {
    return new HtaccessRepositoryWrapper_MembersInjector(htaccessRepositoryProvider, coDispatchersProvider);
  }

  public static void injectCoDispatchers(HtaccessRepositoryWrapper instance,
      CoDispatchers coDispatchers) {
    instance.coDispatchers = coDispatchers;
  }

  public static void injectHtaccessRepository(HtaccessRepositoryWrapper instance,
      HtaccessRepository htaccessRepository) {
    instance.htaccessRepository = htaccessRepository;
  }

  /**
   * Fetches the repository before the dispatchers, and both are fetched again from their providers
   * each time this runs.
   */
  @Override
  public void injectMembers(HtaccessRepositoryWrapper instance) {
    injectHtaccessRepository(instance, htaccessRepositoryProvider.get());
    injectCoDispatchers(instance, coDispatchersProvider.get());
  }
}
