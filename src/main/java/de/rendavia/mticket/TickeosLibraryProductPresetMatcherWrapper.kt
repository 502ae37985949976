package de.rendavia.mticket

/** Finds a product preset by its identifier, answering through a callback. */
interface TickeosLibraryProductPresetMatcherWrapper {
    fun getProductPresetByIdentifier(identifier: String, callback: ProductPresetMatcherCallback)
}
