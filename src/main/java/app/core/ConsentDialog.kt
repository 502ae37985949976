package app.core

import android.content.Context
import android.content.DialogInterface
import de.talnolor.android.R

/**
 * Asks the user whether the app may track its use. The dialog can only be left through one of
 * its two buttons; [onResult] gets true for consent and false for refusal.
 */
class ConsentDialog(context: Context, onResult: (Boolean) -> Unit) : ConfirmationDialog(context, onResult) {
    init {
        setTitle(R.string.haf_consent_title)
        setMessage(context.getString(R.string.haf_consent_message))
        setCancelable(false)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.haf_consent_accept)) { _, _ -> onResult(true) }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.haf_consent_decline)) { _, _ -> onResult(false) }
    }
}
