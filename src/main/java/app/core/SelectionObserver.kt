package app.core

import androidx.lifecycle.Observer
import de.talnolor.data.request.options.ui.OptionUiDefinition

/**
 * Follows a selection for its target, chosen by kind: 0 brings the option an options presenter
 * works on into sight.
 */
class SelectionObserver(private val target: Any, private val kind: Int) : Observer<Any?> {

    constructor(presenter: RequestOptionsScreen) : this(presenter, 0)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as RequestOptionsScreen).scrollToOption(value as OptionUiDefinition?)
        }
    }
}
