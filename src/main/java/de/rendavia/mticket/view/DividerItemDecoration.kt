/*
 * Reserves and paints a divider under each row whose adapter position lies in 0 until itemCount −
 * 1. With itemCount 3, last is 2, so rows 0 and 1 get dividers and row 2 gets none. A null context
 * or a missing drawable leaves divider null, so no room is reserved and nothing is drawn.
 */
package de.rendavia.mticket.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/** Draws the given drawable as a divider below every row of a vertical list but the last. */
class DividerItemDecoration(context: Context?, @DrawableRes dividerRes: Int) : RecyclerView.ItemDecoration() {
    private val divider: Drawable? = context?.let { ContextCompat.getDrawable(it, dividerRes) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // coerceAtLeast(0) turns the −1 that a drawable without an intrinsic size reports into no
        // offset. A child with NO_POSITION (−1) also gets none.
        outRect.set(0, 0, 0, if (position in 0 until last) divider?.intrinsicHeight?.coerceAtLeast(0) ?: 0 else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) !in 0 until last) continue
            // Starts below the child's bottom margin, inside the room that getItemOffsets
            // reserved.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            drawable.setBounds(left, top, right, top + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }
    }
}
