/*
 * Dagger factory for CreditRepositoryImpl with a single CreditInfoDao provider. get resolves the
 * DAO and passes it to newInstance, which calls the constructor, and because the factory caches
 * nothing, each get builds a new repository.
 */
package de.rendavia.mticket.buyticket.credit;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CreditRepositoryImpl_Factory implements Factory<CreditRepositoryImpl> {
  private final Provider<CreditInfoDao> creditInfoDaoProvider;

  public CreditRepositoryImpl_Factory(Provider<CreditInfoDao> creditInfoDaoProvider) {
    this.creditInfoDaoProvider = creditInfoDaoProvider;
  }

  public static CreditRepositoryImpl_Factory create(
      Provider<CreditInfoDao> creditInfoDaoProvider) {
    return new CreditRepositoryImpl_Factory(creditInfoDaoProvider);
  }

  public static CreditRepositoryImpl newInstance(CreditInfoDao creditInfoDao) {
    return new CreditRepositoryImpl(creditInfoDao);
  }

  @Override
  public CreditRepositoryImpl get() {
    return newInstance(creditInfoDaoProvider.get());
  }
}
