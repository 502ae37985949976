/*
 * A LinearLayout that records the system window insets, passes them on to its children with the
 * top inset removed, and paints an optional foreground drawable over the inset strips on each
 * edge. The insets field is written by InsetsListener and read by both draw and requestLayout.
 * When insetTopThreshold is set and the display reports a top cutout (API 29+), requestLayout
 * checks whether the view's on-screen bounds, shifted by its own edge, overlap that cutout. If
 * they do, it adds top padding to the first view tagged "haf_padding_top_inset" that has no top
 * padding yet.
 */
package de.talnolor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.GravityCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout

import de.talnolor.android.R
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.ViewUtils

class SkippingOffsetLinearLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0, R.style.HaCon_NavigationView) {
    /**
     * Holds the last system window insets seen. It stays all zero until the first dispatch, so
     * draw paints only zero-sized strips before that.
     */
    private val insets = Rect()
    /**
     * Reused for each of the four strips in draw, so no Rect is allocated per frame.
     */
    private val drawRect = Rect()

    private val insetForeground: Drawable?
    private val insetTopThreshold: Float?

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.SkippingOffsetLinearLayout, 0, 0
        )
        insetForeground = a.getDrawable(R.styleable.SkippingOffsetLinearLayout_insetForeground)
        val threshold = a.getFloat(R.styleable.SkippingOffsetLinearLayout_insetTopThreshold, -1f)
        // The negative default marks the attribute as absent. Null turns off the cutout padding in
        // requestLayout, while 0 keeps it on.
        insetTopThreshold = if (threshold >= 0) threshold else null
        a.recycle()
        // The view is marked as not drawing itself only when there is no foreground to paint over
        // the insets.
        setWillNotDraw(insetForeground == null)
        ViewCompat.setOnApplyWindowInsetsListener(
            this,
            InsetsListener()
        )
    }

    private inner class InsetsListener : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            // The full insets, including the top, are stored for draw and requestLayout before the
            // copy below drops the top.
            insets.set(windowInsets.systemWindowInsetLeft,
                windowInsets.systemWindowInsetTop,
                windowInsets.systemWindowInsetRight,
                windowInsets.systemWindowInsetBottom)

            // Children receive a top inset of zero, so only this view accounts for the top area.
            // This local shadows the stored field.
            val insets = windowInsets.replaceSystemWindowInsets(
                windowInsets.systemWindowInsetLeft,
                0,
                windowInsets.systemWindowInsetRight,
                windowInsets.systemWindowInsetBottom
            )

            // Triggers the overridden requestLayout, so the padding check runs with the new top
            // inset.
            v.requestLayout()

            return insets
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val foreground = insetForeground

        if (foreground != null) {
            val width = width
            val height = height
            val sc = canvas.save()
            // The translation keeps the strips on the visible edges when the view is scrolled.
            canvas.translate(scrollX.toFloat(), scrollY.toFloat())

            // Top
            drawRect[0, 0, width] = insets.top
            foreground.bounds = drawRect
            foreground.draw(canvas)

            // Bottom
            drawRect[0, height - insets.bottom, width] = height
            foreground.bounds = drawRect
            foreground.draw(canvas)

            // Left
            drawRect[0, insets.top, insets.left] = height - insets.bottom
            foreground.bounds = drawRect
            foreground.draw(canvas)

            // Right
            drawRect[width - insets.right, insets.top, width] = height - insets.bottom
            foreground.bounds = drawRect
            foreground.draw(canvas)

            canvas.restoreToCount(sc)
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // While attached, the drawable can invalidate this view through the callback. It is
        // cleared on detach.
        insetForeground?.callback = this
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        insetForeground?.callback = null
    }

    override fun requestLayout() {
        if (insetTopThreshold != null) {
            // The cutout is only read on API 29 and later. Older versions skip the padding logic
            // and go straight to super.requestLayout.
            val cutout = if (Build.VERSION.SDK_INT >= 29) {
                display?.cutout
            } else null
            val cutoutRect = if (cutout != null) cutout.boundingRectTop else null

            if (cutoutRect != null) {
                // Only a tagged view whose top padding is still zero qualifies, so once padding is
                // applied, later calls leave that view alone.
                val paddingTarget = ViewUtils.findViewsByTag(this, "haf_padding_top_inset")
                    .filter { v: View -> v.paddingTop == 0 }.firstOrNull()

                if (paddingTarget != null) {
                    val location = intArrayOf(0, 0)
                    getLocationOnScreen(location)

                    val gravity = (layoutParams as? DrawerLayout.LayoutParams)?.gravity
                        ?: Gravity.START
                    val isLeft =
                        GravityCompat.getAbsoluteGravity(gravity, layoutDirection) == Gravity.LEFT
                    val rect = Rect(location[0], location[1], location[0] + width,
                        location[1] + height)
                    // The bounds shift by the view's own left or right edge, depending on the side
                    // the drawer gravity resolves to. For a left drawer with left = -100, the rect
                    // moves 100 px to the right.
                    rect.offset(if (isLeft) -left else right,
                        0)
                    // Without overlap with the cutout, the method calls super.requestLayout
                    // and returns here without adjusting the padding.
                    if (!GraphicUtils.intersects(cutoutRect, rect)) return super.requestLayout()

                    location[0] = 0
                    location[1] = 0

                    paddingTarget.getLocationInWindow(location)
                    // This is how far the stored top inset reaches below the target's top edge in
                    // the window.
                    val distance = insets.top - location[1]
                    // For example, top inset 80, target at y 20, height 100, threshold 0.5:
                    // distance 60 gives 0.6 ≥ 0.5, so the padding becomes 60 - 50 = 10.
                    if (distance > 0 &&
                        distance.toFloat() / paddingTarget.height >= insetTopThreshold
                    ) {
                        val adjustedPadding = distance - (insetTopThreshold * paddingTarget.height).toInt()
                        paddingTarget.setPadding(
                            paddingTarget.paddingLeft,
                            adjustedPadding,
                            paddingTarget.paddingRight,
                            paddingTarget.paddingBottom
                        )
                        // A fixed height grows by the added padding. Negative values
                        // (MATCH_PARENT, WRAP_CONTENT) are left to size themselves.
                        if (paddingTarget.layoutParams.height >= 0) {
                            paddingTarget.layoutParams.height += adjustedPadding
                        }
                    }
                }
            }
        }

        // Reached on every path except the early return above, which makes this call itself.
        super.requestLayout()
    }
}
