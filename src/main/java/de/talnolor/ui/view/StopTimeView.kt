package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import de.talnolor.data.Stop
import de.talnolor.utils.RealtimeFormatter

/**
 * Shows the departure or arrival time of a stop, with its real-time delay or cancellation as the
 * [RealtimeFormatter] writes them.
 */
open class StopTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var realtimeFormatter = RealtimeFormatter(context)

    /** Shows the departure time of [stop] when [departure] is set, else its arrival time. */
    fun setStop(stop: Stop?, departure: Boolean) {
        if (stop == null) {
            text = ""
            return
        }
        text = if (departure) {
            realtimeFormatter.getFormattedTime(stop.departureTime, stop.rtDepartureTime, stop.hasDepartureApproxDelay,
                stop.isDepartureCanceled, currentTextColor)
        } else {
            realtimeFormatter.getFormattedTime(stop.arrivalTime, stop.rtArrivalTime, stop.hasArrivalApproxDelay,
                stop.isArrivalCanceled, currentTextColor)
        }
    }
}
