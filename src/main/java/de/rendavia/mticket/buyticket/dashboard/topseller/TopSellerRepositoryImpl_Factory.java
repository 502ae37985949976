/*
 * Creates TopSellerRepositoryImpl for Dagger by pulling a TopSellerDao from its provider on each
 * get call and passing it to the repository constructor through newInstance, which callers can
 * also use directly when they already hold a DAO.
 */
package de.rendavia.mticket.buyticket.dashboard.topseller;

import de.rendavia.mticket.peer.product.TopSellerDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TopSellerRepositoryImpl_Factory implements Factory<TopSellerRepositoryImpl> {
    private final Provider<TopSellerDao> daoProvider;

    public TopSellerRepositoryImpl_Factory(Provider<TopSellerDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    public static TopSellerRepositoryImpl_Factory create(Provider<TopSellerDao> daoProvider) {
        return new TopSellerRepositoryImpl_Factory(daoProvider);
    }

    public static TopSellerRepositoryImpl newInstance(TopSellerDao dao) {
        return new TopSellerRepositoryImpl(dao);
    }

    @Override
    public TopSellerRepositoryImpl get() {
        return newInstance(this.daoProvider.get());
    }
}
