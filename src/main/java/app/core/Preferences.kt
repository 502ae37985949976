package app.core

import de.talnolor.app.MainConfig

/**
 * The app's settings under the names part of the code reads them by; AppSettings sets them when
 * it is built.
 */
object Preferences {
    lateinit var instance: MainConfig
    lateinit var flags: MainConfig
    lateinit var settingsFlags: MainConfig
    lateinit var SettingsFlags: MainConfig
}
