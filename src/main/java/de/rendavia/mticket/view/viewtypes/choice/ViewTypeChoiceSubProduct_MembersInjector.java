/*
 * Dagger MembersInjector that fills the productRepository and coDispatchers fields of a
 * ViewTypeChoiceSubProduct from two providers. injectMembers sets the repository first, then the
 * dispatchers, and asks each provider for a value on every call. The static inject methods assign
 * a given value directly, for callers that already hold one.
 */
package de.rendavia.mticket.view.viewtypes.choice;

import de.rendavia.mticket.buyticket.product.ProductRepository;
import de.rendavia.mticket.utils.CoDispatchers;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ViewTypeChoiceSubProduct_MembersInjector implements MembersInjector<ViewTypeChoiceSubProduct> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<CoDispatchers> coDispatchersProvider;

  public ViewTypeChoiceSubProduct_MembersInjector(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.coDispatchersProvider = coDispatchersProvider;
  }

  /**
   * Factory with the same effect as the constructor.
   */
  public static MembersInjector<ViewTypeChoiceSubProduct> create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider) {
    return new ViewTypeChoiceSubProduct_MembersInjector(productRepositoryProvider, coDispatchersProvider);
  }

  public void injectMembers(ViewTypeChoiceSubProduct instance) {
    injectProductRepository(instance, productRepositoryProvider.get());
    injectCoDispatchers(instance, coDispatchersProvider.get());
  }

  /**
   * Assigns the field directly, so it must be visible from this package.
   */
  public static void injectProductRepository(ViewTypeChoiceSubProduct instance,
      ProductRepository productRepository) {
    instance.productRepository = productRepository;
  }

  public static void injectCoDispatchers(ViewTypeChoiceSubProduct instance,
      CoDispatchers coDispatchers) {
    instance.coDispatchers = coDispatchers;
  }
}
