package app.core

import android.app.Activity

/**
 * The app's tracking as the TRM integration reports to it (see TrmTrackingAdapter).
 */
interface TrmConfig {
    fun trackScreen(screenTitle: String, properties: Map<String, String>, activity: Activity)

    fun trackEvent(event: String, properties: Map<String, String>)
}
