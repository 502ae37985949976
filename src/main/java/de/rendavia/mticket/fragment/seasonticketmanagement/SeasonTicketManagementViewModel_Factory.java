/*
 * Assembles SeasonTicketManagementViewModel objects from five dependencies: a season ticket
 * repository, the product repository, the stored product repository, a product description
 * assembler and a CoDispatchers value. The five providers are captured at construction and kept
 * for the factory's lifetime. get() resolves all of them and forwards the results to newInstance,
 * which calls the constructor; callers that already hold the objects can call newInstance
 * directly. No instance is kept, so every get() returns a new view model.
 */
package de.rendavia.mticket.fragment.seasonticketmanagement;

import de.rendavia.mticket.buyticket.product.ProductRepository;
import de.rendavia.mticket.model.product.ProductDescriptionAssembler;
import de.rendavia.mticket.peer.product.StorableProductRepository;
import de.rendavia.mticket.utils.CoDispatchers;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SeasonTicketManagementViewModel_Factory implements Factory<SeasonTicketManagementViewModel> {
  /**
   * SeasonTicketRepository has no import, so by Java's rules it resolves to a type in this same
   * package.
   */
  private final Provider<SeasonTicketRepository> seasonTicketRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<StorableProductRepository> storableProductRepositoryProvider;

  private final Provider<ProductDescriptionAssembler> descriptionAssemblerProvider;

  private final Provider<CoDispatchers> coDispatchersProvider;

  public SeasonTicketManagementViewModel_Factory(
      Provider<SeasonTicketRepository> seasonTicketRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<StorableProductRepository> storableProductRepositoryProvider,
      Provider<ProductDescriptionAssembler> descriptionAssemblerProvider,
      Provider<CoDispatchers> coDispatchersProvider) {
    this.seasonTicketRepositoryProvider = seasonTicketRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.storableProductRepositoryProvider = storableProductRepositoryProvider;
    this.descriptionAssemblerProvider = descriptionAssemblerProvider;
    this.coDispatchersProvider = coDispatchersProvider;
  }

  public static SeasonTicketManagementViewModel_Factory create(
      Provider<SeasonTicketRepository> seasonTicketRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<StorableProductRepository> storableProductRepositoryProvider,
      Provider<ProductDescriptionAssembler> descriptionAssemblerProvider,
      Provider<CoDispatchers> coDispatchersProvider) {
    // create only wraps the providers and performs no lookup, so no dependency is resolved until
    // get() is called.
    return new SeasonTicketManagementViewModel_Factory(seasonTicketRepositoryProvider, productRepositoryProvider, storableProductRepositoryProvider, descriptionAssemblerProvider, coDispatchersProvider);
  }

  public static SeasonTicketManagementViewModel newInstance(
      SeasonTicketRepository seasonTicketRepository, ProductRepository productRepository,
      StorableProductRepository storableProductRepository,
      ProductDescriptionAssembler descriptionAssembler, CoDispatchers coDispatchers) {
    return new SeasonTicketManagementViewModel(seasonTicketRepository, productRepository, storableProductRepository, descriptionAssembler, coDispatchers);
  }

  @Override
  public SeasonTicketManagementViewModel get() {
    // Java evaluates arguments left to right, so providers are queried in declaration order, and
    // an exception from an earlier provider stops the later ones from being queried at all.
    return newInstance(seasonTicketRepositoryProvider.get(), productRepositoryProvider.get(), storableProductRepositoryProvider.get(), descriptionAssemblerProvider.get(), coDispatchersProvider.get());
  }
}
