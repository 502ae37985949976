/*
 * Suspends while an options dialog for a history location is shown, then acts on the choice.
 * Start, destination and via pass the location to the callback with a code, delete removes it from
 * history, and any other result is tracked as a cancel. The dialog content, cancel button and
 * cancel listener all get the continuation so they can resume it. A holder keeps the shown dialog
 * so that cancelling the coroutine dismisses it.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.tracking.Webbug

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Shows the options dialog for a history location and performs the chosen action.
 */
class LocationHistoryDialogAction(
    private val context: Context,
    private val allowVia: Boolean,
    private val callback: LocationCallback3,
    private val location: Location,
    private val viaIndex: Int?
) {

    suspend fun show() =
        when (
            suspendCancellableCoroutine<LocationOptionChoice> { continuation ->
                val dialog = LocationOptionsContent(allowVia)
                // Created before the dialog exists so it can be passed to the content and to the
                // cancellation handler; its dialog is set only once builder.show() returns.
                val dialogHolder = DialogHolder()
                val builder = AlertDialog.Builder(context)
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.haf_dialog_location_options_connectionrequest, null)
                dialog(continuation, dialogHolder, view)
                builder.setView(view)
                builder.setNegativeButton(R.string.haf_cancel, CancelButtonListener(continuation))
                builder.setOnCancelListener(CancelListener(continuation))
                dialogHolder.dialog = builder.show()
                // Registered after the dialog is stored in the holder, so a cancellation can reach
                // the shown dialog.
                continuation.invokeOnCancellation(DialogDismissHandler(dialogHolder))
            }
        ) {
            LocationOptionChoice.START -> {
                Webbug.trackEvent("tripplanner-location-history-dialog-as-start-pressed")
                // Start uses code 100 and destination uses 200.
                callback.onLocationSelected(location, 100)
            }
            LocationOptionChoice.DESTINATION -> {
                Webbug.trackEvent("tripplanner-location-history-dialog-as-destination-pressed")
                callback.onLocationSelected(location, 200)
            }
            // With a null viaIndex the via choice does nothing and tracks nothing. Otherwise the
            // code is 300 plus the index, so index 2 gives 302.
            LocationOptionChoice.VIA -> viaIndex?.let {
                Webbug.trackEvent("tripplanner-location-history-dialog-as-via-pressed")
                callback.onLocationSelected(location, 300 + it)
            }
            LocationOptionChoice.DELETE -> {
                Webbug.trackEvent("tripplanner-location-history-dialog-delete-pressed")
                History.delete(location)
            }
            else -> {
                Webbug.trackEvent("tripplanner-location-history-dialog-dialog-cancelled")
            }
        }
}
