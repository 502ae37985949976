package app.core

/**
 * The debug override settings (fake GPS position, server URL overrides, ...), kept in the
 * storage "override_settings". An unset key reads as null or false.
 */
object FakeGpsSettings {
    private val store: PreferenceStore
        get() = PrefsStorage.getStoragePrefs("override_settings")

    @JvmStatic
    fun getString(key: String): String? = store.get(key)

    @JvmStatic
    fun getBoolean(key: String): Boolean = store.get(key).toBoolean()

    @JvmStatic
    fun putString(key: String, value: String?) = store.put(key, value)
}
