/*
 * Forwards each given text, null included, to the option description view.
 */
package app.core

import de.talnolor.ui.view.OptionDescriptionView

internal class DescriptionTextSetter(private val view: OptionDescriptionView) : Function1<CharSequence?, Unit> {
    override fun invoke(it: CharSequence?) =
        view.setDescriptionText(it)
}
