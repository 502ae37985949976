/*
 * Runs one of two actions chosen by type, casting target to match. A type that does not fit the
 * target throws ClassCastException. Type 0 hands target to FirebaseMessaging.h. Any other type
 * refocuses a View and asks for the soft keyboard.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessaging

class RunnableTask(
    val target: Any,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                FirebaseMessaging.h((target as FirebaseMessaging))
            }
            else -> {
                val view = (target as View)
                // Clearing focus first means requestFocus runs even if the view already had focus.
                view.clearFocus()
                view.requestFocus()
                val context: Context = view.context
                val inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager::class.java)
                // The keyboard request is skipped when no InputMethodManager is available.
                inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
