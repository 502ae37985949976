package de.rendavia.mticket.buyticket.credit;

import app.core.ContextProvider;
import app.core.SuppliedFactory;

/**
 * Each get() builds a new CreditRepositoryImpl from whatever DAO the provider returns at that
 * moment.
 */
public final class CreditRepositoryImpl_Factory implements SuppliedFactory<CreditRepositoryImpl> {
  private final ContextProvider<CreditInfoDao> creditInfoDaoProvider;

  public CreditRepositoryImpl_Factory(ContextProvider<CreditInfoDao> creditInfoDaoProvider) {
    this.creditInfoDaoProvider = creditInfoDaoProvider;
  }

  public static CreditRepositoryImpl_Factory create(
      ContextProvider<CreditInfoDao> creditInfoDaoProvider) {
    return new CreditRepositoryImpl_Factory(creditInfoDaoProvider);
  }

  /**
   * Lets callers build the repository directly when they already hold a DAO, without a provider.
   */
  public static CreditRepositoryImpl newInstance(CreditInfoDao creditInfoDao) {
    return new CreditRepositoryImpl(creditInfoDao);
  }

  @Override
  public CreditRepositoryImpl get() {
    return newInstance(creditInfoDaoProvider.get());
  }
}
