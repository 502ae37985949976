package app.core

import de.talnolor.data.Location

/** A screen about one [location], which its map actions show. */
abstract class LocationScreen : ScreenFragment() {
    abstract val location: Location?
}
