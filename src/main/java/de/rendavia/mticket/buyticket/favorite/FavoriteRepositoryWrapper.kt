package de.rendavia.mticket.buyticket.favorite

import de.rendavia.mticket.model.product.BaseFavorite

/** The saved favourites for callers outside coroutines: results arrive on the main thread. */
interface FavoriteRepositoryWrapper {
    fun getFavoriteById(id: Int, callback: (BaseFavorite?) -> Unit)
}
