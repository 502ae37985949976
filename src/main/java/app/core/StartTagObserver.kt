package app.core

import de.talnolor.ui.draganddrop.view.RequestInputField

/** Shows the start's title in the start input; none leaves its hint. */
class StartTagObserver(private val input: RequestInputField) : (Any?) -> Unit {
    override fun invoke(title: Any?) {
        input.text = title as CharSequence?
    }
}
