package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.model.product.BaseProduct

/** Receives the product found for an identifier (null: not in the catalogue). */
fun interface GetProductByIdentifierCallback {
    fun onProductLoaded(product: BaseProduct?)
}
