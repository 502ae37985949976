package de.talnolor.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.utils.OptionDescriptionProvider
import kotlin.math.abs

/**
 * One line telling which request options differ from their defaults, with a button that resets
 * them; a horizontal swipe does the same when enabled.
 */
class OptionDescriptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnSwipeListener {
        fun onSwipe(view: OptionDescriptionView)
    }

    private val textView = TextView(context)
    private val resetButton = ImageButton(context)
    private var swipeListener: OnSwipeListener? = null
    private var swipeEnabled = true

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (!swipeEnabled || e1 == null || abs(e2.x - e1.x) < abs(e2.y - e1.y)) return false
            swipeListener?.onSwipe(this@OptionDescriptionView)
            return swipeListener != null
        }

        override fun onSingleTapUp(e: MotionEvent) = performClick()
    })

    init {
        orientation = HORIZONTAL
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        resetButton.setImageResource(R.drawable.haf_ic_clear)
        resetButton.contentDescription = context.getString(R.string.haf_action_clear_input)
        addView(resetButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    val descriptionText: CharSequence? get() = textView.text

    fun setDescriptionText(text: CharSequence?) {
        textView.text = text
    }

    fun setResetButtonVisibility(visibility: Int) {
        resetButton.visibility = visibility
    }

    fun setResetClickListener(listener: OnClickListener?) {
        resetButton.setOnClickListener(listener)
    }

    fun setOnSwipeListener(listener: OnSwipeListener?) {
        swipeListener = listener
    }

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    /** Shows the reset button only while the request differs from the defaults. */
    fun setIsRequestModified(modified: Boolean) {
        setResetButtonVisibility(if (modified) View.VISIBLE else View.GONE)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event) || super.onTouchEvent(event)

    companion object {
        @JvmStatic
        fun getOptionDescriptionText(provider: OptionDescriptionProvider, resources: Resources): CharSequence =
            provider.optionsDescription

        @JvmStatic
        fun buildDescription(provider: OptionDescriptionProvider, resources: Resources): CharSequence =
            getOptionDescriptionText(provider, resources)

        @JvmStatic
        fun getDescription(provider: OptionDescriptionProvider?, resources: Resources): CharSequence =
            provider?.let { getOptionDescriptionText(it, resources) } ?: ""

        @JvmStatic
        fun getDescriptionText(provider: OptionDescriptionProvider, resources: Resources): CharSequence =
            getOptionDescriptionText(provider, resources)

        /** VISIBLE when there is something to describe, else GONE (also without a provider). */
        @JvmStatic
        fun getVisibility(provider: OptionDescriptionProvider?): Int =
            if (provider?.optionsDescription.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
