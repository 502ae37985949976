package de.rendavia.mticket.options;

import de.rendavia.mticket.fragment.login.connect.TConnectRepository;

import app.core.ContextProvider;
import app.core.SuppliedFactory;

/**
 * Builds a new InfoOptionViewModel on every get(). The repository is taken from the provider at
 * that moment and never cached here.
 */
public final class InfoOptionViewModel_Factory implements SuppliedFactory<InfoOptionViewModel> {
  private final ContextProvider<TConnectRepository> tconnectRepositoryProvider;

  public InfoOptionViewModel_Factory(ContextProvider<TConnectRepository> tconnectRepositoryProvider) {
    this.tconnectRepositoryProvider = tconnectRepositoryProvider;
  }

  public static InfoOptionViewModel_Factory create(
      ContextProvider<TConnectRepository> tconnectRepositoryProvider) {
    return new InfoOptionViewModel_Factory(tconnectRepositoryProvider);
  }

  /**
   * Usable when a repository is already at hand and no provider is needed.
   */
  public static InfoOptionViewModel newInstance(TConnectRepository tconnectRepository) {
    return new InfoOptionViewModel(tconnectRepository);
  }

  @Override
  public InfoOptionViewModel get() {
    return newInstance(tconnectRepositoryProvider.get());
  }
}
