/*
 * On each non-null options change, refreshes the button through RequestOptionsScreen, then looks
 * up the option's current value and, when it maps to an ordinal, shows the matching description as
 * the summary.
 */
package app.core

import androidx.lifecycle.Observer
import de.talnolor.data.request.options.model.EnumerableRequestOption
import de.talnolor.data.request.options.ui.OptionUiElement
import de.talnolor.ui.view.ComplexButton

class OptionValueObserver(
    val owner : RequestOptionsScreen,
    val button : ComplexButton,
    val uiElement : OptionUiElement,
    val option: EnumerableRequestOption<*>,
    val valueDescriptions : Array<String>
) : Observer<RequestOptions?> {
    override fun onChanged(options: RequestOptions?) {
        if (options != null) {
            RequestOptionsScreen.updateOptionButton(this.button, uiElement, options)
            val value = options.getOptionValue<Any>(option.key, true)
            val ordinal = option.getValueOrdinal(value)
            // A negative ordinal leaves the summary as updateOptionButton set it.
            if (ordinal >= 0) {
                button.summaryText = valueDescriptions.get(ordinal)
            }
        }
    }
}
