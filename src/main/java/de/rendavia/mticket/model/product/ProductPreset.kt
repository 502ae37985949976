package de.rendavia.mticket.model.product

import de.rendavia.mticket.model.cartprice.CartProduct

/**
 * A product preconfigured by the backend (product presets of the manifest): its identifier and the
 * cart product it fills the product screen with.
 */
class ProductPreset(
    var identifier: String = "",
    var cartProduct: CartProduct = CartProduct(),
)
