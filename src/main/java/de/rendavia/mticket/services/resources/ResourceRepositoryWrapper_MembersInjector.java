/*
 * Assigns the resourceRepository and coDispatchers fields of an existing
 * ResourceRepositoryWrapper. injectMembers takes one value from each stored provider and hands it
 * to the static setter for that field. ResourceRepositoryWrapper_Factory also calls these setters
 * directly after constructing the wrapper. The repository is set first, then the dispatchers.
 */
package de.rendavia.mticket.services.resources;

import de.rendavia.mticket.utils.CoDispatchers;

import app.core.MarkerType;
import javax.inject.Provider;

public final class ResourceRepositoryWrapper_MembersInjector
    implements MarkerType<ResourceRepositoryWrapper> {
  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<CoDispatchers> coDispatchersProvider;

  public ResourceRepositoryWrapper_MembersInjector(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.coDispatchersProvider = coDispatchersProvider;
  }

  /**
   * Returns the injector typed as MarkerType<ResourceRepositoryWrapper>, hiding the concrete
   * class.
   */
  public static MarkerType<ResourceRepositoryWrapper> create(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<CoDispatchers> coDispatchersProvider) {
    return new ResourceRepositoryWrapper_MembersInjector(resourceRepositoryProvider, coDispatchersProvider);
  }

  public static void injectCoDispatchers(ResourceRepositoryWrapper instance,
      CoDispatchers coDispatchers) {
    // Direct field write with no checks; a null argument leaves the field null, and repeated calls
    // overwrite the earlier value.
    instance.coDispatchers = coDispatchers;
  }

  public static void injectResourceRepository(ResourceRepositoryWrapper instance,
      ResourceRepository resourceRepository) {
    instance.resourceRepository = resourceRepository;
  }

  @Override
  public void injectMembers(ResourceRepositoryWrapper instance) {
    // Uses the same order as ResourceRepositoryWrapper_Factory.get(), so both paths assign the
    // fields identically.
    injectResourceRepository(instance, resourceRepositoryProvider.get());
    injectCoDispatchers(instance, coDispatchersProvider.get());
  }
}
