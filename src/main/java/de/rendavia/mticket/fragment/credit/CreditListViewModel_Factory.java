package de.rendavia.mticket.fragment.credit;

import androidx.work.WorkManager;

import de.rendavia.mticket.buyticket.category.CategoryRepository;
import de.rendavia.mticket.buyticket.credit.CreditRepository;
import de.rendavia.mticket.buyticket.product.ProductRepository;

import app.core.ContextProvider;
import app.core.SuppliedFactory;

/**
 * Builds a CreditListViewModel from four providers. The credit, product and category repositories
 * and the WorkManager are passed in the same order as the view model's constructor.
 */
public final class CreditListViewModel_Factory implements SuppliedFactory<CreditListViewModel> {
  private final ContextProvider<CreditRepository> creditRepositoryProvider;

  private final ContextProvider<ProductRepository> productRepositoryProvider;

  private final ContextProvider<CategoryRepository> categoryRepositoryProvider;

  private final ContextProvider<WorkManager> workManagerProvider;

  public CreditListViewModel_Factory(ContextProvider<CreditRepository> creditRepositoryProvider,
      ContextProvider<ProductRepository> productRepositoryProvider,
      ContextProvider<CategoryRepository> categoryRepositoryProvider,
      ContextProvider<WorkManager> workManagerProvider) {
    this.creditRepositoryProvider = creditRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public CreditListViewModel get() {
    // Each get() asks all four providers and creates a new view model. Keep this argument order
    // aligned with newInstance and the constructor.
    return newInstance(creditRepositoryProvider.get(), productRepositoryProvider.get(), categoryRepositoryProvider.get(), workManagerProvider.get());
  }

  public static CreditListViewModel_Factory create(
      ContextProvider<CreditRepository> creditRepositoryProvider,
      ContextProvider<ProductRepository> productRepositoryProvider,
      ContextProvider<CategoryRepository> categoryRepositoryProvider,
      ContextProvider<WorkManager> workManagerProvider) {
    return new CreditListViewModel_Factory(creditRepositoryProvider, productRepositoryProvider, categoryRepositoryProvider, workManagerProvider);
  }

  /**
   * For callers that already hold the four dependencies; the providers are not involved.
   */
  public static CreditListViewModel newInstance(CreditRepository creditRepository,
      ProductRepository productRepository, CategoryRepository categoryRepository,
      WorkManager workManager) {
    return new CreditListViewModel(creditRepository, productRepository, categoryRepository, workManager);
  }
}
