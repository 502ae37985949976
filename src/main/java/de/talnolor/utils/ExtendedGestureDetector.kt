package de.talnolor.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * The gesture detector of a map view. Beside the plain gestures it tells an
 * [ExtendedOnGestureListener] when the finger is lifted ([ExtendedOnGestureListener.onUp]) and
 * when the gesture is cancelled ([ExtendedOnGestureListener.onCancel]).
 */
open class ExtendedGestureDetector(context: Context, private val listener: GestureDetector.OnGestureListener) : GestureDetector(context, listener) {

    interface ExtendedOnGestureListener : GestureDetector.OnGestureListener {
        fun onUp(e: MotionEvent): Boolean

        fun onCancel()
    }

    open class SimpleExtendedOnGestureListener : GestureDetector.SimpleOnGestureListener(), ExtendedOnGestureListener {
        override fun onUp(e: MotionEvent): Boolean = false

        override fun onCancel() {}
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.onTouchEvent(ev)
        val extended = listener as? ExtendedOnGestureListener ?: return handled
        return when (ev.actionMasked) {
            MotionEvent.ACTION_UP -> extended.onUp(ev) || handled
            MotionEvent.ACTION_CANCEL -> {
                extended.onCancel()
                handled
            }
            else -> handled
        }
    }
}
