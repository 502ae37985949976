package app.core

import android.view.View
import android.view.ViewGroup

/**
 * Passes the map's padding on to the children of the map screen's layout that follow it (tagged
 * "map_content", as the map screen tags its content: R.string.haf_layouttag_map_content), so buttons and hints stay
 * clear of flyouts and bars.
 */
class ChildPaddingUpdater(private val root: ViewGroup) {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0

    /** Applies the padding to the tagged views below [view], [depth] levels down from the root. */
    fun applyTo(depth: Int, view: ViewGroup) {
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child.tag == TAG) {
                child.setPadding(left, top, right, bottom)
            } else if (child is ViewGroup && depth < MAX_DEPTH) {
                applyTo(depth + 1, child)
            }
        }
        if (view === root && root.tag == TAG) root.setPadding(left, top, right, bottom)
    }

    companion object {
        const val TAG = "map_content"
        private const val MAX_DEPTH = 3
    }
}
