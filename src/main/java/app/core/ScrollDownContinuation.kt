package app.core

/**
 * Loads the station table for the current value of [journeyStops] when the user has scrolled down,
 * cancelling a load that is still running.
 */
suspend fun StationTableFacade.scrollDown() = runner.cancelPreviousThenRun {
    // With no stops there is nothing to load, so the block returns and leaves the products
    // untouched.
    val currentJourneyStops = journeyStops.value ?: return@cancelPreviousThenRun
    val products = productLoader.load(
        journeyStops = currentJourneyStops,
        currentTime = departure,
    )
    loadProducts(result = products)
}
