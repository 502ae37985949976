package de.rendavia.mticket.model.manifest;

import de.rendavia.mticket.peer.manifest.HtaccessDao;

import app.core.SuppliedFactory;
import app.core.ContextProvider;

/**
 * Each get() creates a new HtaccessRepositoryImpl. The DAO is taken from the provider at call
 * time, and nothing is cached between calls.
 */
public final class HtaccessRepositoryImpl_Factory implements SuppliedFactory<HtaccessRepositoryImpl> {
  private final ContextProvider<HtaccessDao> htaccessDaoProvider;

  public HtaccessRepositoryImpl_Factory(ContextProvider<HtaccessDao> htaccessDaoProvider) {
    this.htaccessDaoProvider = htaccessDaoProvider;
  }

  public static HtaccessRepositoryImpl_Factory create(
      ContextProvider<HtaccessDao> htaccessDaoProvider) {
    return new HtaccessRepositoryImpl_Factory(htaccessDaoProvider);
  }

  /**
   * Builds the repository from a DAO the caller supplies, without using the provider.
   */
  public static HtaccessRepositoryImpl newInstance(HtaccessDao htaccessDao) {
    return new HtaccessRepositoryImpl(htaccessDao);
  }

  @Override
  public HtaccessRepositoryImpl get() {
    return newInstance(htaccessDaoProvider.get());
  }
}
