package app.core

import android.view.View

/** Stops following and shows the whole walk again. */
class RecenterClickListener(private val flyout: WalkDirectionsFlyout) : View.OnClickListener {
    override fun onClick(v: View) {
        flyout.followCurrentPositionHandler.stopFollowing()
        flyout.zoomToRoute()
    }
}
