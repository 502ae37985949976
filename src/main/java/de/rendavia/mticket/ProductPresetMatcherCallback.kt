package de.rendavia.mticket

/** Receives the preset a simple product was matched to (TickeosLibraryProductPresetMatcherWrapperImpl), on the main dispatcher. */
fun interface ProductPresetMatcherCallback {
    fun onProductPresetMatched(result: PresetMatchingResult)
}
