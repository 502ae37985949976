/*
 * Adapts ProductViewModel_Factory to the ProductViewModel.Factory interface:
 * create(SavedStateHandle) forwards the handle to the delegate's get and returns the view model it
 * builds.
 */
package de.rendavia.mticket.buyticket.product;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class ProductViewModel_Factory_Impl implements ProductViewModel.Factory {
    private final ProductViewModel_Factory delegateFactory;

    public ProductViewModel_Factory_Impl(ProductViewModel_Factory productViewModel_Factory) {
        this.delegateFactory = productViewModel_Factory;
    }

    @Override // de.rendavia.mticket.buyticket.product.ProductViewModel.Factory
    public ProductViewModel create(SavedStateHandle savedStateHandle) {
        return this.delegateFactory.get(savedStateHandle);
    }

    /**
     * This static create wraps a single adapter in InstanceFactory, so the returned Provider hands
     * back that same adapter on every get() call.
     */
    public static Provider<ProductViewModel.Factory> create(ProductViewModel_Factory productViewModel_Factory) {
        return InstanceFactory.create(new ProductViewModel_Factory_Impl(productViewModel_Factory));
    }
}
