/*
 * Builds TConnectRepositoryImpl objects for Dagger. Each get call fetches a TConnectServerDao from
 * the held Provider and passes it to newInstance, which wraps it in a new repository. create
 * builds the factory, and newInstance builds a repository from a DAO the caller already has.
 */
package de.rendavia.mticket.fragment.login.connect;

import de.rendavia.mticket.peer.tconnect.TConnectServerDao;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class TConnectRepositoryImpl_Factory implements Factory<TConnectRepositoryImpl> {
  private final Provider<TConnectServerDao> tConnectServerDaoProvider;

  public TConnectRepositoryImpl_Factory(
      Provider<TConnectServerDao> tConnectServerDaoProvider) {
    this.tConnectServerDaoProvider = tConnectServerDaoProvider;
  }

  public static TConnectRepositoryImpl_Factory create(
      Provider<TConnectServerDao> tConnectServerDaoProvider) {
    return new TConnectRepositoryImpl_Factory(tConnectServerDaoProvider);
  }

  public static TConnectRepositoryImpl newInstance(TConnectServerDao tConnectServerDao) {
    return new TConnectRepositoryImpl(tConnectServerDao);
  }

  @Override
  public TConnectRepositoryImpl get() {
    return newInstance(tConnectServerDaoProvider.get());
  }
}
