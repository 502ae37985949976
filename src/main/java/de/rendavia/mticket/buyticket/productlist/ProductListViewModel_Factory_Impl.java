/*
 * Adapts ProductListViewModel_Factory to the ProductListViewModel.Factory interface by forwarding
 * each create call and its SavedStateHandle to the delegate's get. The static create wraps a
 * single adapter in an InstanceFactory, so that provider hands out the same adapter every time.
 */
package de.rendavia.mticket.buyticket.productlist;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class ProductListViewModel_Factory_Impl implements ProductListViewModel.Factory {
  private final ProductListViewModel_Factory delegateFactory;

  public ProductListViewModel_Factory_Impl(ProductListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProductListViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<ProductListViewModel.Factory> create(
      ProductListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProductListViewModel_Factory_Impl(delegateFactory));
  }
}
