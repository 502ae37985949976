/*
 * Implements Dagger's Factory for InvocationListViewModel, building each one around an
 * InvocationRepository taken from a Provider.
 */
package de.rendavia.mticket.fragment.debug.invocation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InvocationListViewModel_Factory implements Factory<InvocationListViewModel> {
  private final Provider<InvocationRepository> invocationRepositoryProvider;

  public InvocationListViewModel_Factory(
      Provider<InvocationRepository> invocationRepositoryProvider) {
    this.invocationRepositoryProvider = invocationRepositoryProvider;
  }

  public static InvocationListViewModel_Factory create(
      Provider<InvocationRepository> invocationRepositoryProvider) {
    return new InvocationListViewModel_Factory(invocationRepositoryProvider);
  }

  public static InvocationListViewModel newInstance(InvocationRepository invocationRepository) {
    return new InvocationListViewModel(invocationRepository);
  }

  @Override
  public InvocationListViewModel get() {
    // Every get() asks the provider again and returns a new view model. newInstance lets callers
    // that already hold a repository skip the provider.
    return newInstance(invocationRepositoryProvider.get());
  }
}
