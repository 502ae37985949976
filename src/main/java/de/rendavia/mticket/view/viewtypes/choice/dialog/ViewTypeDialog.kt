/*
 * Wraps a MaterialAlertDialogBuilder: subclasses set content and buttons through the setters,
 * normally in their init, and show builds and displays the dialog. Setters called after show
 * change only the builder, not the dialog on screen.
 */
package de.rendavia.mticket.view.viewtypes.choice.dialog

import android.content.Context
import android.content.DialogInterface.OnClickListener
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class ViewTypeDialog<T>(
    val context: Context,
    var callback: DialogCallback<T>? = null,
    title: String
) {
    private val dialogBuilder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(context)

    /**
     * Null until show runs, so dismiss and button lookups on it do nothing before then.
     */
    var dialog: AlertDialog? = null
        private set

    fun dismiss() {
        dialog?.dismiss()
    }

    fun setContentView(view: View) {
        dialogBuilder.setView(view)
    }

    fun setNegativeButton(@StringRes textId: Int, listener: OnClickListener) {
        dialogBuilder.setNegativeButton(textId, listener)
    }

    fun setNeutralButton(@StringRes textId: Int, listener: OnClickListener) {
        dialogBuilder.setNeutralButton(textId, listener)
    }

    fun setPositiveButton(@StringRes textId: Int, listener: OnClickListener) {
        dialogBuilder.setPositiveButton(textId, listener)
    }

    fun setSingleChoiceItems(items: List<String>, checkedItem: Int, listener: OnClickListener) {
        dialogBuilder.setSingleChoiceItems(items.toTypedArray(), checkedItem, listener)
    }

    open fun show() {
        // Each call builds a new dialog from the same builder and replaces the stored one.
        dialog = dialogBuilder.show()
    }

    init {
        dialogBuilder.setTitle(title)
    }
}
