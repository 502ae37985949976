package app.core

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.talnolor.tariff.filters.config.TariffFilter

/** Opens the option list of a selection filter; the chosen option is shown in [valueView] and selected. */
class FilterSelectionClickListener(
    private val binder: TariffFilterBinder,
    private val filter: TariffFilter,
    private val valueView: TextView,
    private val optionTexts: Array<String>,
) : View.OnClickListener {
    override fun onClick(v: View) {
        AlertDialog.Builder(v.context)
            .setTitle(TariffFilterTexts.getLabel(v.context, filter))
            .setSingleChoiceItems(optionTexts, binder.filterState.indexOfSelection(filter)) { dialog, which ->
                valueView.text = optionTexts[which]
                binder.select(filter, which)
                dialog.dismiss()
            }
            .show()
    }
}
