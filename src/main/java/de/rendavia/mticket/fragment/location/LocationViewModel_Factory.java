package de.rendavia.mticket.fragment.location;

import app.core.ContextProvider;
import app.core.SuppliedFactory;

/**
 * Every get() builds a new LocationViewModel, asking the repository provider once per call; no
 * instance is kept.
 */
public final class LocationViewModel_Factory implements SuppliedFactory<LocationViewModel> {
  private final ContextProvider<LocationRepository> locationRepositoryProvider;

  public LocationViewModel_Factory(
      ContextProvider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static LocationViewModel_Factory create(
      ContextProvider<LocationRepository> locationRepositoryProvider) {
    return new LocationViewModel_Factory(locationRepositoryProvider);
  }

  /**
   * Builds the view model straight from a repository the caller already holds.
   */
  public static LocationViewModel newInstance(LocationRepository locationRepository) {
    return new LocationViewModel(locationRepository);
  }

  @Override
  public LocationViewModel get() {
    return newInstance(locationRepositoryProvider.get());
  }
}
