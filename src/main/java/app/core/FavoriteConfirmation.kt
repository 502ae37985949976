/*
 * Shows a confirmation dialog from a producer scope and keeps the scope open. The dialog is built
 * on the main thread, with the scope passed in as its result channel.
 */
package app.core

import androidx.annotation.StringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

internal class FavoriteConfirmation(
    private val presenter: FavoriteDialogOwner,
    private val message: CharSequence,
    @StringRes private val positiveTextRes: Int,
    @StringRes private val negativeTextRes: Int,
) {

    suspend fun ProducerScope<Boolean>.confirm() {
        withContext(Dispatchers.Main) {
            ConfirmationDialogJob(
                presenter,
                message,
                positiveTextRes,
                negativeTextRes,
                this@confirm,
            ).show()
        }
        // Suspends until the channel is closed, so the producer stays open while the dialog's
        // listeners may still send a choice.
        awaitClose()
    }
}
