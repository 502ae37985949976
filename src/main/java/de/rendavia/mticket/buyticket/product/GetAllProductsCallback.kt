package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.model.product.BaseProduct

/** Receives all products of the catalogue. */
fun interface GetAllProductsCallback {
    fun onProductsLoaded(products: List<BaseProduct>)
}
