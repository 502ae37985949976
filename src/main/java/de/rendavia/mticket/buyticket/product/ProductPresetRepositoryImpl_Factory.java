package de.rendavia.mticket.buyticket.product;

import de.rendavia.mticket.peer.product.ProductPresetDao;

import app.core.SuppliedFactory;
import app.core.ContextProvider;

/**
 * Builds a new ProductPresetRepositoryImpl on every get(). Any reuse has to come from whoever
 * holds this factory.
 */
public final class ProductPresetRepositoryImpl_Factory implements SuppliedFactory<ProductPresetRepositoryImpl> {
    private final ContextProvider<ProductPresetDao> productPresetDaoProvider;

    public ProductPresetRepositoryImpl_Factory(ContextProvider<ProductPresetDao> productPresetDaoProvider) {
        this.productPresetDaoProvider = productPresetDaoProvider;
    }

    public static ProductPresetRepositoryImpl_Factory create(ContextProvider<ProductPresetDao> productPresetDaoProvider) {
        return new ProductPresetRepositoryImpl_Factory(productPresetDaoProvider);
    }

    /**
     * Takes the DAO directly so a caller can build the repository without a provider.
     */
    public static ProductPresetRepositoryImpl newInstance(ProductPresetDao productPresetDao) {
        return new ProductPresetRepositoryImpl(productPresetDao);
    }

    @Override
    public ProductPresetRepositoryImpl get() {
        return newInstance(this.productPresetDaoProvider.get());
    }
}
