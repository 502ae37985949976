/*
 * Dagger uses this class to provide BaseCartViewModel instances. create wraps a provider of
 * LocationRepository. On each get(), that provider is asked for a repository, which is passed to
 * newInstance. So the repository's binding in the graph decides whether view models share one
 * repository.
 */
package de.rendavia.mticket;

import dagger.internal.Factory;
import de.rendavia.mticket.fragment.location.LocationRepository;
import javax.inject.Provider;

/**
 * Builds a new BaseCartViewModel on each get(), over the location repository of the graph.
 */
public final class BaseCartViewModel_Factory implements Factory<BaseCartViewModel> {
    /**
     * The provider is only held here and is asked for a repository inside get(), so no repository
     * is fetched until a view model is built.
     */
    private final Provider<LocationRepository> locationRepositoryProvider;

    public BaseCartViewModel_Factory(Provider<LocationRepository> locationRepositoryProvider) {
        this.locationRepositoryProvider = locationRepositoryProvider;
    }

    public static BaseCartViewModel_Factory create(Provider<LocationRepository> locationRepositoryProvider) {
        return new BaseCartViewModel_Factory(locationRepositoryProvider);
    }

    public static BaseCartViewModel newInstance(LocationRepository locationRepository) {
        return new BaseCartViewModel(locationRepository);
    }

    @Override
    public BaseCartViewModel get() {
        return newInstance(locationRepositoryProvider.get());
    }
}
