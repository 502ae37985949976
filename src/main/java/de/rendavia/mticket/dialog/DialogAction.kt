package de.rendavia.mticket.dialog

import android.content.Context
import android.content.DialogInterface
import de.rendavia.mticket.model.error.DialogActionInfo

/**
 * What an error dialog's button does when the server names an action for it
 * (CustomErrorDialog): the action runs on the click, with the dialog.
 */
abstract class DialogAction(protected val context: Context) : DialogInterface.OnClickListener {

    abstract fun execute(dialog: DialogInterface)

    override fun onClick(dialog: DialogInterface, which: Int) {
        execute(dialog)
    }

    companion object {
        /** The action the server's identifier names, or null for an unknown one (the button only dismisses). */
        @JvmStatic
        fun createFromIdentifier(context: Context, identifier: String?): DialogAction? = when (identifier) {
            DialogActionInfo.ID_RESUBMIT_REG_MAIL -> ResubmitMailAction(context)
            else -> null
        }
    }
}
