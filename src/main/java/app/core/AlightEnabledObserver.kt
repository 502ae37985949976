package app.core

import de.talnolor.ui.view.ComplexButton

/** The alighting button's observer. */
class AlightEnabledObserver(button: ComplexButton, kind: Int) : BoardEnabledObserver(button, kind)
