/*
 * Describes a tooltip anchor and works out the anchor's bounds on screen. An entry finds its
 * anchor by the first route that applies: a scroll target made of RecyclerView items, a direct
 * view, a view tag searched under the window's decor view, or a view id looked up in the window.
 * computeVisibleRect fills the caller's Rect and reports whether a visible anchor was found, and
 * entries sort by priority.
 */
package de.talnolor.tooltip

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import de.talnolor.utils.ViewUtils
import app.core.ScrollTarget
import kotlin.math.min

class TooltipEntry(
    val key: String,
    val text: String?,
    val offset: Int,
    val gravity: Int,
    val view: View?,
    @IdRes val viewId: Int,
    val tag: String?,
    @StyleRes val styleRes: Int,
    val priority: Int,
) : Comparable<TooltipEntry> {
    /**
     * When set, it takes precedence over view, tag and viewId in computeVisibleRect.
     */
    var target: ScrollTarget? = null

    /**
     * Sorts by ascending priority, so lower values come first; equal priorities compare as 0.
     */
    override fun compareTo(other: TooltipEntry): Int = priority.compareTo(other.priority)

    /**
     * A null window throws in the tag and id branches, and whenever an anchor is visible, because
     * the final offset step dereferences it.
     */
    fun computeVisibleRect(window: Window?, outRect: Rect): Boolean {
        val target = target

        val isVisible = if (target != null) {
            // Special case of scroll targets, use the complete span of the scrolling group for positioning

            val globalRect = Rect()
            val childRect = Rect()

            val vg = target.recyclerView
            val isViewGroup = vg is ViewGroup

            if (!isViewGroup) {
                false
            } else {
                // Explicit positions win when they are non-empty; otherwise every adapter position
                // is scanned, and with no adapter nothing is scanned.
                val indices = target.positions?.takeIf { it.isNotEmpty() }?.toList()
                    ?: vg.adapter?.let { (0 until it.itemCount).toList() }
                    ?: emptyList()

                indices.forEach { index ->
                    val scrollAssiociatedViewGroup = target.excludedPositions
                    val scrollView = if (scrollAssiociatedViewGroup == null || !scrollAssiociatedViewGroup.contains(
                            index
                        )
                    ) vg else null

                    if (scrollView != null) {
                        val holder = scrollView.findViewHolderForAdapterPosition(index)
                        // Positions without a bound view holder, or whose item has no visible
                        // part, are skipped.
                        val itemView = holder?.itemView?.takeIf { it.getGlobalVisibleRect(childRect) }

                        if (itemView != null) {
                            // A union with the still-empty globalRect just takes childRect, so the
                            // first visible item seeds the bounds.
                            globalRect.union(childRect)
                        }
                    }
                }

                // only use the bottom part of the RecyclerView for the overall bounds (position)
                val recyclerVisible = vg.getGlobalVisibleRect(childRect)
                if (recyclerVisible) {
                    // Example: items spanning top 100 to bottom 1500 in a list whose visible area
                    // ends at 900 give a bottom of 900.
                    globalRect.bottom = min(globalRect.bottom, childRect.bottom)
                }

                // If no item was visible, outRect is left untouched and the result is false.
                val indicesVisible = !globalRect.isEmpty
                if (indicesVisible) {
                    outRect.set(globalRect)
                }

                indicesVisible
            }
        } else if (view != null) {
            view.getGlobalVisibleRect(outRect)
        } else if (tag != null) {
            ViewUtils.findViewsByTag(window!!.decorView, tag).any { it.visibility == View.VISIBLE && it.getGlobalVisibleRect(outRect) }
        } else {
            val targetView = if (viewId != 0) window!!.findViewById<View>(viewId) else null
            targetView?.getGlobalVisibleRect(outRect) ?: false
        }

        // Translate coordinates relative to window
        if (isVisible) {
            val windowCoordinates = IntArray(2)
            window!!.decorView.getLocationOnScreen(windowCoordinates)
            // Example: a decor view at screen position (0, 50) moves a rect with top 200 to top
            // 250.
            outRect.offset(windowCoordinates[0], windowCoordinates[1])
        }

        return isVisible
    }
}
