package app.core

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import kotlinx.coroutines.CancellableContinuation
import de.talnolor.android.R
import kotlin.coroutines.resume

/**
 * Missing classes, written from their caller (LocationHistoryDialogAction): the choices of a
 * history location's options dialog, the dialog's buttons and its cancel and dismiss handlers.
 */
enum class LocationOptionChoice { START, DESTINATION, VIA, DELETE, CANCEL }

/** The dialog once shown, so that its buttons and a cancelled coroutine can dismiss it. */
class DialogHolder {
    var dialog: Dialog? = null
}

/** Binds the options view's buttons; a click dismisses the dialog and answers its choice. The via button shows only when [allowVia]. */
class LocationOptionsContent(private val allowVia: Boolean) {
    operator fun invoke(continuation: CancellableContinuation<LocationOptionChoice>, holder: DialogHolder, view: View) {
        val buttons = mapOf(
            R.id.button_location_as_start to LocationOptionChoice.START,
            R.id.button_location_as_target to LocationOptionChoice.DESTINATION,
            R.id.button_location_as_via to LocationOptionChoice.VIA,
            R.id.button_location_delete to LocationOptionChoice.DELETE,
        )
        for ((id, choice) in buttons) {
            view.findViewById<View>(id).setOnClickListener {
                holder.dialog?.dismiss()
                continuation.resume(choice)
            }
        }
        view.findViewById<View>(R.id.button_location_as_via).visibility = if (allowVia) View.VISIBLE else View.GONE
    }
}

class CancelButtonListener(private val continuation: CancellableContinuation<LocationOptionChoice>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = continuation.resume(LocationOptionChoice.CANCEL)
}

class CancelListener(private val continuation: CancellableContinuation<LocationOptionChoice>) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) = continuation.resume(LocationOptionChoice.CANCEL)
}

class DialogDismissHandler(private val holder: DialogHolder) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        holder.dialog?.dismiss()
    }
}
