package app.core

import java.util.concurrent.atomic.AtomicBoolean

/** One-time set-up of the map engine before the first map screen; later calls do nothing. */
class MapInitializer private constructor() {
    private val initialized = AtomicBoolean(false)

    fun initialize() {
        if (initialized.compareAndSet(false, true)) {
            // The provider is read once here, so a setting that names no known engine falls back now.
            MapProviderSettings.getInstance().provider
        }
    }

    companion object {
        private val instance = MapInitializer()

        @JvmStatic
        fun getInstance() = instance
    }
}
