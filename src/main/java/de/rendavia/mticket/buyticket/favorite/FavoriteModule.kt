/*
 * Binds both favorite repository interfaces to their implementations as singletons, so each
 * injection within the component shares one instance.
 */
package de.rendavia.mticket.buyticket.favorite

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal interface FavoriteModule {
    @Singleton
    @Binds
    fun favoriteRepository(favoriteRepository: FavoriteRepositoryImpl): FavoriteRepository

    @Singleton
    @Binds
    fun favoriteRepositoryWrapper(favoritePeerWrapper: FavoriteRepositoryWrapperImpl): FavoriteRepositoryWrapper
}
