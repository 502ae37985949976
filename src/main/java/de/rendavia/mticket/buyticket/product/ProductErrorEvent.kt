package de.rendavia.mticket.buyticket.product

/** An error of the product screen that ProductErrorCollector shows as a dialog. */
sealed class ProductErrorEvent {
    /** The product asked for is not (or no longer) in the product data. */
    object ProductNotFoundEvent : ProductErrorEvent()

    /** Loading or buying failed with this throwable. */
    class ThrowableEvent(val throwable: Throwable) : ProductErrorEvent()
}
