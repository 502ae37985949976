package de.rendavia.mticket.services.resources;

import android.content.Context;

import de.rendavia.mticket.utils.CoDispatchers;

import app.core.SuppliedFactory;
import app.core.ContextProvider;

public final class ResourceRepositoryWrapper_Factory implements SuppliedFactory<ResourceRepositoryWrapper> {
  private final ContextProvider<Context> contextProvider;

  private final ContextProvider<ResourceRepository> resourceRepositoryProvider;

  private final ContextProvider<CoDispatchers> coDispatchersProvider;

  public ResourceRepositoryWrapper_Factory(ContextProvider<Context> contextProvider,
      ContextProvider<ResourceRepository> resourceRepositoryProvider,
      ContextProvider<CoDispatchers> coDispatchersProvider) {
    this.contextProvider = contextProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.coDispatchersProvider = coDispatchersProvider;
  }

  public static ResourceRepositoryWrapper_Factory create(ContextProvider<Context> contextProvider,
      ContextProvider<ResourceRepository> resourceRepositoryProvider,
      ContextProvider<CoDispatchers> coDispatchersProvider) {
    return new ResourceRepositoryWrapper_Factory(contextProvider, resourceRepositoryProvider, coDispatchersProvider);
  }

  /**
   * Only the Context goes through the constructor. The repository and dispatchers are set as
   * fields afterwards, so the constructor must not rely on them.
   */
  public static ResourceRepositoryWrapper newInstance(Context context) {
    return new ResourceRepositoryWrapper(context);
  }

  @Override
  public ResourceRepositoryWrapper get() {
    // Construct first, then set both fields through the injector's static setters, and return only
    // after both are set. Keeping the assignments in the injector means a field rename is made in
    // one place.
    ResourceRepositoryWrapper instance = newInstance(contextProvider.get());
    ResourceRepositoryWrapper_MembersInjector.injectResourceRepository(instance, resourceRepositoryProvider.get());
    ResourceRepositoryWrapper_MembersInjector.injectCoDispatchers(instance, coDispatchersProvider.get());
    return instance;
  }
}
