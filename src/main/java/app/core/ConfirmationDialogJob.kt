/*
 * Builds and shows a two-button alert dialog whose click listeners report the user's choice into
 * the given producer channel.
 */
package app.core

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.channels.ProducerScope

internal class ConfirmationDialogJob(
    private val owner: FavoriteDialogOwner,
    private val message: CharSequence,
    @StringRes private val positiveTextRes: Int,
    @StringRes private val negativeTextRes: Int,
    private val channel: ProducerScope<Boolean>,
) {
    /**
     * Builds and shows a dialog, so it has to run on the main thread; FavoriteConfirmation
     * switches to Dispatchers.Main before calling it.
     */
    fun show() = AlertDialog.Builder(owner.context)
        .setMessage(message)
        .setPositiveButton(positiveTextRes, PositiveClickListener2(channel))
        .setNegativeButton(negativeTextRes, NegativeClickListener(channel))
        .show()
}
