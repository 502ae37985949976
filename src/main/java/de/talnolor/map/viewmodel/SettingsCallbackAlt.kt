package de.talnolor.map.viewmodel

/**
 * Runs the updater whenever the observed value changes.
 */
class SettingsCallbackAlt(val updater: () -> Unit) : (Boolean?) -> Unit {
    /**
     * The value is ignored, since the updater takes no argument.
     */
    override fun invoke(value: Boolean?) {
        updater()
    }
}
