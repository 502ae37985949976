package de.rendavia.mticket.buyticket.favorite;

import android.content.Context;

import de.rendavia.mticket.utils.CoDispatchers;

import app.core.SuppliedFactory;
import app.core.ContextProvider;

/**
 * The wrapper is built in two steps. The constructor takes only the context, and the repository
 * and dispatchers are set as fields afterwards.
 */
public final class FavoriteRepositoryWrapperImpl_Factory implements SuppliedFactory<FavoriteRepositoryWrapperImpl> {

    private final ContextProvider<Context> contextProvider;

    private final ContextProvider<FavoriteRepository> favoriteRepositoryProvider;

    private final ContextProvider<CoDispatchers> coDispatchersProvider;

    public FavoriteRepositoryWrapperImpl_Factory(ContextProvider<Context> contextProvider,
                                                 ContextProvider<FavoriteRepository> favoriteRepositoryProvider,
                                                 ContextProvider<CoDispatchers> coDispatchersProvider) {
        this.contextProvider = contextProvider;
        this.favoriteRepositoryProvider = favoriteRepositoryProvider;
        this.coDispatchersProvider = coDispatchersProvider;
    }

    public static FavoriteRepositoryWrapperImpl_Factory create(ContextProvider<Context> context, ContextProvider<FavoriteRepository> favoriteRepository, ContextProvider<CoDispatchers> coDispatchersProvider) {
        return new FavoriteRepositoryWrapperImpl_Factory(context, favoriteRepository, coDispatchersProvider);
    }

    /**
     * newInstance alone leaves the repository and dispatcher fields unset, so a caller must inject
     * them.
     */
    public static FavoriteRepositoryWrapperImpl newInstance(Context context) {
        return new FavoriteRepositoryWrapperImpl(context);
    }

    @Override
    public FavoriteRepositoryWrapperImpl get() {
        // Both fields are assigned only after construction, so they are not yet set while the
        // constructor runs.
        FavoriteRepositoryWrapperImpl impl = newInstance(contextProvider.get());
        FavoriteRepositoryWrapperImpl_MembersInjector.injectFavoriteRepository(impl, favoriteRepositoryProvider.get());
        FavoriteRepositoryWrapperImpl_MembersInjector.injectCoDispatchers(impl, coDispatchersProvider.get());
        return impl;
    }
}
