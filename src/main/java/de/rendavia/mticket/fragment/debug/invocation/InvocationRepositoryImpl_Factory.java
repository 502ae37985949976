/*
 * Implements Dagger's Factory for InvocationRepositoryImpl, building it from an InvocationDao
 * supplied by a Provider.
 */
package de.rendavia.mticket.fragment.debug.invocation;

import de.rendavia.mticket.peer.invocation.InvocationDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InvocationRepositoryImpl_Factory implements Factory<InvocationRepositoryImpl> {
  private final Provider<InvocationDao> invocationDaoProvider;

  public InvocationRepositoryImpl_Factory(Provider<InvocationDao> invocationDaoProvider) {
    this.invocationDaoProvider = invocationDaoProvider;
  }

  public static InvocationRepositoryImpl_Factory create(
      Provider<InvocationDao> invocationDaoProvider) {
    return new InvocationRepositoryImpl_Factory(invocationDaoProvider);
  }

  public static InvocationRepositoryImpl newInstance(InvocationDao invocationDao) {
    return new InvocationRepositoryImpl(invocationDao);
  }

  @Override
  public InvocationRepositoryImpl get() {
    // Nothing is cached here: each get() fetches a DAO from the provider and builds a new
    // repository around it.
    return newInstance(invocationDaoProvider.get());
  }
}
