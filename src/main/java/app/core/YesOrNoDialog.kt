/*
 * Yes/no dialog whose title, message and button labels are resolved from string resources once, at
 * construction. It has two entry points. show suspends on the alert helper and returns true only
 * for a positive result. showDialog builds an AlertDialog and reports the choice to a listener
 * instead.
 */
package app.core

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import de.talnolor.android.R
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.DialogResult
import de.talnolor.utils.concurrency.alert

@StabilityInferred(parameters = 0)
class YesOrNoDialog @JvmOverloads constructor(
    private val context: Context,
    @StringRes title: Int,
    @StringRes message: Int = R.string.haf_hint,
    @StringRes positiveResourceId: Int = R.string.haf_yes,
    @StringRes negativeResourceId: Int = R.string.haf_no
) {
    private val requestCode = 0
    private val title = context.getString(title)
    private val message = context.getString(message)
    /**
     * This and the next field hold the resolved label text, not resource ids.
     */
    private val positiveResourceId = context.getString(positiveResourceId)
    private val negativeResourceId = context.getString(negativeResourceId)

    /**
     * Any DialogResult other than POSITIVE makes this return false.
     */
    suspend fun show() = alert(
        context,
        Text.FromString(title),
        Text.FromString(message),
        positiveButton = Text.FromString(positiveResourceId),
        negativeButton = Text.FromString(negativeResourceId)
    ) == DialogResult.POSITIVE


    fun showDialog(yesOrNoListener: YesOrNoListener) {
        // One object serves as both click and cancel listener, so every way of closing the dialog
        // reaches the listener.
        val clickListener = object : DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                if (yesOrNoListener is CancelableYesOrNoListener) {
                    yesOrNoListener.onCancel()
                } else {
                    // A plain listener sees a cancel as a neutral click, which onResult receives
                    // as false. Only a CancelableYesOrNoListener can tell a cancel apart, through
                    // onCancel.
                    this.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
                }
            }

            override fun onClick(dialog: DialogInterface, which: Int) {
                // Only the positive button maps to true; the negative and neutral buttons both
                // give false.
                val result = which == DialogInterface.BUTTON_POSITIVE
                yesOrNoListener.onResult(result)
            }
        }

        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveResourceId, clickListener)
            .setNegativeButton(negativeResourceId, clickListener)
            .setOnCancelListener(clickListener)
            .create()

        dialog.show()
    }

}
