package app.core

import de.talnolor.ui.view.OptionDescriptionView

/** Swiping the option description away resets the options. */
class OptionSwipeListener(private val actions: RequestActions) : OptionDescriptionView.OnSwipeListener {
    override fun onSwipe(view: OptionDescriptionView) = actions.resetOptions()
}
