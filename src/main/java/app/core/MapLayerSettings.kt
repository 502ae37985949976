package app.core

/** The tile layers (by id) the user switched on in the layer switcher; shared by all map screens of the app. */
class MapLayerSettings private constructor() {
    val activeLayers: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

    companion object {
        @JvmStatic
        val instance = MapLayerSettings()
    }
}
