/*
 * Wraps a single scrollable child placed somewhere inside a ViewPager2 and decides, gesture by
 * gesture, whether the ancestors may intercept touches. On ACTION_DOWN it blocks ancestor
 * interception and records where the touch started. On ACTION_MOVE beyond the touch slop it either
 * keeps the gesture for the child or releases it to the pager, based on the dominant axis and
 * whether the child can still scroll that way. It always returns the FrameLayout result, so it
 * only toggles the ancestors' interception and never consumes events itself.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

class NestedScrollableHost : FrameLayout {
    private val touchSlop: Int
    private var initialX = 0f
    private var initialY = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
    }

    /**
     * The lookup walks up the parent chain until it finds a ViewPager2, and yields null if the
     * chain ends first.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View

            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    /**
     * The first parameter carries the movement sign and the second the pager orientation: 0 checks
     * horizontal scrolling, 1 checks vertical. The sign is negated, so dx=30 (a finger moving
     * right) checks canScrollHorizontally(-1). A missing child counts as not scrollable.
     */
    private fun canChildScroll(orientation: Float, delta: Int): Boolean {
        val direction = -Math.signum(orientation).toInt()
        return when (delta) {
            0 -> getChildAt(0)?.canScrollHorizontally(direction) ?: false
            1 -> getChildAt(0)?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var parentViewPager = parentViewPager
        if (parentViewPager != null) {
            val rvOrientation = parentViewPager.orientation
            // early return if child can't scroll in same direction as parent
            if (!canChildScroll(-1f, rvOrientation) && !canChildScroll(1f, rvOrientation)) {
                return super.onInterceptTouchEvent(ev)
            }
            // Ancestors are blocked from the start of the gesture so the pager cannot take it
            // before the move direction is known.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                initialX = ev.x
                initialY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                val dx = ev.x - initialX
                val dy = ev.y - initialY
                val isHorizontal = rvOrientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Movement along the pager's axis is halved, so the gesture must be clearly along
                // that axis before the pager wins. With a horizontal pager, dx=40 and dy=10 give
                // scaledDx=20 and scaledDy=10.
                val scaledDx = Math.abs(dx) * if (isHorizontal) .5f else 1f
                val scaledDy = Math.abs(dy) * if (isHorizontal) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // A gesture mainly across the pager's axis lets the parent intercept again. A
                    // gesture along the axis stays with the child only while the child can still
                    // scroll in that direction.
                    if (isHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        if (canChildScroll(if (isHorizontal) dx else dy, rvOrientation)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

}
