package de.rendavia.mticket.fragment.seasonticketmanagement;

import de.rendavia.mticket.peer.storage.StorageRepository;
import de.rendavia.mticket.utils.CoDispatchers;

import app.core.SuppliedFactory;
import app.core.ContextProvider;

/**
 * Builds SeasonTicketRepositoryImpl from dispatchers and a storage repository, making a new
 * instance on every get().
 */
public final class SeasonTicketRepositoryImpl_Factory implements SuppliedFactory<SeasonTicketRepositoryImpl> {
  private final ContextProvider<CoDispatchers> coDispatchersProvider;

  private final ContextProvider<StorageRepository> storageRepositoryProvider;

  public SeasonTicketRepositoryImpl_Factory(ContextProvider<CoDispatchers> coDispatchersProvider,
      ContextProvider<StorageRepository> storageRepositoryProvider) {
    this.coDispatchersProvider = coDispatchersProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
  }

  public static SeasonTicketRepositoryImpl_Factory create(
      ContextProvider<CoDispatchers> coDispatchersProvider,
      ContextProvider<StorageRepository> storageRepositoryProvider) {
    return new SeasonTicketRepositoryImpl_Factory(coDispatchersProvider, storageRepositoryProvider);
  }

  /**
   * Dispatchers come first and storage second, matching the constructor's parameter order.
   */
  public static SeasonTicketRepositoryImpl newInstance(CoDispatchers coDispatchers,
      StorageRepository storageRepository) {
    return new SeasonTicketRepositoryImpl(coDispatchers, storageRepository);
  }

  @Override
  public SeasonTicketRepositoryImpl get() {
    return newInstance(coDispatchersProvider.get(), storageRepositoryProvider.get());
  }
}
