package de.rendavia.mticket.buyticket.product

/**
 * QuickBuyType provides information, what kind of quick buy is done
 */
enum class QuickBuyType {
    /**
     * Used when the purchase is not a quick buy.
     */
    NONE,
    REGISTERED,
    ANONYMOUS
}
