package app.core

import de.talnolor.ui.draganddrop.view.RequestInputField

/** Shows the target's title in the target input; none leaves its hint. */
class TargetTagObserver(private val input: RequestInputField) : (Any?) -> Unit {
    override fun invoke(title: Any?) {
        input.text = title as CharSequence?
    }
}
