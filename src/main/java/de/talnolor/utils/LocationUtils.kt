package de.talnolor.utils

import android.content.Context
import android.text.TextUtils
import de.talnolor.common.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.Product
import de.talnolor.data.history.History
import de.talnolor.positioning.GeoPositioning
import java.util.Comparator

object LocationUtils {
    @JvmStatic
    fun createCurrentPosition(context: Context): Location {
        // LocationResourceProvider maps this type to haf_ic_currpos.
        return Location(
            context.getString(R.string.haf_current_position), Location.TYP_CURRENT_POS
        )
    }

    /**
     * Returns the accuracy of given gps-position in meters. The resulting `Int?` contains the accuracy in meters
     * or is `null` when the accuracy-type is not set to METERS.
     *
     * @param geoPositioning new or recent gps-position
     * @return the accuracy as an optional `Int`
     */
    @JvmStatic
    fun getAccuracyInMeters(geoPositioning: GeoPositioning?): Int? =
        geoPositioning?.takeIf { it.accuracyType == GeoPositioning.AccuracyType.METERS }?.accuracy

    /**
     * @return all favorite stations (contrary to just all past stations)
     */
    @JvmStatic
    fun getFavoriteStations(): List<Location> {
        // Non-favorite history entries are dropped, and the order of the station history is kept.
        return History.getStationHistory().items
            .filter { it.isFavorite }
            .map { it.data.location }
    }

    /**
     * this comparator sorts Locations (closer Location => earlier in list eg. first)
     */
    class DistanceComparator : Comparator<Location> {
        private val ownPosition: GeoPoint

        /**
         * Create a new [Comparator] that compares the [Location]s
         * by their distance to the given [GeoPoint].
         *
         * @param ownPosition the position to compare the location by
         */
        constructor(ownPosition: GeoPoint) {
            this.ownPosition = ownPosition
        }

        /**
         * Create a new [Comparator] that compares the [Location]s
         * by their distance to the given [GeoPositioning].
         *
         * @param ownPosition the position to compare the locations by
         */
        constructor(ownPosition: GeoPositioning) {
            this.ownPosition = ownPosition.point
        }

        /**
         * Locations without a geoPoint count as Int.MAX_VALUE away, so they sort last. If both
         * lack one, the result is 0.
         */
        override fun compare(loc1: Location, loc2: Location): Int {
            val geoPoint1 = loc1.geoPoint
            val distance1 = if (geoPoint1 != null) {
                GeoUtils.distance(geoPoint1, ownPosition)
            } else {
                Int.MAX_VALUE
            }
            val geoPoint2 = loc2.geoPoint
            val distance2 = if (geoPoint2 != null) {
                GeoUtils.distance(geoPoint2, ownPosition)
            } else {
                Int.MAX_VALUE
            }
            // This cannot overflow while distances are non-negative, e.g. 0 - Int.MAX_VALUE =
            // -2147483647.
            return distance1 - distance2
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getProductsForClass(location: Location, productClass: Int, filterEmptyProducts: Boolean = false): List<Product> {
        val products = location.products
        val list = ArrayList<Product>()
        for (i in products.indices) {
            val product = products[i]
            val productClasses = product.productClass
            // A product matches only if all of its class bits lie within productClass. For
            // example, with productClass 0b0110, a product of 0b0100 matches and a product of
            // 0b1100 does not. A product class of 0 always matches.
            if (productClasses and productClass == productClasses) {
                val productName = product.icon.shortText
                // When filtering, products whose icon short text is null or empty are left out.
                if (!filterEmptyProducts || !TextUtils.isEmpty(productName)){
                    list.add(product)
                }
            }
        }
        return list
    }
}
