package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Holds two layouts of the same content, its first two children: layout 1 ([layoutA]) and
 * layout 2 ([layoutB]); one shows at a time, the switch fades between them.
 */
class MagicalTransitionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val layoutA: View get() = getChildAt(0)
    val layoutB: View get() = getChildAt(1)

    var currentLayout = 1
        private set

    fun setCurrentLayout(layout: Int) {
        val changed = layout != currentLayout
        currentLayout = layout
        val shown = if (layout == 2) layoutB else layoutA
        val hidden = if (layout == 2) layoutA else layoutB
        hidden.visibility = View.GONE
        shown.visibility = View.VISIBLE
        if (changed && isAttachedToWindow) {
            shown.alpha = 0f
            shown.animate().alpha(1f).setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        }
    }
}
