/*
 * Builds LocationViewModel objects for Dagger. Each get call fetches a LocationRepository from the
 * held Provider and wraps it in a new view model through newInstance. The static create and
 * newInstance build the factory or the view model without calling the constructor.
 */
package de.rendavia.mticket.fragment.location;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class LocationViewModel_Factory implements Factory<LocationViewModel> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  public LocationViewModel_Factory(
      Provider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static LocationViewModel_Factory create(
      Provider<LocationRepository> locationRepositoryProvider) {
    return new LocationViewModel_Factory(locationRepositoryProvider);
  }

  public static LocationViewModel newInstance(LocationRepository locationRepository) {
    return new LocationViewModel(locationRepository);
  }

  @Override
  public LocationViewModel get() {
    return newInstance(locationRepositoryProvider.get());
  }
}
