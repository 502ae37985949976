/*
 * Bridges the coroutine-based FavoriteRepository to callbacks: each call launches on the main
 * dispatcher, runs the repository work on the io dispatcher and delivers the result back on main.
 */
package de.rendavia.mticket.buyticket.favorite

import android.content.Context
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.product.BaseFavorite
import de.rendavia.mticket.utils.CoDispatchers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** FavoriteRepositoryWrapper over the shop database's FavoriteRepository. */
class FavoriteRepositoryWrapperImpl(context: Context) : FavoriteRepositoryWrapper {

    @Inject
    lateinit var coDispatchers: CoDispatchers

    @Inject
    lateinit var favoriteRepository: FavoriteRepository

    init {
        // Fills both lateinit fields; it must run before any method, since reading them earlier
        // throws.
        MainComponentLocator.getMainComponent(context).inject(this)
    }

    override fun getFavoriteById(id: Int, callback: (BaseFavorite?) -> Unit) {
        CoroutineScope(coDispatchers.main).launch {
            callback(withContext(coDispatchers.io) { favoriteRepository.getById(id) })
        }
    }

    override fun insertFavorite(favorite: BaseFavorite, callback: (Int) -> Unit) {
        CoroutineScope(coDispatchers.main).launch {
            callback(
                try {
                    withContext(coDispatchers.io) { favoriteRepository.insert(favorite) }
                } catch (e: Exception) {
                    // A failed insert reports 0, the interface's failure code; getFavoriteById has
                    // no such catch, so its callback is not called when the lookup throws.
                    0
                },
            )
        }
    }
}
