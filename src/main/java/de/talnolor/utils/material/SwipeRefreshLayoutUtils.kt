package de.talnolor.utils.material

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R

/** The app's look and state of a pull-to-refresh layout. */
object SwipeRefreshLayoutUtils {
    @JvmStatic
    fun setSwipeRefreshColors(layout: SwipeRefreshLayout) {
        layout.setColorSchemeResources(R.color.haf_primary, R.color.haf_primary_dark)
    }

    /** Shows or hides the spinning indicator. */
    @JvmStatic
    fun updateSwipeRefreshVisibility(layout: SwipeRefreshLayout, visible: Boolean) {
        layout.isRefreshing = visible
    }
}
