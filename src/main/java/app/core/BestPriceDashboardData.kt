package app.core

/**
 * The journey the XiXo best-price dashboard opens with (TickeosLibrary.showBestPriceDashboard,
 * XiXoAccessor). The shop only hands it on to the XiXo module.
 */
open class BestPriceDashboardData

/** The name TickeosLibraryInternal uses for it. */
typealias BestPriceDashboardOptions = BestPriceDashboardData

/** The name the XiXo module uses for it. */
typealias BestPriceJourney = BestPriceDashboardData
