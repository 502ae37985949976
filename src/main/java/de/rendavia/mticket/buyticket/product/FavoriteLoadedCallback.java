/*
 * Callback that receives a loaded favorite.
 */
package de.rendavia.mticket.buyticket.product;

import de.rendavia.mticket.model.product.BaseFavorite;

public interface FavoriteLoadedCallback {

    void onFavoriteLoaded(BaseFavorite favorite);

}
