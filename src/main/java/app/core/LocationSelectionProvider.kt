package app.core

import de.talnolor.data.Location

/** Where a location picked on another screen (the location search) comes back to the screen that asked. */
object LocationSelectionProvider {
    fun interface OnSelectionListener {
        fun onLocationSelected(location: Location, requestCode: Int)
    }
}
