/*
 * Builds ResourceRepositoryWrapper in two stages: first construction with a Context only, then
 * field injection of the repository and coroutine dispatchers. get() creates the object via
 * newInstance and then reuses the static setters of ResourceRepositoryWrapper_MembersInjector, so
 * the field assignment logic is not duplicated here. Calling newInstance alone returns a wrapper
 * whose injected fields are still unassigned.
 */
package de.rendavia.mticket.services.resources;

import android.content.Context;

import de.rendavia.mticket.utils.CoDispatchers;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourceRepositoryWrapper_Factory implements Factory<ResourceRepositoryWrapper> {
  private final Provider<Context> contextProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<CoDispatchers> coDispatchersProvider;

  public ResourceRepositoryWrapper_Factory(Provider<Context> contextProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider) {
    this.contextProvider = contextProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.coDispatchersProvider = coDispatchersProvider;
  }

  public static ResourceRepositoryWrapper_Factory create(Provider<Context> contextProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider) {
    return new ResourceRepositoryWrapper_Factory(contextProvider, resourceRepositoryProvider, coDispatchersProvider);
  }

  /**
   * Passes only the constructor argument; the resourceRepository and coDispatchers fields are left
   * for the inject calls in get().
   */
  public static ResourceRepositoryWrapper newInstance(Context context) {
    return new ResourceRepositoryWrapper(context);
  }

  @Override
  public ResourceRepositoryWrapper get() {
    ResourceRepositoryWrapper instance = newInstance(contextProvider.get());
    // Runs after construction and before the instance is returned, so a wrapper obtained from
    // get() already has both fields assigned.
    ResourceRepositoryWrapper_MembersInjector.injectResourceRepository(instance, resourceRepositoryProvider.get());
    ResourceRepositoryWrapper_MembersInjector.injectCoDispatchers(instance, coDispatchersProvider.get());
    return instance;
  }
}
