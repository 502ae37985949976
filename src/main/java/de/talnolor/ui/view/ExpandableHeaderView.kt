package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical header whose first child is its title row: a tap on it shows or hides the other
 * children (e.g. the tariff filters) and tells the [expandListeners].
 */
class ExpandableHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val expandListeners: MutableList<ExpandListener> = ArrayList()

    var isExpanded = false
        private set

    init {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getChildAt(0)?.setOnClickListener { setExpanded(!isExpanded) }
        showContent()
    }

    fun setExpanded(expanded: Boolean) {
        if (expanded == isExpanded) return
        isExpanded = expanded
        showContent()
        for (listener in expandListeners.toList()) {
            if (expanded) listener.onExpanded() else listener.onCollapsed()
        }
    }

    private fun showContent() {
        for (i in 1 until childCount) {
            getChildAt(i).visibility = if (isExpanded) View.VISIBLE else View.GONE
        }
    }

    interface ExpandListener {
        fun onExpanded()

        fun onCollapsed()
    }

    /** Scrolls [scrollingView] back to its top when the header opens, so the opened content is seen with the list. */
    class ScrollingViewListener(private val scrollingView: RecyclerView?) : ExpandListener {
        override fun onExpanded() {
            scrollingView?.scrollToPosition(0)
        }

        override fun onCollapsed() {}
    }
}
