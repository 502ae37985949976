/*
 * Creates SeasonTicketListViewModel instances from a stored product repository and a
 * NetworkTimeUtils value. Both providers are held from construction, and get() resolves them at
 * call time before handing them to newInstance. newInstance calls the constructor directly and
 * needs no providers. No instance is cached, so every get() constructs a new view model.
 */
package de.rendavia.mticket.fragment.seasonticketmanagement;

import de.rendavia.mticket.common.NetworkTimeUtils;
import de.rendavia.mticket.peer.product.StorableProductRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SeasonTicketListViewModel_Factory implements Factory<SeasonTicketListViewModel> {
  private final Provider<StorableProductRepository> storableProductRepositoryProvider;

  private final Provider<NetworkTimeUtils> networkTimeUtilsProvider;

  public SeasonTicketListViewModel_Factory(
      Provider<StorableProductRepository> storableProductRepositoryProvider,
      Provider<NetworkTimeUtils> networkTimeUtilsProvider) {
    this.storableProductRepositoryProvider = storableProductRepositoryProvider;
    this.networkTimeUtilsProvider = networkTimeUtilsProvider;
  }

  public static SeasonTicketListViewModel_Factory create(
      Provider<StorableProductRepository> storableProductRepositoryProvider,
      Provider<NetworkTimeUtils> networkTimeUtilsProvider) {
    return new SeasonTicketListViewModel_Factory(storableProductRepositoryProvider, networkTimeUtilsProvider);
  }

  public static SeasonTicketListViewModel newInstance(
      StorableProductRepository storableProductRepository, NetworkTimeUtils networkTimeUtils) {
    // The repository comes first and the time helper second, matching the constructor's parameter
    // order.
    return new SeasonTicketListViewModel(storableProductRepository, networkTimeUtils);
  }

  @Override
  public SeasonTicketListViewModel get() {
    return newInstance(storableProductRepositoryProvider.get(), networkTimeUtilsProvider.get());
  }
}
