/*
 * Fills a connection row with its departure and arrival times and, when the row is enabled, with
 * two secondary lines. The first line gives the first journey section's departure; the second
 * gives the last journey section's arrival. Each is shown only when other sections lie before or
 * after that section. The class relies on ConnectionItemBase for the views, connection, request
 * and enabled flag, and bindViews does all the work.
 */
package app.core

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.data.Connection
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils

class ConnectionTimesView(
    context: Context,
    parent: ViewGroup,
    connection: Connection,
    request: RequestParams3?,
    val showDepartureLabel: Boolean,
) : ConnectionItemBase(context, parent, connection, request) {

    override fun bindViews() {
        // Used below as two section indices, the first and the last journey section, and may be
        // null.
        val sectionBounds = ConnectionUtils.journeySectionBounds(connection)
        val firstStop = connection.departureStop
        val lastStop = connection.arrivalStop

        val request = request
        // A request carrying a journey hides the departure time with INVISIBLE, so it still takes
        // up its layout space.
        if (request != null && request.journey != null) {
            departureView.visibility = View.INVISIBLE
        } else {
            departureView.visibility = View.VISIBLE

            // In 12-hour format the time needs room for AM/PM, so the view gets a minimum width
            // from a dimension resource.
            if (!AppSettings.instance.is24HourFormat()) {
                departureView.minWidth = context.resources.getDimension(R.dimen.haf_time_am_pm_width).toInt()
            }

            departureView.setStop(firstStop, true)
        }

        if (!AppSettings.instance.is24HourFormat()) {
            arrivalView.minWidth = context.resources.getDimension(R.dimen.haf_time_am_pm_width).toInt()
        }

        arrivalView.setStop(lastStop, false)

        val startWalkTextView = startWalkText
        // Shown only when sectionBounds[0] is not 0. For example, bounds [1,1] show this line and
        // bounds [0,0] hide it.
        if (enabled && startWalkTextView != null && sectionBounds != null && sectionBounds[0] != 0) {
            var firstSecondaryStopText: CharSequence = ""

            @Suppress("NAME_SHADOWING")
            val connection = connection.takeIf { sectionBounds[0] >= 0 }
            // A negative index makes the connection null, so no section is found and the line
            // shows an empty text.
            val journeySection = connection?.getSection(sectionBounds[0])

            if (journeySection != null) {
                val departureStop = journeySection.departureStop
                val ssb = SpannableStringBuilder()
                // The builder is assigned before it is filled; the later appends still reach the
                // shown text because it is the same object.
                firstSecondaryStopText = ssb

                if (showDepartureLabel)
                    ssb.append(context.resources.getString(R.string.haf_departure) + " ")

                ssb.append(journeySection.name + ": ")
                // Realtime departure text of the section's first stop, built with rtIconResId set
                // to haf_rt_stboard.
                ssb.append(
                    StopListItem(
                        context,
                        departureStop,
                        RealtimeFormatter(context).apply { rtIconResId = R.drawable.haf_rt_stboard }
                    ).getRealtimeText(true, false)
                )

                ssb.append(" ")
                ssb.append(departureStop.location.name)
            }

            startWalkTextView.text = firstSecondaryStopText
            startWalkTextView.visibility = View.VISIBLE
        } else if (startWalkTextView != null) {
            startWalkTextView.visibility = View.GONE
        }

        val endTextView = endWalkText
        // Shown only when the last journey section is not the final section. For example, with 4
        // sections and bounds [0,2], it shows section 2's arrival time.
        if (enabled && endTextView != null && sectionBounds != null && sectionBounds[1] != connection.sectionCount - 1) {
            endTextView.text = StringUtils.getStopTime(context, connection.getSection(sectionBounds[1]).arrivalStop.arrivalTime, false)
            endTextView.visibility = View.VISIBLE
        } else if (endTextView != null) {
            endTextView.visibility = View.GONE
        }
    }
}
