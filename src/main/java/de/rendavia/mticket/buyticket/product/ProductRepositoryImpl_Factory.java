/*
 * Creates ProductRepositoryImpl objects from two providers, a BaseProductDao and a
 * NetworkTimeUtils. get() resolves both and forwards them to newInstance, which passes them to the
 * constructor in that order.
 */
package de.rendavia.mticket.buyticket.product;

import de.rendavia.mticket.common.NetworkTimeUtils;
import de.rendavia.mticket.model.product.BaseProductDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProductRepositoryImpl_Factory implements Factory<ProductRepositoryImpl> {
    private final Provider<BaseProductDao> daoProvider;
    private final Provider<NetworkTimeUtils> networkTimeUtilsProvider;

    public ProductRepositoryImpl_Factory(Provider<BaseProductDao> daoProvider, Provider<NetworkTimeUtils> networkTimeUtilsProvider) {
        this.daoProvider = daoProvider;
        this.networkTimeUtilsProvider = networkTimeUtilsProvider;
    }

    public static ProductRepositoryImpl_Factory create(Provider<BaseProductDao> daoProvider, Provider<NetworkTimeUtils> networkTimeUtilsProvider) {
        return new ProductRepositoryImpl_Factory(daoProvider, networkTimeUtilsProvider);
    }

    public static ProductRepositoryImpl newInstance(BaseProductDao baseProductDao, NetworkTimeUtils networkTimeUtils) {
        return new ProductRepositoryImpl(baseProductDao, networkTimeUtils);
    }

    /**
     * The dao provider is resolved before the time utility provider, and each call yields a new
     * repository rather than a cached one.
     */
    @Override
    public ProductRepositoryImpl get() {
        return newInstance(this.daoProvider.get(), this.networkTimeUtilsProvider.get());
    }
}
