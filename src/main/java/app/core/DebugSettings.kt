package app.core

/** Developer switches (e.g. "debug_map_info"), read from the app's settings; all off unless a setting turns them on. */
object DebugSettings {
    @JvmStatic
    fun isEnabled(key: String): Boolean = AppSettings.getBoolean(key.uppercase(), false)
}
