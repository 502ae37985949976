/*
 * Builds LocationRepositoryImpl objects for Dagger. Each get call asks the held Provider for a
 * LocationDao and passes it to newInstance, so every call yields a new repository. The static
 * create and newInstance let callers build either the factory or the repository directly.
 */
package de.rendavia.mticket.fragment.location;

import de.rendavia.mticket.dao.LocationDao;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class LocationRepositoryImpl_Factory implements Factory<LocationRepositoryImpl> {
  private final Provider<LocationDao> locationDaoProvider;

  public LocationRepositoryImpl_Factory(Provider<LocationDao> locationDaoProvider) {
    this.locationDaoProvider = locationDaoProvider;
  }

  public static LocationRepositoryImpl_Factory create(
      Provider<LocationDao> locationDaoProvider) {
    return new LocationRepositoryImpl_Factory(locationDaoProvider);
  }

  public static LocationRepositoryImpl newInstance(LocationDao locationDao) {
    return new LocationRepositoryImpl(locationDao);
  }

  @Override
  public LocationRepositoryImpl get() {
    return newInstance(locationDaoProvider.get());
  }
}
