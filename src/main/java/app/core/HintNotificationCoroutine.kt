package app.core

import de.talnolor.maps.view.MapHintContainerView
import de.talnolor.maps.view.MapHintContainerView.Companion.createHintView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Shows a hint view for five seconds, then removes it again
suspend fun MapHintContainerView.handleNotificationMessage(message: CharSequence) {
    val context = context
    // Nothing is shown when createHintView returns null.
    createHintView(this, context, message)?.let { hintView ->
        try {
            this@handleNotificationMessage.addView(hintView)
            delay(5000)
        } finally {
            // The view and its message's entry in activeHints are removed together on
            // Dispatchers.Main.
            withContext(Dispatchers.Main){
                activeHints.remove(message)
                removeView(hintView)
            }
        }
    }
}
