package app.core

import android.content.Context
import de.talnolor.app.MainConfig

/**
 * The app's settings: the MainConfig over the config store, built once by ConfigInitializer.
 * The callers know the one instance under several names (instance, config, settings, ...);
 * the constructor sets them all, so the most recently built settings win.
 */
open class AppSettings(context: Context, configStore: ConfigStore) : MainConfig(configStore) {
    @JvmField
    val context: Context = context.applicationContext ?: context

    val appContext: Context
        get() = context

    init {
        Companion.instance = this
        Companion.config = this
        Companion.mainConfig = this
        Companion.preferences = this
        Companion.settings = this
        Companion.current = this
        Companion.INSTANCE = this
        Preferences.instance = this
        Preferences.flags = this
        Preferences.settingsFlags = this
        Preferences.SettingsFlags = this
    }

    /**
     * Reads the config file again (ConfigInitializer), keeping the values set at run time; the
     * settings' names then stand for the new settings.
     */
    fun refresh() = ConfigInitializer.instance.configure(context, true)

    /**
     * How often the app has been launched, this launch included: counted in the "firststart"
     * storage the first time a process asks.
     */
    fun launchCount(): Int {
        launches?.let { return it }
        val prefs = PrefsStorage.getStoragePrefs("firststart")
        val count = (prefs["LAUNCH_COUNT"]?.toIntOrNull() ?: 0) + 1
        prefs.put("LAUNCH_COUNT", count.toString())
        launches = count
        return count
    }

    /** The options that a connection request offers, by key. */
    fun getOptions(): de.talnolor.data.request.options.model.RequestOptionMap = RequestParams3.connectionOptions

    /** Whether times are shown in the device's 24-hour format (else with am/pm). */
    fun is24HourFormat(): Boolean = android.text.format.DateFormat.is24HourFormat(context)

    companion object {
        private var launches: Int? = null

        @JvmStatic
        lateinit var instance: AppSettings
        lateinit var config: AppSettings
        lateinit var mainConfig: AppSettings
        lateinit var preferences: AppSettings
        lateinit var settings: AppSettings
        lateinit var current: AppSettings
        lateinit var INSTANCE: AppSettings

        fun instance(): AppSettings = instance

        fun getBoolean(key: String, defaultValue: Boolean): Boolean = instance.getBoolean(key, defaultValue)

        fun getString(key: String, defaultValue: String?): String? = instance.getString(key, defaultValue)

        fun getInt(key: String, defaultValue: Int): Int = instance.getInt(key, defaultValue)

        fun getViaCount(): Int = instance.getViaCount()
    }
}
