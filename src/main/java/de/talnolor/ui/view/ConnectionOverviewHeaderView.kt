package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.core.AboParams
import de.talnolor.android.R
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils

/**
 * Missing class, written from its callers: the summary above a trip's connections, its start and
 * target and (unless [referenceTimeEnabled] is off) the requested departure or arrival time.
 */
class ConnectionOverviewHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var referenceTimeEnabled = true

    private val startText: TextView
    private val targetText: TextView
    private val timeText: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.haf_view_connection_overview_header, this, true)
        startText = findViewById(R.id.text_overview_header_start)
        targetText = findViewById(R.id.text_overview_header_target)
        timeText = findViewById(R.id.text_overview_header_time)
    }

    fun setData(params: AboParams) {
        startText.text = params.start?.name
        targetText.text = params.target?.name
        val date = params.getDate()
        val time = if (referenceTimeEnabled && date != null) {
            context.getString(if (params.isDepartureTimeMode()) R.string.haf_departure_short else R.string.haf_arrival_short) + " " +
                StringUtils.getNiceDate(context, date) + ", " + StringUtils.getNiceTime(context, date)
        } else null
        ViewUtils.setTextAndVisibility(timeText, time)
    }
}
