package de.rendavia.mticket.common

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** A dialog that lists choices, each with its own action. */
object ListDialogUtils {
    /** One choice: its text, and what a click on it does. */
    abstract class DialogItem(val text: CharSequence) : DialogInterface.OnClickListener

    /** A dialog builder listing the items; the caller adds title and buttons and shows it. */
    @JvmStatic
    fun newMaybeList(context: Context, items: List<DialogItem>): AlertDialog.Builder =
        AlertDialog.Builder(context)
            .setItems(items.map { it.text }.toTypedArray()) { dialog, which -> items[which].onClick(dialog, which) }
}
