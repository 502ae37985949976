package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A row that can be swiped sideways: dragged past a third of its width it slides out and its
 * [OnSwipeListener] hears of it; released before that, it springs back.
 */
open class HorizontalSwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Hears when the row was swiped out. */
    fun interface OnSwipeListener {
        fun onSwiped(layout: HorizontalSwipeLayout)
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var swipeEnabled = true
    private var swipeListener: OnSwipeListener? = null
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
        if (!enabled) reset()
    }

    fun setOnSwipeListener(listener: OnSwipeListener?) {
        swipeListener = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                if (abs(dx) > touchSlop && abs(dx) > abs(event.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnabled || !dragging) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> translateChildren(event.x - downX)
            MotionEvent.ACTION_UP -> {
                val dx = event.x - downX
                dragging = false
                if (abs(dx) > width / 3f) {
                    translateChildren(if (dx > 0) width.toFloat() else -width.toFloat())
                    swipeListener?.onSwiped(this)
                } else {
                    reset()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                reset()
            }
        }
        return true
    }

    /** Puts the row back in place. */
    fun reset() = translateChildren(0f)

    private fun translateChildren(dx: Float) {
        for (i in 0 until childCount) getChildAt(i).translationX = dx
    }
}
