package app.core

import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.ui.view.ComplexButton

/**
 * The stop button of the boarding screen (boarding: kind 0, alighting: kind 1): named after its
 * kind, and enabled while its stop can be chosen.
 */
open class BoardEnabledObserver(private val button: ComplexButton, val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        button.titleText = button.context.getString(if (kind == 0) R.string.haf_abo_boarding_board else R.string.haf_abo_boarding_alight)
        button.isEnabled = value == true
    }
}
