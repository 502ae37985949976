package app.core

/** Which map engine the app uses (setting MAP_PROVIDER, Google's map by default). */
class MapProviderSettings private constructor() {
    val provider: MapProvider
        get() = runCatching { MapProvider.valueOf(AppSettings.getString("MAP_PROVIDER", "GOOGLE")!!.uppercase()) }
            .getOrDefault(MapProvider.GOOGLE)

    companion object {
        private val instance = MapProviderSettings()

        @JvmStatic
        fun getInstance() = instance
    }
}
