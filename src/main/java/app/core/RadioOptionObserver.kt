package app.core

import android.view.View
import android.widget.RadioGroup
import androidx.core.view.children
import androidx.lifecycle.Observer
import de.talnolor.data.request.options.model.EnumerableRequestOption
import de.talnolor.data.request.options.ui.OptionUiElement
import de.talnolor.utils.ViewUtils

/**
 * An [Observer] that sets the state of a [RadioGroup] according to the observed [RequestOptions]. Depending on the
 * [uiElement], the buttons of the [radioGroup] are enabled or disabled, or the [view] is shown or hidden.
 */
internal class RadioOptionObserver(
        private val uiElement: OptionUiElement,
        private val radioGroup: RadioGroup,
        private val view: View,
        private val option: EnumerableRequestOption<*>
) : Observer<RequestOptions?> {

    override fun onChanged(options: RequestOptions?) {
        if (options == null) {
            return
        }
        // Constrained options are enabled or disabled; all others are shown or hidden instead.
        if (uiElement.isConstraintDisablesOption) {
            for (rb in radioGroup.children) {
                ViewUtils.setEnabled(rb, uiElement.isActive(options))
            }
            if (!uiElement.isActive(options)) {
                // An inactive option loses its selection, since check(-1) unchecks every button.
                radioGroup.check(-1)
                return
            }
        } else {
            ViewUtils.setVisible(view, uiElement.isVisible(options))
        }
        // The value's ordinal is used directly as the radio button id. A negative ordinal means no
        // match, and the current check is left as is.
        val value = option.getValueOrdinal(options.getOptionValue(option.key, true))
        if (value >= 0) {
            radioGroup.check(value)
        }
    }
}
