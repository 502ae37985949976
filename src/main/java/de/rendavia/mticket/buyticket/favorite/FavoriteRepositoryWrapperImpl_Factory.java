/*
 * Builds FavoriteRepositoryWrapperImpl in two stages. The constructor receives only the Context.
 * The favorite repository and dispatchers are then set as fields through
 * FavoriteRepositoryWrapperImpl_MembersInjector. Every call to get() resolves all three providers
 * again and returns a new wrapper.
 */
package de.rendavia.mticket.buyticket.favorite;

import android.content.Context;

import de.rendavia.mticket.utils.CoDispatchers;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FavoriteRepositoryWrapperImpl_Factory implements Factory<FavoriteRepositoryWrapperImpl> {

    private final Provider<Context> contextProvider;

    private final Provider<FavoriteRepository> favoriteRepositoryProvider;

    private final Provider<CoDispatchers> coDispatchersProvider;

    public FavoriteRepositoryWrapperImpl_Factory(Provider<Context> contextProvider,
                                                 Provider<FavoriteRepository> favoriteRepositoryProvider,
                                                 Provider<CoDispatchers> coDispatchersProvider) {
        this.contextProvider = contextProvider;
        this.favoriteRepositoryProvider = favoriteRepositoryProvider;
        this.coDispatchersProvider = coDispatchersProvider;
    }

    public static FavoriteRepositoryWrapperImpl_Factory create(Provider<Context> context, Provider<FavoriteRepository> favoriteRepository, Provider<CoDispatchers> coDispatchersProvider) {
        return new FavoriteRepositoryWrapperImpl_Factory(context, favoriteRepository, coDispatchersProvider);
    }

    /**
     * Only the constructor runs here, so this code leaves the repository and dispatcher fields
     * unset; callers of newInstance must inject them themselves.
     */
    public static FavoriteRepositoryWrapperImpl newInstance(Context context) {
        return new FavoriteRepositoryWrapperImpl(context);
    }

    @Override
    public FavoriteRepositoryWrapperImpl get() {
        FavoriteRepositoryWrapperImpl impl = newInstance(contextProvider.get());
        // The fields are set right after construction, so anything the wrapper's constructor does
        // cannot use them yet.
        FavoriteRepositoryWrapperImpl_MembersInjector.injectFavoriteRepository(impl, favoriteRepositoryProvider.get());
        FavoriteRepositoryWrapperImpl_MembersInjector.injectCoDispatchers(impl, coDispatchersProvider.get());
        return impl;
    }
}
