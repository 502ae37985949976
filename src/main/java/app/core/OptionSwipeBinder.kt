package app.core

import de.talnolor.ui.view.OptionDescriptionView

/** Turns swiping the option description on or off. */
class OptionSwipeBinder(private val view: OptionDescriptionView) : (Boolean?) -> Unit {
    override fun invoke(enabled: Boolean?) = view.setSwipeEnabled(enabled == true)
}
