/*
 * Dagger factory that builds HtaccessRepositoryImpl from a provider of HtaccessDao. get() asks the
 * provider for a DAO on every call and hands it to newInstance, so each call returns a new
 * repository.
 */
package de.rendavia.mticket.model.manifest;

import de.rendavia.mticket.peer.manifest.HtaccessDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HtaccessRepositoryImpl_Factory implements Factory<HtaccessRepositoryImpl> {
  private final Provider<HtaccessDao> htaccessDaoProvider;

  public HtaccessRepositoryImpl_Factory(Provider<HtaccessDao> htaccessDaoProvider) {
    this.htaccessDaoProvider = htaccessDaoProvider;
  }

  public static HtaccessRepositoryImpl_Factory create(
      Provider<HtaccessDao> htaccessDaoProvider) {
    return new HtaccessRepositoryImpl_Factory(htaccessDaoProvider);
  }

  /**
   * Lets callers that already hold a DAO build the repository without a provider.
   */
  public static HtaccessRepositoryImpl newInstance(HtaccessDao htaccessDao) {
    return new HtaccessRepositoryImpl(htaccessDao);
  }

  @Override
  public HtaccessRepositoryImpl get() {
    return newInstance(htaccessDaoProvider.get());
  }
}
