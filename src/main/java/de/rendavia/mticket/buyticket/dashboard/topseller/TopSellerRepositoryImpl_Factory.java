package de.rendavia.mticket.buyticket.dashboard.topseller;

import de.rendavia.mticket.peer.product.TopSellerDao;

import app.core.SuppliedFactory;
import app.core.ContextProvider;

/**
 * Creates a TopSellerRepositoryImpl around a TopSellerDao.
 */
public final class TopSellerRepositoryImpl_Factory implements SuppliedFactory<TopSellerRepositoryImpl> {
    private final ContextProvider<TopSellerDao> daoProvider;

    public TopSellerRepositoryImpl_Factory(ContextProvider<TopSellerDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    public static TopSellerRepositoryImpl_Factory create(ContextProvider<TopSellerDao> daoProvider) {
        return new TopSellerRepositoryImpl_Factory(daoProvider);
    }

    public static TopSellerRepositoryImpl newInstance(TopSellerDao dao) {
        return new TopSellerRepositoryImpl(dao);
    }

    @Override
    public TopSellerRepositoryImpl get() {
        // The DAO is fetched from its provider on every call, and each call returns a new
        // repository.
        return newInstance(this.daoProvider.get());
    }
}
