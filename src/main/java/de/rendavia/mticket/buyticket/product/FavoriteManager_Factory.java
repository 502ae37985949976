/*
 * Holds only the provider of the repository wrapper and takes the Context as a get argument, so
 * each FavoriteManager is tied to the screen that asks for it. Every get call asks the provider
 * again for the wrapper.
 */
package de.rendavia.mticket.buyticket.product;

import android.content.Context;

import javax.inject.Provider;

import de.rendavia.mticket.buyticket.favorite.FavoriteRepositoryWrapperImpl;

/**
 * Creates FavoriteManagers: the repository wrapper comes from its provider, the context from the
 * caller.
 */
public final class FavoriteManager_Factory {
    private final Provider<FavoriteRepositoryWrapperImpl> favoriteRepositoryWrapperProvider;

    public FavoriteManager_Factory(Provider<FavoriteRepositoryWrapperImpl> favoriteRepositoryWrapperProvider) {
        this.favoriteRepositoryWrapperProvider = favoriteRepositoryWrapperProvider;
    }

    public static FavoriteManager_Factory create(Provider<FavoriteRepositoryWrapperImpl> favoriteRepositoryWrapperProvider) {
        return new FavoriteManager_Factory(favoriteRepositoryWrapperProvider);
    }

    public FavoriteManager get(Context context) {
        return new FavoriteManager(context, favoriteRepositoryWrapperProvider.get());
    }
}
