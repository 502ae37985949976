/*
 * Inflates a layout with three dot ImageViews and starts invisible. The companion builds one pulse
 * AnimatorSet per dot: scaleX and scaleY animate together toward 1, each with the same
 * interpolator, infinite reverse repetition and 325 ms duration, after a start delay given by the
 * caller.
 */
package de.talnolor.maps.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import de.talnolor.android.R

class LoadingIndicatorView
@JvmOverloads constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    @JvmField
    var loopAnimator: AnimatorSet? = null
    lateinit var dot1: ImageView
    lateinit var dot2: ImageView
    lateinit var dot3: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_default_map_load_indicator, this, true)

        dot1 = findViewById(R.id.map_loading_indicator_1)
        dot2 = findViewById(R.id.map_loading_indicator_2)
        dot3 = findViewById(R.id.map_loading_indicator_3)

        // INVISIBLE, not GONE, so the indicator keeps its layout space while hidden.
        visibility = INVISIBLE
    }

    companion object {
        @JvmStatic
        fun createPulseAnimator(loadingIndicatorView: LoadingIndicatorView?, imageView: ImageView, delay: Long) =
                AnimatorSet().apply {
                    // With a single value, ObjectAnimator takes the start value from the property
                    // when it starts. A dot at scale 0.5 pulses between 0.5 and 1.
                    val pulseScaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f)
                    applyPulseConfig(pulseScaleX)
                    val pulseScaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f)
                    applyPulseConfig(pulseScaleY)

                    // The delay applies once, when the set starts, and not to each repeat;
                    // different delays per dot offset their pulses.
                    startDelay = delay
                    playTogether(pulseScaleX, pulseScaleY)
                }

        @JvmStatic
        fun applyPulseConfig(objectAnimator: ObjectAnimator) {
            objectAnimator.apply {
                // The y control value 1.08 is above 1, so the curve goes slightly past the target
                // before it settles.
                interpolator = PathInterpolator(0.2f, 0.68f, 0.18f, 1.08f)
                // INFINITE with REVERSE runs forward and back for 325 ms each, so one full pulse
                // takes 650 ms and the set never ends unless it is cancelled.
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                duration = 325
            }
        }
    }
}
