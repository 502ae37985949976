package app.core

/** Puts the locations a [MobilityDataLoader] found into its data source (from any thread). */
class MobilityDataCallback(private val source: MobilityMapDataSource) {

    fun onLoaded(locations: List<de.talnolor.maps.LocationParams>) {
        source.locationsSource.postValue(locations)
    }
}
