package app.core

import de.talnolor.android.DeepLinkHandler
import de.talnolor.android.UniversalLinkHandler
import de.talnolor.utils.AppUtils

/**
 * Looks up the location of an inter-app "map" link by its id, off the main thread, then closes the
 * handler's progress dialog and shows the location on the map (the map alone when none is found).
 * A cancelled dialog interrupts the thread, and nothing is shown. The first argument is the case
 * number the callers pass (0); this task has the one case.
 */
class LocationLookupTask(
    @Suppress("UNUSED_PARAMETER") case: Int,
    private val handler: DeepLinkHandler,
    private val locationId: String
) : Runnable {
    override fun run() {
        val location = UniversalLinkHandler.findLocationById(handler.context.applicationContext, locationId)
        if (Thread.currentThread().isInterrupted) return
        AppUtils.runOnUiThread {
            handler.progressDialog?.dismiss()
            handler.showMapScreen(null, location)
        }
    }
}
