package de.rendavia.mticket

/** Receives the product a library product was matched to (TickeosLibraryProductMatcherWrapperImpl), on the main dispatcher. */
fun interface ProductByMatchingNameCallback {
    fun onProductMatched(result: MatchingResult)
}
