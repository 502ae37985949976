/*
 * Stacks every child at the top-left padding corner, each drawn over the ones before. onMeasure
 * first measures each child against the parent size minus padding. It then sizes itself: under
 * AT_MOST it wraps the largest child plus padding, otherwise it takes the size it was given.
 * onLayout places each child at the size it was measured to, so measuring must come first.
 */
package de.talnolor.maps.flyout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

class FlyoutExpandedContentContainer(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        children.forEach {
            val left = paddingLeft
            val top = paddingTop
            val right = left + it.measuredWidth
            val bottom = top + it.measuredHeight

            it.layout(left, top, right, bottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthPadding = paddingLeft + paddingRight
        val heightPadding = paddingTop + paddingBottom

        val childWidthSpec = { child: View ->
            measureChildSpec(widthMeasureSpec, child.layoutParams.width, widthPadding)
        }
        val childHeightSpec = { child: View ->
            measureChildSpec(heightMeasureSpec, child.layoutParams.height, heightPadding)
        }
        children.forEach { it.measure(childWidthSpec(it), childHeightSpec(it)) }

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = if (widthMode == MeasureSpec.AT_MOST) {
            // With no children, maxOfOrNull yields null, so the width is just the padding.
            widthPadding + (children.maxOfOrNull { it.measuredWidth } ?: 0)
        } else {
            // Both EXACTLY and UNSPECIFIED use the spec's own size here.
            MeasureSpec.getSize(widthMeasureSpec)
        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = if (heightMode == MeasureSpec.AT_MOST) {
            heightPadding + (children.maxOfOrNull { it.measuredHeight } ?: 0)
        } else {
            MeasureSpec.getSize(heightMeasureSpec)
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    private companion object {
        /**
         * Only the parent's size is used, not its mode. Example: parent size 300 with padding 20
         * leaves 280. WRAP_CONTENT then becomes AT_MOST 280, MATCH_PARENT becomes EXACTLY 280, and
         * a fixed width of 100 becomes EXACTLY 100 whatever the parent's size.
         */
        fun measureChildSpec(parentSpec: Int, childSize: Int, padding: Int): Int {
            val size = MeasureSpec.getSize(parentSpec) - padding
            return when (childSize) {
                LayoutParams.WRAP_CONTENT -> MeasureSpec.makeMeasureSpec(
                    size,
                    MeasureSpec.AT_MOST,
                )
                LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(
                    size,
                    MeasureSpec.EXACTLY,
                )
                else -> MeasureSpec.makeMeasureSpec(
                    childSize,
                    MeasureSpec.EXACTLY,
                )
            }
        }
    }
}
