/*
 * On click, shows the option's element, then opens a single-choice dialog with the given title and
 * value descriptions, the option's current value preselected; a picked item goes to an
 * OptionChoiceListener created with mode 1, the owner and the option.
 */
package app.core

import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.data.request.options.model.EnumerableRequestOption
import de.talnolor.data.request.options.ui.OptionUiElement

class RequestOptionChoiceClickListener(
    val owner: RequestOptionsScreen,
    val uiElement: OptionUiElement,
    val option: EnumerableRequestOption<*>,
    val title: String?,
    val valueDescriptions: Array<String>
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.showOption(uiElement)
        val builder = AlertDialog.Builder(owner.context)
        val currentValues = owner.viewModel.valueData.getValue()
        // Without current values no dialog appears; the preselected index is the ordinal of the
        // value stored under the option's key.
        if (currentValues != null) {
            builder.setTitle(title).setSingleChoiceItems(
                valueDescriptions, option.getValueOrdinal(
                    currentValues.getOptionValue(
                        option.key, true
                    )
                ), OptionChoiceListener(
                    1,
                    owner,
                    option
                )
            )
            builder.create().show()
        }
    }
}
