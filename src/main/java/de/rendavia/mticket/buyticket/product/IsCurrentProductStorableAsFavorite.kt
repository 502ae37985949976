/*
 * Decides whether a product may be saved as a favorite.
 */
package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.model.product.BaseProduct

internal fun isCurrentProductStorableAsFavorite(baseProduct: BaseProduct?): Boolean {
    // A null product returns false before the backend is asked; otherwise favorites must be
    // supported and the product saleable, non-external and storable.
    return baseProduct != null &&
            BackendManager.getActiveBackend().hasFeatureFavorites() &&
            !baseProduct.isUnsaleable() &&
            !baseProduct.isExternalProduct() &&
            baseProduct.isStorableAsFavorite()
}
