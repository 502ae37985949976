package de.rendavia.mticket.helper

import android.view.HapticFeedbackConstants
import android.view.View

/** Haptic feedback for the customer's actions (a refused input). */
object HapticFeedbackHandler {
    @JvmStatic
    fun performErrorFeedback(view: View?) {
        view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }
}
