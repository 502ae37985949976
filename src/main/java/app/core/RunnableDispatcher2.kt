/*
 * Runs one of four fixed actions on target, picked by action: 0, 1 and 2 each cast and call, and
 * any other value reports incomplete start input.
 */
package app.core

import androidx.core.widget.ContentLoadingProgressBar

import de.rendavia.mticket.view.ticket.AcceleratorView

/** Runs one of several actions on [target], chosen by [action]. */
class RunnableDispatcher2(val target: Any, val action: Int) : Runnable {

    /**
     * A target whose type does not fit the chosen action throws ClassCastException.
     */
    override fun run() {
        when (action) {
            0 -> ContentLoadingProgressBar.d(target as ContentLoadingProgressBar)
            1 -> AcceleratorView.a(target as AcceleratorView)
            2 -> (target as NavigationEventListener).onNavigationEvent(NavigationEvent.ABORTED)
            else -> {
                val notifier = target as InputErrorNotifier
                notifier.callback.onError(ErrorReason.INPUT_INCOMPLETE_START)
            }
        }
    }
}
