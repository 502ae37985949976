/*
 * When the dialog is shown, sets the bottom sheet's peek height to the given view's current
 * height, so the collapsed sheet shows that height.
 */
package app.core

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(
    private val fragment: ContactPermissionInfoDialog,
    private val view: View
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        val dialog = fragment.dialog
        // Dialogs that are not a BottomSheetDialog leave the peek height unchanged.
        val bottomSheetDialog = if (dialog is BottomSheetDialog) dialog else null
        bottomSheetDialog?.behavior?.setPeekHeight(view.getHeight())
    }
}
