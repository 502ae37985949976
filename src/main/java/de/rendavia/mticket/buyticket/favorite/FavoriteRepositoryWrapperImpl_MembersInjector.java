/*
 * Sets the two injectable fields of FavoriteRepositoryWrapperImpl, the favorite repository and the
 * coroutine dispatchers. The static inject methods write the fields directly, so those fields must
 * be visible within this package. injectMembers resolves both providers and sets the repository
 * first, then the dispatchers. FavoriteRepositoryWrapperImpl_Factory calls the same static methods
 * itself, in the same order, without creating this injector.
 */
package de.rendavia.mticket.buyticket.favorite;

import de.rendavia.mticket.utils.CoDispatchers;

import app.core.MarkerType;
import javax.inject.Provider;

public final class FavoriteRepositoryWrapperImpl_MembersInjector implements MarkerType<FavoriteRepositoryWrapperImpl> {

    private final Provider<FavoriteRepository> favoriteRepositoryProvider;

    private final Provider<CoDispatchers> coDispatchersProvider;

    public FavoriteRepositoryWrapperImpl_MembersInjector(Provider<FavoriteRepository> favoriteRepositoryProvider,
                                                         Provider<CoDispatchers> coDispatchersProvider) {
        this.favoriteRepositoryProvider = favoriteRepositoryProvider;
        this.coDispatchersProvider = coDispatchersProvider;
    }

    public static MarkerType<FavoriteRepositoryWrapperImpl> create(
            Provider<FavoriteRepository> favoriteRepositoryProvider,
            Provider<CoDispatchers> coDispatchersProvider) {
        return new FavoriteRepositoryWrapperImpl_MembersInjector(favoriteRepositoryProvider, coDispatchersProvider);
    }

    public static void injectCoDispatchers(FavoriteRepositoryWrapperImpl instance, CoDispatchers coDispatchers) {
        instance.coDispatchers = coDispatchers;
    }

    public static void injectFavoriteRepository(FavoriteRepositoryWrapperImpl instance, FavoriteRepository favoriteRepository) {
        instance.favoriteRepository = favoriteRepository;
    }

    /**
     * Each call asks both providers again, so injecting a second instance may give it different
     * objects if the providers create new ones.
     */
    @Override
    public void injectMembers(FavoriteRepositoryWrapperImpl instance) {
        injectFavoriteRepository(instance, favoriteRepositoryProvider.get());
        injectCoDispatchers(instance, coDispatchersProvider.get());
    }
}
