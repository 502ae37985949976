/*
 * Builds InfoOptionViewModel instances, each with a TConnectRepository taken from the stored
 * provider at the moment get is called; newInstance builds one directly from a repository without
 * going through a provider.
 */
package de.rendavia.mticket.options;

import de.rendavia.mticket.fragment.login.connect.TConnectRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class InfoOptionViewModel_Factory implements Factory<InfoOptionViewModel> {
  private final Provider<TConnectRepository> tconnectRepositoryProvider;

  public InfoOptionViewModel_Factory(Provider<TConnectRepository> tconnectRepositoryProvider) {
    this.tconnectRepositoryProvider = tconnectRepositoryProvider;
  }

  public static InfoOptionViewModel_Factory create(
      Provider<TConnectRepository> tconnectRepositoryProvider) {
    return new InfoOptionViewModel_Factory(tconnectRepositoryProvider);
  }

  public static InfoOptionViewModel newInstance(TConnectRepository tconnectRepository) {
    return new InfoOptionViewModel(tconnectRepository);
  }

  @Override
  public InfoOptionViewModel get() {
    // The provider is asked again on every get, so whether repeated view models share a repository
    // depends on that provider.
    return newInstance(tconnectRepositoryProvider.get());
  }
}
