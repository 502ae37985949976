package de.rendavia.mticket.fragment.debug.invocation;

import app.core.SuppliedFactory;
import app.core.ContextProvider;

/**
 * Builds InvocationListViewModel instances from an InvocationRepository provider.
 */
public final class InvocationListViewModel_Factory implements SuppliedFactory<InvocationListViewModel> {
  private final ContextProvider<InvocationRepository> invocationRepositoryProvider;

  public InvocationListViewModel_Factory(
      ContextProvider<InvocationRepository> invocationRepositoryProvider) {
    this.invocationRepositoryProvider = invocationRepositoryProvider;
  }

  public static InvocationListViewModel_Factory create(
      ContextProvider<InvocationRepository> invocationRepositoryProvider) {
    return new InvocationListViewModel_Factory(invocationRepositoryProvider);
  }

  /**
   * Lets a caller pass a repository directly, bypassing the provider.
   */
  public static InvocationListViewModel newInstance(InvocationRepository invocationRepository) {
    return new InvocationListViewModel(invocationRepository);
  }

  @Override
  public InvocationListViewModel get() {
    // Each call constructs a new view model from a freshly fetched repository.
    return newInstance(invocationRepositoryProvider.get());
  }
}
