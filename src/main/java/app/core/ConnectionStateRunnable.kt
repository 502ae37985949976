package app.core

import de.talnolor.android.R
import de.talnolor.maps.view.MapHintContainerView

/**
 * Shows the map's no-connection hint while offline and removes it once online again (posted to
 * the hint container's thread).
 */
class ConnectionStateRunnable(private val container: MapHintContainerView, private val internetConnected: Boolean) : Runnable {

    override fun run() {
        val hint = container.findViewWithTag<android.view.View>(TAG_NO_CONNECTION)
        if (internetConnected) {
            hint?.let { container.removeView(it) }
        } else if (hint == null) {
            MapHintContainerView.createHintView(container, container.context, null, R.string.haf_no_connection, TAG_NO_CONNECTION)
                ?.let { container.addView(it) }
        }
    }

    companion object {
        const val TAG_NO_CONNECTION = "no_connection"
    }
}
