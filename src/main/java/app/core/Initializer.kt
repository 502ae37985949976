package app.core

import com.siemens.sdk.flow.Trm

/**
 * One-time set-up of the libraries the app's screens open: the TRM library from the application's
 * context and settings. Calling it again changes nothing.
 */
object Initializer {
    @JvmStatic
    fun initialize() {
        Trm.getInstance().init(AppSettings.instance.appContext)
    }
}
