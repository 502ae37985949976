/*
 * Switches the flyout's recenter button around an animation: when showing, it becomes visible at
 * the start, and when hiding, it is hidden only at the end, so it stays visible while the
 * animation runs.
 */
package app.core

import android.animation.Animator
import de.talnolor.utils.ViewUtils

class VisibilityListener(
    val showing: Boolean,
    val target: WalkDirectionsFlyout
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        if (showing)
            ViewUtils.setVisible(target.recenterButton, showing)
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!showing)
            ViewUtils.setVisible(target.recenterButton, showing)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

}
