package de.rendavia.mticket

/** The outcome of TickeosLibrary.isProductPurchasable. */
fun interface ProductPurchasableCallback {
    fun isProductPurchasable(purchasable: Boolean)
}
