package app.core

import android.content.Context
import de.talnolor.utils.readResourceTable
import de.talnolor.app.MainConfig
import java.util.Properties

/**
 * Builds the app's settings (AppSettings over a ConfigStore) from the config file
 * res/raw/haf_config.properties that ships with the app. Runs before anything reads the config:
 * from the application's onCreate, and from components that can start without it.
 */
class ConfigInitializer {

    /**
     * Reads the config file and sets up the settings, unless they are set up already and
     * [force] is false. Values set at run time are kept over a forced reload.
     */
    @Synchronized
    fun configure(context: Context, force: Boolean) {
        PrefsStorage.initStorage(context)
        val current = ConfigStore.instance
        if (current != null && MainConfig.instance != null && !force) {
            return
        }
        val values = context.readResourceTable(CONFIG_RESOURCE) ?: Properties()
        overrides.forEach { (key, value) -> values.setProperty(key, value) }
        AppSettings(context, ConfigStore(values))
    }

    fun initialize(context: Context, force: Boolean) = configure(context, force)

    /** Sets one config value at run time (e.g. a server address); it stays over reloads. */
    fun set(key: String, value: String?) {
        if (value == null) overrides.remove(key) else overrides[key] = value
        ConfigStore.instance?.set(key, value)
    }

    private val overrides = LinkedHashMap<String, String>()

    companion object {
        const val CONFIG_RESOURCE = "haf_config"

        @JvmStatic
        val instance = ConfigInitializer()
    }
}
