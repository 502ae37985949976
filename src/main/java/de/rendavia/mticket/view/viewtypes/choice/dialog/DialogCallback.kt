package de.rendavia.mticket.view.viewtypes.choice.dialog

/**
 * Receives how a view type's choice dialog was closed, with the chosen value.
 */
interface DialogCallback<T> {
    fun onDialogFinished(result: DialogResult<T>)
}
