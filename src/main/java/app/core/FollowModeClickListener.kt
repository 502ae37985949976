/*
 * Click handler that logs a tracking event, asks the owning flyout's follow handler to stop
 * following the current position, and then has the given view read a localized notice to
 * accessibility services.
 */
package app.core

import android.content.Context
import android.view.View
import de.talnolor.android.R
import de.talnolor.tracking.Webbug

class FollowModeClickListener(private val owner: WalkDirectionsFlyout, private val view: View, private val context: Context): View.OnClickListener {
    override fun onClick(v: View) {
        Webbug.trackEvent("mapflyout-quickwalk-followmode-disabled")

        owner.followCurrentPositionHandler.stopFollowing()
        // an announcement that follow mode has been deactivated, is added to the ui
        val contentDescription: CharSequence = context.getText(R.string.haf_quick_walk_follow_ended_content_description)
        view.announceForAccessibility(contentDescription)
    }
}
