/*
 * Builds ProductPresetRepositoryImpl objects through dagger's Factory interface: get() takes a
 * ProductPresetDao from the stored provider and passes it to newInstance, which calls the
 * constructor.
 */
package de.rendavia.mticket.buyticket.product;

import de.rendavia.mticket.peer.product.ProductPresetDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProductPresetRepositoryImpl_Factory implements Factory<ProductPresetRepositoryImpl> {
    private final Provider<ProductPresetDao> productPresetDaoProvider;

    public ProductPresetRepositoryImpl_Factory(Provider<ProductPresetDao> productPresetDaoProvider) {
        this.productPresetDaoProvider = productPresetDaoProvider;
    }

    public static ProductPresetRepositoryImpl_Factory create(Provider<ProductPresetDao> productPresetDaoProvider) {
        return new ProductPresetRepositoryImpl_Factory(productPresetDaoProvider);
    }

    public static ProductPresetRepositoryImpl newInstance(ProductPresetDao productPresetDao) {
        return new ProductPresetRepositoryImpl(productPresetDao);
    }

    /**
     * Every get() constructs a new repository, so any sharing of one instance has to come from
     * scoping applied around this factory.
     */
    @Override
    public ProductPresetRepositoryImpl get() {
        return newInstance(this.productPresetDaoProvider.get());
    }
}
