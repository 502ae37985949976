/*
 * Shows or hides a loading indicator by starting, resuming or pausing a pulsing animation of its
 * three dots, kept in the view's loopAnimator so it is built once.
 */
package app.core

import android.animation.AnimatorSet
import android.view.View
import de.talnolor.maps.view.LoadingIndicatorView

class LoadingIndicatorVisibilityLambda(private val view: LoadingIndicatorView): Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        // First show: no animator exists yet, so a new set is built and stored.
        if (visible && view.loopAnimator == null) {
            view.setVisibility(View.VISIBLE)
            val animatorSet = AnimatorSet()
            // the three dots start with a growing delay
            animatorSet.playTogether(
                view.dot1?.let { LoadingIndicatorView.createPulseAnimator(view, it, 0L) },
                view.dot2?.let { LoadingIndicatorView.createPulseAnimator(view, it, 120L) },
                view.dot3?.let { LoadingIndicatorView.createPulseAnimator(view, it, 240L) }
            )
            animatorSet.start()
            view.loopAnimator = animatorSet
        } else {
            // An animator already exists, so showing resumes it if paused; otherwise only
            // visibility changes.
            if (visible) {
                val animator = view.loopAnimator
                if (animator?.isPaused == true) {
                    view.setVisibility(View.VISIBLE)
                    view.loopAnimator?.resume()
                    return
                }
                view.setVisibility(View.VISIBLE)
                return
            }
            // Hiding pauses rather than clears the animator, so a later show resumes it instead of
            // rebuilding.
            view.loopAnimator?.pause()
            view.setVisibility(View.INVISIBLE)
        }
    }
}
