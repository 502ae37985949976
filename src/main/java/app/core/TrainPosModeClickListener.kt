/*
 * Opens a dialog listing the train position modes offered by the fragment's view model, one label
 * per mode, and hands the choice to TrainPosModeSelectionListener.
 */
package app.core

import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

class TrainPosModeClickListener(private val fragment: LiveMapFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val options = fragment.viewModel.zugPosModeOptions.value
        // Until the options are loaded, the click does nothing.
        if (options != null) {
            val modes = options.availableModes()
            val items = modes.map { fragment.modeText(it) }.toTypedArray()
            val itemClickListener = TrainPosModeSelectionListener(options, fragment)
            AlertDialog.Builder(fragment.requireContext()).run {
                setTitle(R.string.haf_livemap_trainposmode_title)
                setItems(items, itemClickListener)
                create().show()
            }
        }
    }

}
