package de.rendavia.mticket.fragment.debug.invocation;

import de.rendavia.mticket.peer.invocation.InvocationDao;

import app.core.SuppliedFactory;
import app.core.ContextProvider;

/**
 * Builds InvocationRepositoryImpl instances from an InvocationDao provider.
 */
public final class InvocationRepositoryImpl_Factory implements SuppliedFactory<InvocationRepositoryImpl> {
  private final ContextProvider<InvocationDao> invocationDaoProvider;

  public InvocationRepositoryImpl_Factory(ContextProvider<InvocationDao> invocationDaoProvider) {
    this.invocationDaoProvider = invocationDaoProvider;
  }

  public static InvocationRepositoryImpl_Factory create(
      ContextProvider<InvocationDao> invocationDaoProvider) {
    return new InvocationRepositoryImpl_Factory(invocationDaoProvider);
  }

  /**
   * Lets a caller pass a DAO directly, bypassing the provider.
   */
  public static InvocationRepositoryImpl newInstance(InvocationDao invocationDao) {
    return new InvocationRepositoryImpl(invocationDao);
  }

  @Override
  public InvocationRepositoryImpl get() {
    // Each call constructs a new repository around the DAO the provider returns.
    return newInstance(invocationDaoProvider.get());
  }
}
