/*
 * Shows the given choices as a single-choice list and, on a tap, closes the dialog and reports the
 * tapped entry as a positive result.
 */
package de.rendavia.mticket.view.viewtypes.choice.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import de.rendavia.mticket.view.viewtypes.content.Choice

class ViewTypeChoiceRadioListDialog(
    context: Context,
    title: String,
    private val listEntries: List<Choice> = emptyList(),
    selectedElement: Int = 0,
    callback: DialogCallback<Choice>
) : ViewTypeDialog<Choice>(context, callback, title), DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dismiss()

        val dialog = dialogInterface as AlertDialog
        val checkedItemCount = dialog.listView.checkedItemCount
        if (checkedItemCount > 0) {
            // The list rows are built from listEntries in the same order, so the checked position
            // indexes straight into listEntries; with nothing checked no result is sent.
            callback?.onDialogFinished(DialogResult.Positive(listEntries[dialog.listView.checkedItemPosition]))
        }
    }

    init {
        setSingleChoiceItems(listEntries.map { it.value }, selectedElement, this)
    }
}
