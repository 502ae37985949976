package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.StopListItem
import de.talnolor.android.R
import de.talnolor.ui.view.perl.PerlView

/**
 * One stop row of a journey (layouts haf_view_journey_stop and haf_view_journey_stopover): the
 * perl of the line through the stop, the stop's name, its arrival and departure times (with
 * real-time values while [oliOverrideEnabled] is set) and a divider below.
 */
class StopLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Whether the times show the real-time values; else the planned ones only. */
    @JvmField
    var oliOverrideEnabled = false

    lateinit var perlView: PerlView

    /** The row's toggle, in layouts that have one. */
    @JvmField
    var toggleView: View? = null

    private var nameView: TextView? = null
    private var arrivalView: StopTimeView? = null
    private var departureView: StopTimeView? = null
    private var dividerView: View? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        perlView = findViewById(R.id.perl_stop_line)
        toggleView = findViewById(R.id.button_stop_toggle)
        nameView = findViewById(R.id.text_stop_name)
        arrivalView = findViewById(R.id.text_stop_arrival)
        departureView = findViewById(R.id.text_stop_departure)
        dividerView = findViewById(R.id.divider_stop_bottom)
    }

    fun setShowBottomDivider(show: Boolean) {
        dividerView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows the item's stop; a time the stop lacks stays empty. */
    fun setStop(item: StopListItem) {
        val stop = item.stop
        nameView?.text = item.buildTitle()
        val shown = if (oliOverrideEnabled) stop else stop.copy(rtArrivalTime = -1, rtDepartureTime = -1)
        arrivalView?.setStop(shown.takeIf { stop.arrivalTime >= 0 }, false)
        departureView?.setStop(shown.takeIf { stop.departureTime >= 0 }, true)
    }
}
