package de.rendavia.mticket.fragment.debug.invocation;

import de.rendavia.mticket.utils.CoDispatchers;

import app.core.MarkerType;
import app.core.ContextProvider;

/**
 * Sets the invocationRepository and coDispatchers fields of an already created
 * InvocationRepositoryWrapper.
 */
public final class InvocationRepositoryWrapper_MembersInjector implements MarkerType<InvocationRepositoryWrapper> {
  private final ContextProvider<InvocationRepository> invocationRepositoryProvider;

  private final ContextProvider<CoDispatchers> coDispatchersProvider;

  public InvocationRepositoryWrapper_MembersInjector(
      ContextProvider<InvocationRepository> invocationRepositoryProvider,
      ContextProvider<CoDispatchers> coDispatchersProvider) {
    this.invocationRepositoryProvider = invocationRepositoryProvider;
    this.coDispatchersProvider = coDispatchersProvider;
  }

  public static MarkerType<InvocationRepositoryWrapper> create(
      ContextProvider<InvocationRepository> invocationRepositoryProvider,
      ContextProvider<CoDispatchers> coDispatchersProvider) {
    return new InvocationRepositoryWrapper_MembersInjector(invocationRepositoryProvider,
        coDispatchersProvider);
  }

  /**
   * Assigns the field directly, so it can be used without any provider.
   */
  public static void injectCoDispatchers(InvocationRepositoryWrapper instance,
      CoDispatchers coDispatchers) {
    instance.coDispatchers = coDispatchers;
  }

  public static void injectInvocationRepository(InvocationRepositoryWrapper instance,
      InvocationRepository invocationRepository) {
    instance.invocationRepository = invocationRepository;
  }

  @Override
  public void injectMembers(InvocationRepositoryWrapper instance) {
    // The repository is injected before the dispatchers; both are fetched from their providers on
    // every call, so their scopes decide whether the same instances are reused.
    injectInvocationRepository(instance, invocationRepositoryProvider.get());
    injectCoDispatchers(instance, coDispatchersProvider.get());
  }
}
