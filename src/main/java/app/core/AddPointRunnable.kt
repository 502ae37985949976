package app.core

import de.talnolor.data.GeoPoint

/** The list of the location search shows distances and directions from [point]. */
class AddPointRunnable(private val adapter: LocationSearchAdapter, private val point: GeoPoint?) : Runnable {
    override fun run() {
        adapter.position = point
        adapter.notifyDataSetChanged()
    }
}
