/*
 * Fills a station board widget. applyViews re-dates the request to now and gets a table from
 * initStationTable, then either renders its rows or shows an error or no-result text.
 * initStationTable reuses the table cached in a per-widget file while the last online search is
 * recent and the cache covers enough upcoming entries; otherwise it deletes the file and fetches
 * and stores a fresh table. Fetch failures land in lastError for applyViews to format. The row
 * count follows the widget's pixel height.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import de.talnolor.android.R
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.MyCalendar
import de.talnolor.tracking.Webbug
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils
import de.talnolor.utils.WidgetUtils

import java.util.Calendar
import java.util.Locale

import kotlin.math.max
import kotlin.math.min

class StationTableWidgetUpdater(context: Context, appWidgetId: Int, requestParams: StationBoardRequest) : WidgetUpdater<StationBoardRequest>(context, appWidgetId, requestParams) {
    /**
     * Deletes this widget's cache file; initStationTable calls this only on the fresh-search path,
     * just before the STORE search.
     */
    override fun prepareLayout() {
        context.deleteFile(fileName)
    }

    override fun layoutId(): Int {
        return layoutId
    }

    override fun sourceId(): Int {
        return widgetType
    }

    override suspend fun applyViews(views: RemoteViews) {
        val date = MyCalendar()
        // Re-dating on every update makes both the cache check and any fetch start from the
        // current time.
        requestParams.setRequestDate(date, false)
        try {
            val stationTable = initStationTable(date, views)
            views.setTextViewText(R.id.widget_top_location, requestParams.startLocation?.name)
            // Only a non-empty table clears and refills the row container; otherwise the default
            // text shows the formatted last error, or the no-result string when none was recorded.
            if (stationTable != null && stationTable.size() > 0) {
                views.removeAllViews(R.id.widget_member_layout)
                fillStationTable(views, stationTable)
            } else {
                val error = lastError
                val text : CharSequence?
                if (error != null) {
                    text = ErrorMessageFormatter.formatErrorForOutput(
                        context,
                        error
                    )
                } else {
                    text = context.getString(R.string.haf_no_result)
                }
                views.setTextViewText(R.id.widget_default_text, text)
            }
            if (stationTable != null) {
                // An empty but non-null table can still lower updateTime, since min keeps the
                // earlier of the two values.
                updateTime = min(
                    updateTime,
                    WidgetUpdater.nextDepartureMillis(stationTable)
                )
            }
        } catch (e: Throwable) {
            // Any failure is logged and swallowed, leaving the views as far as they had been
            // filled.
            Log.w("WIDGET LOG", "exc.")
            e.printStackTrace()
        }
    }

    suspend fun initStationTable(date: MyCalendar, views: RemoteViews): JourneyStops? {
        val useSearch: Boolean
        // Stored results are reused only within about five minutes of the last online search
        val comp = (context.getSharedPreferences("prefer", Context.MODE_PRIVATE).getLong("lastonline", 0) + 5 * 60000) / 60000 * 60000
        val now = System.currentTimeMillis()
        var stationTable: JourneyStops? = null
        var startIndex = -1
        if (now < comp) {
            stationTable = this.searchStationTable(RequestCache.Mode.LOAD)
            // An empty cached table is treated as no cached table.
            if (stationTable != null && stationTable.size() == 0) {
                stationTable = null
            }
            if (stationTable != null) {
                startIndex = ConnectionUtils.indexOfFirstAfter(stationTable, date)
                // Index 0 is checked again: the first entry is kept only if it falls on a later
                // day, or on the same day with a stop departure time at or after the current time;
                // otherwise startIndex stays -1.
                if (startIndex == 0) {
                    startIndex = -1
                    val dateDiff = date.getDaysInt()
                    val timeDiff = date.getTimeInt()
                    val sDiff = stationTable[0].calendar.daysInt
                    if (sDiff > dateDiff || sDiff == dateDiff && stationTable[0].stop.departureTime >= timeDiff) {
                        startIndex = 0
                    }
                }
            }
            // Too few remaining entries force a search: size 10, start 6 and maxEntries 5 give 11
            // > 10.
            useSearch = startIndex == -1 || stationTable == null || startIndex + this.maxEntries > stationTable.size()
        } else {
            useSearch = true
        }
        if (useSearch) {
            prepareLayout()
            stationTable = this.searchStationTable(RequestCache.Mode.STORE)
            if (stationTable != null) {
                // Trigger stationboard webbug.
                Webbug.trackEvent("stationboard-request")
            }
            // Runs on every search path, even when the search returned null, and stamps the update
            // label with the request time.
            refreshPending = true
            views.setTextViewText(
                R.id.widget_top_update, StringUtils.getNiceTime(
                    context, date
                )
            )
        }
        return stationTable
    }

    suspend fun searchStationTable(action: RequestCache.Mode): JourneyStops? {
        // Reset first so that a successful fetch never leaves an earlier error for applyViews to
        // show.
        lastError = null
        val repository = StationTableRepositoryProvider.get(context)
        return repository.fetch(
            requestParams,
            action,
            fileName
        )
            .getOrElse {
                // The failure is kept and null returned, so callers can tell a failure from no
                // data only by checking lastError.
                lastError = it
                null
            }
    }

    fun fillStationTable(views: RemoteViews, st: JourneyStops) {
        var realShowMax = min(st.size(), maxEntries)
        val departures = st.searchRequest.isDeparture
        val nowDate = MyCalendar()
        @SuppressLint("WrongConstant") val nowTime = nowDate.get(Calendar.HOUR_OF_DAY) * 60 + nowDate[Calendar.MINUTE]
        val nowDays = nowDate.daysInt
        var newCount = 0
        var skipCount = -1
        // skipCount walks the table while newCount counts the rows added. The loop ends when
        // realShowMax rows are shown or the table is exhausted, so skipped entries can leave fewer
        // rows.
        while (newCount < realShowMax && skipCount < st.size() - 1) {
            ++skipCount
            try {
                var rt: Int
                var sdt: Int

                var entry = st[skipCount]
                if (departures) {
                    rt = entry.stop.rtDepartureTime
                    sdt = entry.stop.departureTime
                } else {
                    rt = entry.stop.rtArrivalTime
                    sdt = entry.stop.arrivalTime
                }
                val departureTime = sdt
                val date: MyCalendar = entry.calendar.withTime(departureTime)
                val days: Int = date.daysInt
                // Times are HHMM integers, so 1435 becomes 14*60+35 = 875, the same unit as
                // nowTime.
                val timeOfDay: Int = departureTime / 100 * 60 + departureTime % 100
                var delay: Int = ByteArrayTools.calculateDelay(
                    ConnectionUtils.timeDifference(
                        rt,
                        sdt
                    )
                )
                // Clamping to zero means an entry is never hidden before its scheduled time.
                if (delay < 0) delay = 0
                // Past entries are skipped: scheduled 875 plus delay 3 is 878, so with nowTime 880
                // on the same day the entry is dropped.
                if (days < nowDays || timeOfDay + delay < nowTime && days == nowDays) {
                    continue
                }
                ++newCount
                val layout =
                    RemoteViews(context.packageName, R.layout.haf_widget_stationtable_entry_view)
                val overOverView = entry.journey
                layout.setImageViewResource(
                    R.id.widget_line_haf_icon,
                    ProductResourceProvider(context, overOverView).getDrawableResourceId()
                )
                val delayString: String
                layout.setTextViewText(R.id.widget_name, overOverView.product.name)
                val directionString =
                    if (!departures) overOverView.origin else overOverView.destination
                val arrowresid =
                    if (departures) R.string.haf_arrow_right else R.string.haf_arrow_left
                layout.setTextViewText(R.id.widget_arrow, context.getString(arrowresid))
                layout.setTextViewText(R.id.widget_direction, " $directionString")
                // Recomputed without clamping. A negative rt yields the Int.MIN_VALUE sentinel,
                // which leaves the delay field empty.
                delay = if (rt >= 0) ByteArrayTools.calculateDelay(
                    ConnectionUtils.timeDifference(
                        rt,
                        sdt
                    )
                ) else Int.MIN_VALUE
                if (delay != Int.MIN_VALUE) {
                    // For example, 4 shows as +4 and -2 stays -2.
                    delayString = if (delay >= 0) "+$delay" else Integer.toString(delay)
                    layout.setTextViewText(R.id.widget_delay, delayString)
                    val rtColor = RealtimeFormatter(context).getDelayColor(
                        if (departures) entry.stop.departureDelayColor else entry.stop.arrivalDelayColor,
                        delay,
                        "stationtable"
                    )
                    layout.setTextColor(R.id.widget_delay, rtColor)
                } else {
                    layout.setTextViewText(R.id.widget_delay, "")
                }
                var timeString = context.getString(
                    if (!st.searchRequest.isDeparture) R.string.haf_arrival_short else R.string.haf_departure_short
                )
                // The hour is taken modulo 24, so 2510 prints as 01:10.
                timeString += String.format(
                    Locale.getDefault(),
                    " %02d:%02d",
                    sdt / 100 % 24,
                    sdt % 100
                )
                layout.setTextViewText(R.id.widget_update, timeString)
                // A cancelled journey gets the cancel icon, the delay colour and changed paint
                // flags on its time text.
                if (overOverView.problemState === TalnolorDataTypes.ProblemState.CANCEL) {
                    layout.setImageViewResource(R.id.widget_rt_icon, R.drawable.haf_ic_rt_cancel)
                    layout.setViewVisibility(R.id.widget_rt_icon, View.VISIBLE)
                    layout.setTextColor(
                        R.id.widget_update,
                        ContextCompat.getColor(context, R.color.haf_rt_delay)
                    )
                    layout.setInt(R.id.widget_update, "setPaintFlags", 17)
                } else {
                    // INVISIBLE keeps the icon's space reserved, unlike the GONE used for the
                    // filler rows below.
                    layout.setViewVisibility(R.id.widget_rt_icon, View.INVISIBLE)
                }
                views.addView(R.id.widget_member_layout, layout)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        realShowMax = maxEntries
        // Blank rows pad the list up to maxEntries, so the widget shows the same number of rows
        // even when the table was short or entries were skipped.
        while (newCount < realShowMax) {
            ++newCount
            val layout =
                RemoteViews(context.packageName, R.layout.haf_widget_stationtable_entry_view)
            layout.setViewVisibility(R.id.widget_line_haf_icon, View.GONE)
            layout.setTextViewText(R.id.widget_name, "")
            layout.setTextViewText(R.id.widget_delay, "")
            layout.setTextViewText(R.id.widget_update, "")
            layout.setTextViewText(R.id.widget_direction, "")
            views.addView(R.id.widget_member_layout, layout)
        }
    }

    /**
     * Written by searchStationTable and read by applyViews after initStationTable returns.
     */
    private var lastError: Throwable? = null

    private val widgetType = 1
    private val layoutId = R.layout.haf_widget_station_table
    /**
     * One cache file per widget id, used by both the LOAD and STORE searches and deleted by
     * prepareLayout.
     */
    private val fileName = StringFormatter.format("widget.stationtable.", appWidgetId, ".json")

    /**
     * The row count is the widget height divided by the minimum row height, minus one, with a
     * floor of 3; for example, 600 px / 100 px - 1 = 5.
     */
    private val maxEntries = max(
        3, WidgetUtils.getAppWidgetHeightInPixel(
            context, appWidgetId
        ) / context.resources.getDimensionPixelSize(R.dimen.haf_widget_stationtable_line_min_height) - 1
    )
}
