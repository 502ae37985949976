package app.core

import android.net.Uri
import de.talnolor.android.UniversalLinkHandler

/**
 * The departure QR code (DEPARTURE_QR) carries a link to a stop's departures: it is opened like
 * any link to the app; no code, or no camera permission, leaves the station board as it is.
 */
class CameraPermissionCallback(private val activity: BaseNavigationActivity) : (String?, Boolean) -> Unit {
    override fun invoke(result: String?, denied: Boolean) {
        if (denied || result.isNullOrEmpty()) return
        UniversalLinkHandler(activity, activity.viewNavigation!!, Uri.parse(result)).openTrainSearchOrNull()
    }
}
