package de.talnolor.map.viewmodel

/**
 * Runs the updater whenever the observed value changes.
 */
class SettingsCallback(val updater: () -> Unit) : (Boolean?) -> Unit {
    /**
     * The value is ignored; any change just triggers the updater.
     */
    override fun invoke(value: Boolean?) {
        updater()
    }
}
