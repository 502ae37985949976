package de.rendavia.mticket.buyticket.favorite

import de.rendavia.mticket.model.product.BaseFavorite

/** The saved favourites for callers outside coroutines: results arrive on the main thread. */
interface FavoriteRepositoryWrapper {
    fun getFavoriteById(id: Int, callback: (BaseFavorite?) -> Unit)

    /** Saves the favourite; the callback gets 1 when saved, 2 when the name exists, 0 on failure. */
    fun insertFavorite(favorite: BaseFavorite, callback: (Int) -> Unit)
}
