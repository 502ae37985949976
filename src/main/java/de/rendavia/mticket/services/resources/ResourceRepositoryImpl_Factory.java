package de.rendavia.mticket.services.resources;

import de.rendavia.mticket.peer.resource.ResourceDao;

import app.core.SuppliedFactory;
import app.core.ContextProvider;

/**
 * Wraps whatever ResourceDao the provider returns in a new ResourceRepositoryImpl on each get();
 * no instance is kept here.
 */
public final class ResourceRepositoryImpl_Factory implements SuppliedFactory<ResourceRepositoryImpl> {
  private final ContextProvider<ResourceDao> resourceDaoProvider;

  public ResourceRepositoryImpl_Factory(ContextProvider<ResourceDao> resourceDaoProvider) {
    this.resourceDaoProvider = resourceDaoProvider;
  }

  public static ResourceRepositoryImpl_Factory create(
      ContextProvider<ResourceDao> resourceDaoProvider) {
    return new ResourceRepositoryImpl_Factory(resourceDaoProvider);
  }

  public static ResourceRepositoryImpl newInstance(ResourceDao resourceDao) {
    return new ResourceRepositoryImpl(resourceDao);
  }

  @Override
  public ResourceRepositoryImpl get() {
    return newInstance(resourceDaoProvider.get());
  }
}
