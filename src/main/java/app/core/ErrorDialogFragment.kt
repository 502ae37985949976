/*
 * Shows the ErrorDetails passed in its arguments as a Material alert dialog. It reports the user's
 * recover choice to the parent fragment manager as a fragment result. onCreate must run before
 * onCreateDialog, because it sets handleResult. Missing details fall back to a generic message.
 * Cancelling sends RecoverAction.NONE. A retry button, handled by RetryClickListener, is added
 * only when the error is retryable.
 */
package app.core

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.rendavia.mobility.core.R

/**
 * A dialog fragment that displays an error and allows the user to recover from it.
 */
class ErrorDialogFragment : DialogFragment() {
    lateinit var handleResult: ErrorDetails
    fun sendRecoverAction(recoverAction: RecoverAction) {
        // A result is sent only when the arguments hold a request key string. It is posted under
        // that key, with the action stored under the RECOVER_ACTION entry.
        arguments?.let { args ->
            args.getString("de.rendavia.mobility.core.ui.REQUEST_KEY")?.let {
                parentFragmentManager.setFragmentResult(it, Bundle().apply {
                    putSerializable("de.rendavia.mobility.core.ui.RECOVER_ACTION", recoverAction)
                })
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendRecoverAction(RecoverAction.NONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleResult =
            arguments?.getParcelable<ErrorDetails>(handleResultAction) ?: ErrorDetails(
                null,
                "An error occurred",
                Throwable("No error was supplied")
            )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title =
            handleResult.title?.getLabel(requireContext()) ?: requireContext()
                .getText(R.string.eos_mob_core__error)
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(handleResult.message.getLabel(requireContext()))
            .setPositiveButton(android.R.string.ok, CancelDialogListener())

        if (handleResult.retryable) {
            builder.setNeutralButton(R.string.eos_mob_core__retry, RetryClickListener(this))
        }

        return builder.create()
    }

    companion object {
        /** The argument key under which the [ErrorDetails] to show are passed. */
        @JvmField
        val handleResultAction: String = (ErrorDialogFragment::class.java.name + ".HANDLE_RESULT")
    }
}
