/*
 * Shows an alert on the screen's activity with one OK button, built from a usage client message's
 * title and HTML description; a null title or description becomes empty text.
 */
package app.core

import de.talnolor.android.R
import de.talnolor.spf.service.UsageClientMessage
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.alert

class BookingInfoAlertCoroutine(private val screen: BaseScreenFragment, private val message: UsageClientMessage) {

    suspend fun run() {
        val context = screen.requireActivity()
        val title = Text.FromString(message.descriptionTitle ?: "")
        // The right-hand side still reads the constructor property, because this local shadows it
        // only after its own declaration.
        val message = Text.FromString(TalnolorTextUtils.fromHtml(message.description) ?: "")
        alert(
            context,
            title,
            message,
            positiveButton = Text.FromResource(R.string.haf_ok)
        )
    }
}
