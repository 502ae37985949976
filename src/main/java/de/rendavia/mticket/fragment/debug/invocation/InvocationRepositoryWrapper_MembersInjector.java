/*
 * Fills the InvocationRepository and CoDispatchers fields of an already built
 * InvocationRepositoryWrapper, each from its own Provider. The two static inject methods assign
 * the fields directly, so those fields cannot be private in the wrapper. They can also be called
 * alone when the values are already at hand.
 */
package de.rendavia.mticket.fragment.debug.invocation;

import de.rendavia.mticket.utils.CoDispatchers;

import app.core.MarkerType;
import javax.inject.Provider;

public final class InvocationRepositoryWrapper_MembersInjector implements MarkerType<InvocationRepositoryWrapper> {
  private final Provider<InvocationRepository> invocationRepositoryProvider;

  private final Provider<CoDispatchers> coDispatchersProvider;

  public InvocationRepositoryWrapper_MembersInjector(
      Provider<InvocationRepository> invocationRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider) {
    this.invocationRepositoryProvider = invocationRepositoryProvider;
    this.coDispatchersProvider = coDispatchersProvider;
  }

  public static MarkerType<InvocationRepositoryWrapper> create(
      Provider<InvocationRepository> invocationRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider) {
    return new InvocationRepositoryWrapper_MembersInjector(invocationRepositoryProvider,
        coDispatchersProvider);
  }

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
    // The repository is set before the dispatchers. Each call to injectMembers draws new values
    // from both providers and replaces whatever the fields held.
    injectInvocationRepository(instance, invocationRepositoryProvider.get());
    injectCoDispatchers(instance, coDispatchersProvider.get());
  }
}
