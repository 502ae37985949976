package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class BufferedSwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    SwipeRefreshLayout(context, attrs) {

    /**
     * Only stored here. This class never reads or changes it.
     */
    var buffering: Boolean = false

    /** False just after a refresh started: a new pull is ignored until it is allowed again. */
    var refreshAllowed: Boolean = true

    override fun canChildScrollUp(): Boolean = !refreshAllowed || super.canChildScrollUp()
}
