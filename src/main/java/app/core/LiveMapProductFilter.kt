package app.core

import android.content.Context
import de.talnolor.maps.pojo.LiveMapProduct

/** The live map products now shown (null: all), by which a vehicle's flyout tells whether its product is filtered. */
class LiveMapProductFilter(private val context: Context?, val products: List<LiveMapProduct>?) {
    fun isShown(productBits: Int): Boolean =
        products == null || products.any { it.prodBitsDecimal and productBits != 0 }
}
