/*
 * Posts an OptionValueChanged event to the owner screen's dispatcher whenever a value is picked
 * for the integer option.
 */
package app.core

import de.talnolor.data.request.options.model.IntRequestOption

class IntOptionListener(val owner: RequestOptionsScreen, val option: IntRequestOption) : ValuePicker.Listener {
    override fun selectValue(newValue: Int) {
        owner.dispatcher.post(OptionValueChanged(option, newValue))
    }
}
