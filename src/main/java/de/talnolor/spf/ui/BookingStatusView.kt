/*
 * A vertical layout that inflates its own content and exposes two text views from it for callers
 * to fill. It can also outline itself in a caller-chosen colour; the outline is a copy of a shared
 * background drawable.
 */
package de.talnolor.spf.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import de.talnolor.spf.R
import de.talnolor.utils.AppUtils

@StabilityInferred(parameters = 0)
internal class BookingStatusView @JvmOverloads constructor(
        context: Context, set: AttributeSet?
) : LinearLayout(context, set, 0) {

    val stateText: TextView
    val additionalText: TextView

    init {
        orientation = VERTICAL

        // The layout is inflated straight into this view, so it must run before the two lookups
        // below can find their children.
        View.inflate(context, R.layout.haf_view_booking_state, this)

        stateText = findViewById(R.id.booking_state_text)
        additionalText = findViewById(R.id.booking_state_additional)
    }

    /**
     * The mutate call gives this view its own drawable state, so changing the stroke does not
     * alter other users of the same background. If the resource is not a GradientDrawable, the
     * current background stays unchanged. The stroke is 2 dp converted to pixels.
     */
    fun setBorderColor(color: Int) {
        (ContextCompat.getDrawable(context, R.drawable.haf_bg_spf_textbox)?.mutate() as? GradientDrawable)?.also {
            it.setStroke(AppUtils.dpToPx(context, 2f), color)
            background = it
        }
    }
}
