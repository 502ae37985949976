/*
 * A text view that never handles touches.
 */
package de.talnolor.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class PassiveTextView : androidx.appcompat.widget.AppCompatTextView {

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(event: MotionEvent?): Boolean {
		// Leaving ACTION_DOWN unconsumed passes the gesture back to the parent views.
		return false
	}

}
