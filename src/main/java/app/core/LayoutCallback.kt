package app.core

import android.view.View

/**
 * Once a resumed screen is laid out, shows its next tooltip.
 */
class LayoutCallback(private val fragment: ScreenFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.isResumed) {
            fragment.getTooltipBuilder()?.showNext(view)
        }
    }
}
