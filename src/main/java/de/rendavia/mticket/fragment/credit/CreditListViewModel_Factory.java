/*
 * Builds CreditListViewModel objects for Dagger from four providers: the credit, product and
 * category repositories and a WorkManager. create() stores the providers without calling them.
 * get() fetches one value from each and hands them to newInstance, which passes them to the view
 * model constructor in the same order. newInstance can also be called directly when all four
 * values are already at hand.
 */
package de.rendavia.mticket.fragment.credit;

import androidx.work.WorkManager;

import de.rendavia.mticket.buyticket.category.CategoryRepository;
import de.rendavia.mticket.buyticket.credit.CreditRepository;
import de.rendavia.mticket.buyticket.product.ProductRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CreditListViewModel_Factory implements Factory<CreditListViewModel> {
  private final Provider<CreditRepository> creditRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  public CreditListViewModel_Factory(Provider<CreditRepository> creditRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    this.creditRepositoryProvider = creditRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public CreditListViewModel get() {
    // The providers are read in constructor order, from creditRepository to workManager. All four
    // are asked again on every call and nothing is cached, so whether instances are shared depends
    // on each provider's own scoping.
    return newInstance(creditRepositoryProvider.get(), productRepositoryProvider.get(), categoryRepositoryProvider.get(), workManagerProvider.get());
  }

  public static CreditListViewModel_Factory create(
      Provider<CreditRepository> creditRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    return new CreditListViewModel_Factory(creditRepositoryProvider, productRepositoryProvider, categoryRepositoryProvider, workManagerProvider);
  }

  public static CreditListViewModel newInstance(CreditRepository creditRepository,
      ProductRepository productRepository, CategoryRepository categoryRepository,
      WorkManager workManager) {
    return new CreditListViewModel(creditRepository, productRepository, categoryRepository, workManager);
  }
}
