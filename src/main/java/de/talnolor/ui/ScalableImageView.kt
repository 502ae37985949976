/*
 * Lets the user pinch-zoom and drag a loaded image. Every touch event goes to a scale detector and
 * a scroll detector. Each detector edits the matrix returned by imageMatrix and then invalidates
 * the view to redraw it. Scaling pivots on the gesture's focus point.
 */
package de.talnolor.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import androidx.core.view.GestureDetectorCompat

import de.talnolor.ui.view.OnlineImageView

class ScalableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : OnlineImageView(context, attrs, defStyleAttr) {

    private val scaleDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetectorCompat

    init {
        scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                imageMatrix.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
                invalidate()
                return true
            }
        })

        gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // Scroll distances point opposite to the finger's movement, so they are negated to
                // make the image follow the finger.
                imageMatrix.postTranslate(-distanceX, -distanceY)
                invalidate()
                return true
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        var result = scaleDetector.onTouchEvent(ev)
        // The gesture detector is called before the OR, so it always sees the event even when the
        // scale detector already handled it.
        result = gestureDetector.onTouchEvent(ev) || result
        return result
    }
}
