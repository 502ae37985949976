/*
 * Click handler that clears the via entry at its fixed index in the view model's request
 * parameters, posts the changed parameters back and closes the popup.
 */
package app.core

import android.view.View
import android.widget.PopupWindow

class RemoveViaClickListener (
    private val viaEditViewModel: ViaLocationsViewModel,
    private val index: Int,
    private val popup: PopupWindow,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // remove via on request params
        val item = viaEditViewModel.mutableRequestParams.value
        if (item != null) {
            // Writes 0 into the via state slot; nothing is posted when no parameters are set.
            item.viaStates.set(index, 0)
            viaEditViewModel.postRequestParams(item)
        }

        // The popup is dismissed even when there were no parameters to change.
        popup.dismiss()
    }
}
