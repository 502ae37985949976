/*
 * True only when editing favorites is allowed and a current favorite exists.
 */
package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.model.product.BaseFavorite

internal val isCurrentFavoriteEditable: suspend (Boolean, BaseFavorite?) -> Boolean =
        { isEditFavoriteAllowed, currentFavorite ->
            isEditFavoriteAllowed && currentFavorite != null
        }
