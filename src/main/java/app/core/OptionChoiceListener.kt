package app.core

import android.content.DialogInterface
import de.talnolor.data.request.options.model.EnumerableRequestOption

/**
 * Takes the value picked in an option's choice dialog (kind 1): the value at the picked position
 * of [option]'s values is set through [owner]'s dispatcher and the dialog closes.
 */
class OptionChoiceListener(
    private val kind: Int,
    private val owner: RequestOptionsScreen,
    private val option: EnumerableRequestOption<*>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> {
                option.values.getOrNull(which)?.let { owner.dispatcher.post(OptionValueChanged(option, it)) }
                dialog.dismiss()
            }
        }
    }
}
