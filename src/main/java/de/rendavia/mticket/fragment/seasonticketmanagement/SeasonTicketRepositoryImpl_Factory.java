/*
 * Supplies SeasonTicketRepositoryImpl instances built from a CoDispatchers value and the storage
 * repository. The two providers are stored at construction and resolved only inside get(), which
 * delegates to newInstance. That static method constructs the repository directly for callers that
 * already hold both dependencies. Each get() produces a separate repository object, so state kept
 * inside one is not shared with the next.
 */
package de.rendavia.mticket.fragment.seasonticketmanagement;

import de.rendavia.mticket.peer.storage.StorageRepository;
import de.rendavia.mticket.utils.CoDispatchers;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SeasonTicketRepositoryImpl_Factory implements Factory<SeasonTicketRepositoryImpl> {
  private final Provider<CoDispatchers> coDispatchersProvider;

  private final Provider<StorageRepository> storageRepositoryProvider;

  public SeasonTicketRepositoryImpl_Factory(Provider<CoDispatchers> coDispatchersProvider,
      Provider<StorageRepository> storageRepositoryProvider) {
    this.coDispatchersProvider = coDispatchersProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
  }

  public static SeasonTicketRepositoryImpl_Factory create(
      Provider<CoDispatchers> coDispatchersProvider,
      Provider<StorageRepository> storageRepositoryProvider) {
    return new SeasonTicketRepositoryImpl_Factory(coDispatchersProvider, storageRepositoryProvider);
  }

  public static SeasonTicketRepositoryImpl newInstance(CoDispatchers coDispatchers,
      StorageRepository storageRepository) {
    // Dispatchers come first and storage second, as the constructor expects.
    return new SeasonTicketRepositoryImpl(coDispatchers, storageRepository);
  }

  @Override
  public SeasonTicketRepositoryImpl get() {
    return newInstance(coDispatchersProvider.get(), storageRepositoryProvider.get());
  }
}
