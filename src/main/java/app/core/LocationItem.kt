package app.core

import android.content.Context
import de.talnolor.data.Location

open class LocationItem(context: Context, location: Location) :
    LocationItemViewModel(context, location) {
    var available = false

    /**
     * Counts as a location item only once available is set; it starts false.
     */
    override fun isLocationItem(): Boolean {
        return available
    }

    override fun getMaxLines(): Int {
        return 1
    }
}
