/*
 * Dagger factory that builds HtaccessHeaderUseCaseImpl from a provider of HtaccessRepository.
 * get() asks the provider for a repository on every call and passes it to newInstance, so each
 * call builds a new use case.
 */
package de.rendavia.mticket.model.manifest;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HtaccessHeaderUseCaseImpl_Factory implements Factory<HtaccessHeaderUseCaseImpl> {
  private final Provider<HtaccessRepository> repositoryProvider;

  public HtaccessHeaderUseCaseImpl_Factory(Provider<HtaccessRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static HtaccessHeaderUseCaseImpl_Factory create(
      Provider<HtaccessRepository> repositoryProvider) {
    return new HtaccessHeaderUseCaseImpl_Factory(repositoryProvider);
  }

  /**
   * Builds the use case straight from a repository, without going through any provider.
   */
  public static HtaccessHeaderUseCaseImpl newInstance(HtaccessRepository repository) {
    return new HtaccessHeaderUseCaseImpl(repository);
  }

  @Override
  public HtaccessHeaderUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }
}
