/*
 * Switches the transition layout to layout 2 and records on the page state that the switch
 * happened.
 */
package app.core

import de.talnolor.ui.view.MagicalTransitionLayout

class LayoutSwitchAction(
    val layout: MagicalTransitionLayout, val state: KidsNavigatePage
) : () -> Unit {
    override fun invoke() {
        this.layout.setCurrentLayout(2)
        this.state.isLayoutSwitched = true
    }
}
