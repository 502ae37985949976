package de.rendavia.mticket

/** Finds the shop's base product for a product the host app names, answering through a callback. */
interface TickeosLibraryProductMatcherWrapper {
    fun getBaseProductByProduct(product: TickeosLibraryProduct, callback: ProductByMatchingNameCallback)
}
