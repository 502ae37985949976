/*
 * Shows the dialog when invoked with true and dismisses it on false. A null argument throws.
 */
package app.core

import androidx.appcompat.app.AlertDialog

class DialogVisibilityLambda(private val dialog: AlertDialog) :
    Function1<Boolean?, Unit> {

    override fun invoke(isVisible: Boolean?) {
        if (isVisible!!) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }
}
