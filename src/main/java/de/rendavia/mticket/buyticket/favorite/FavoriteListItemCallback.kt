package de.rendavia.mticket.buyticket.favorite

import de.rendavia.mticket.model.product.BaseFavorite

/** A favourite of the favourite list was tapped (FavoriteListAdapter). */
fun interface FavoriteListItemCallback {
    fun onClick(favorite: BaseFavorite)
}
