/*
 * Creates ResourceRepositoryImpl objects for Dagger from a single ResourceDao provider: get()
 * fetches a DAO and passes it to newInstance, which calls the constructor, so each get() yields a
 * new repository.
 */
package de.rendavia.mticket.services.resources;

import de.rendavia.mticket.peer.resource.ResourceDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourceRepositoryImpl_Factory implements Factory<ResourceRepositoryImpl> {
  private final Provider<ResourceDao> resourceDaoProvider;

  public ResourceRepositoryImpl_Factory(Provider<ResourceDao> resourceDaoProvider) {
    this.resourceDaoProvider = resourceDaoProvider;
  }

  public static ResourceRepositoryImpl_Factory create(
      Provider<ResourceDao> resourceDaoProvider) {
    return new ResourceRepositoryImpl_Factory(resourceDaoProvider);
  }

  public static ResourceRepositoryImpl newInstance(ResourceDao resourceDao) {
    return new ResourceRepositoryImpl(resourceDao);
  }

  @Override
  public ResourceRepositoryImpl get() {
    // The DAO is requested again on every call rather than cached by this factory.
    return newInstance(resourceDaoProvider.get());
  }
}
