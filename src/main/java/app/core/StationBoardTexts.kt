package app.core

import de.talnolor.data.Location
import de.talnolor.utils.LocationUtils

/** Missing class, written from its callers: the texts read out for a location's lines. */
object StationBoardTexts {
    /** The lines of [location]'s products of [productClass], one after another. */
    @JvmStatic
    fun getLinesDescription(location: Location, productClass: Int): String =
        LocationUtils.getProductsForClass(location, productClass, true).mapNotNull { it.icon.shortText ?: it.name }.joinToString(", ")
}
