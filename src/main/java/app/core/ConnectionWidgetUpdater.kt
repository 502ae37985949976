/*
 * Builds a home-screen widget listing upcoming connections between a saved start and destination,
 * with departure and arrival times, vehicle icons, first platform, delay and disruption notes.
 * applyViews drives each refresh: initConnectionHolder either reuses cached result pages or clears
 * them and fetches fresh ones through searchConnections, then addConnectionViews fills one row per
 * remaining connection. Result pages are cached as numbered files per widget, and prepareLayout
 * deletes them before a new download. lastError carries the failure from searchConnections back to
 * applyViews, and updateTime is lowered so the next refresh happens by the next departure.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.Connection
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.MyCalendar
import de.talnolor.data.Platform
import de.talnolor.tracking.Webbug
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.HafaslibUtils
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils
import de.talnolor.utils.WidgetUtils

import java.util.Locale

import kotlin.math.max
import kotlin.math.min

class ConnectionWidgetUpdater(context: Context, appWidgetId: Int, requestParams: AboParams) : WidgetUpdater<AboParams>(context, appWidgetId, requestParams) {
    private val layoutId: Int = R.layout.haf_widget_connection
    private val minLines: Int = 2
    /**
     * Rows that fit the widget height, minus one, but at least 2; e.g. 400 px height and 80 px
     * minimum line height give 400 / 80 - 1 = 4.
     */
    private val maxEntries: Int = max(2, WidgetUtils.getAppWidgetHeightInPixel(context, appWidgetId) / context.resources.getDimensionPixelSize(R.dimen.haf_widget_connection_line_min_height) - 1)
    private var lastError: Throwable? = null

    companion object {
        /**
         * Time is an HHMM integer; hours wrap past midnight, so 2515 becomes "01:15".
         */
        fun formatTime(time: Int): String {
            return String.format(Locale.getDefault(), "%02d:%02d", (time / 100) % 24, time % 100)
        }
    }

    override fun prepareLayout() {
        // Deletes the cached result pages until no further file exists
        var i = 0
        // Indices are tried from 0 upward, so a missing file stops the loop and any later files
        // stay on disk.
        while (context.deleteFile(cacheFileName(i))) {
            i++
        }
    }

    override fun layoutId(): Int {
        return layoutId
    }

    /**
     * Returns the fixed minLines value of 2.
     */
    override fun sourceId(): Int {
        return minLines
    }

    /**
     * Keeps connections whose expected departure, including any positive delay, is not before the
     * reference day and minute.
     */
    private class DepartureTimeFilter(private val referenceDays: Int, private val referenceMinutes: Int) : Function1<Connection, Boolean> {
        override fun invoke(p1: Connection): Boolean {
            val con: Connection = p1
            return run {
                val departureTime: Int = con.departureStop.departureTime
                val departureDate: Int = con.departureDate.getDaysInt()
                val delay: Int = con.departureStop.rtDepartureTime
                // HHMM converted to minutes since midnight, e.g. 0815 gives 495; a 3-minute delay
                // makes 498, which a reference of 500 on the same day rejects.
                var minutes: Int = (departureTime / 100) * 60 + departureTime % 100
                // A negative realtime time means no realtime data, so the planned time stands.
                if (delay >= 0) {
                    minutes += max(0, ByteArrayTools.calculateDelay(ConnectionUtils.timeDifference(delay, departureTime)))
                }
                departureDate >= referenceDays && (minutes >= referenceMinutes || departureDate != referenceDays)
            }
        }
    }

    override suspend fun applyViews(views: RemoteViews) {
        val calendar: MyCalendar = MyCalendar()
        requestParams.setRequestDate(calendar, false)
        // Two extra results beyond the visible rows leave room for connections the departure
        // filter drops.
        requestParams.minResults = maxEntries + 2
        try {
            // Reset so a failure from an earlier refresh is not reported for this one.
            lastError = null
            val connList: ConnectionListState? = initConnectionHolder(calendar, views)
            views.setTextViewText(R.id.widget_top_location, ("\n                " + requestParams.start?.name + "\n                " + requestParams.destination?.name + "\n                ").trimIndent())
            // With no results, the error from searchConnections is shown when there is one,
            // otherwise the generic no-connection text.
            if (connList == null || connList.getCount() <= 0) {
                val err: Throwable? = lastError
                val message: CharSequence = err?.let {
                    ErrorMessageFormatter.formatErrorForOutput(context, it)
                } ?: context.getString(R.string.haf_no_connection)
                views.setTextViewText(R.id.widget_default_text, message)
            } else {
                views.removeAllViews(R.id.widget_member_layout)
                addConnectionViews(views, connList)
            }
            connList?.let {
                // Only ever moves the next widget update earlier, never later.
                updateTime = min(updateTime, nextDepartureMillis(it))
            }
        } catch (e: Exception) {
            Log.w("WIDGET LOG", e.message ?: e.toString())
            e.printStackTrace()
        }
    }

    /**
     * Page 0 holds the initial result and pages 1, 2, … each later loadPrevious page.
     */
    fun cacheFileName(fileIdx: Int): String {
        return "widget.connection.${appWidgetId}_${fileIdx}.json"
    }

    private suspend fun initConnectionHolder(calendar: MyCalendar, views: RemoteViews): ConnectionListState? {
        var connList: ConnectionListState? = null
        val prefer: SharedPreferences = context.getSharedPreferences("prefer", Context.MODE_PRIVATE)
        // Cached results are used until five minutes after the last online request
        val time: Long = (prefer.getLong("lastonline", 0) + 300000) / 60000 * 60000
        var reload: Boolean = System.currentTimeMillis() >= time
        if (!reload) {
            var idx: Int = -1
            connList = searchConnections(RequestCache.Mode.LOAD)
            if (connList != null) {
                idx = ConnectionUtils.indexOfFirstAfter(connList, calendar)
                // Index 0 is also checked directly: if the first cached connection departs on an
                // earlier day or earlier today, the cache counts as stale.
                if (idx == 0) {
                    val startDateDays: Int = calendar.getDaysInt()
                    val startTimeInt: Int = calendar.getTimeInt()
                    val conDateDays: Int = connList.getConnection(0).departureDate.getDaysInt()
                    if (conDateDays <= startDateDays && (conDateDays != startDateDays || connList.getConnection(0).departureStop.departureTime < startTimeInt)) {
                        idx = -1
                    }
                }
            }
            // Reload also when fewer than maxEntries connections remain from idx, e.g. 6 cached,
            // idx 3 and maxEntries 4 give 7 > 6.
            reload = idx == -1 || connList == null || idx + maxEntries > connList.getCount()
        }
        if (!reload) {
            return connList
        }
        // Old page files are removed before the new pages are written under the same names.
        prepareLayout()
        connList = searchConnections(RequestCache.Mode.STORE)
        if (connList != null) {
            // Set only after a successful online search, together with tracking and the shown
            // update time.
            refreshPending = true
            Webbug.trackEvent("connection-request")
            val nice: String = StringUtils.getNiceTime(context, calendar)
            views.setTextViewText(R.id.widget_top_update, nice)
        }
        return connList
    }

    private suspend fun searchConnections(mode: RequestCache.Mode): ConnectionListState? {
        // The data source follows the configured search method, offline or online.
        val connectionService: ConnectionSearchService = if (MainConfig.getInstance().getSearchMethod() == MainConfig.SearchMethod.OFFLINE) OfflineConnectionDataSource(context) else HciConnectionDataSource(context)
        connectionService.setCacheMode(mode, cacheFileName(0))
        val initialResult: Result<ConnectionListState> = connectionService.loadInitialPage(requestParams)
        val error: Throwable? = initialResult.exceptionOrNull()
        if (error != null) {
            lastError = error
            return null
        }
        var connList: ConnectionListState = initialResult.getOrThrow()
        var cnt: Int = 1
        // Earlier pages are requested until there are maxEntries + 2 connections.
        while (connList.getCount() < maxEntries + 2) {
            val oldCount: Int = connList.getCount()
            connectionService.setCacheMode(mode, cacheFileName(cnt))
            val loadedList: ConnectionListState? = connectionService.loadPrevious(connList).getOrNull()
            // A failed page load keeps what is already there and does not set lastError; only a
            // failed initial page is reported.
            if (loadedList == null) {
                return connList
            }
            // A page that adds no connections ends paging to prevent an endless loop.
            if (loadedList.getCount() <= oldCount) {
                return loadedList
            }
            connList = loadedList
            cnt++
        }
        return connList
    }

    private fun addConnectionViews(views: RemoteViews, connList: ConnectionListState) {
        val calendar: MyCalendar = MyCalendar()
        // Reference time is taken again here, so connections that left since the request are
        // filtered out.
        val refMinutes: Int = calendar.get(MyCalendar.HOUR_OF_DAY) * 60 + calendar.get(MyCalendar.MINUTE)
        val refDays: Int = calendar.getDaysInt()
        val sequenceOf: Sequence<Connection> = HafaslibUtils.connections(connList).asSequence()
        val filterParams: DepartureTimeFilter = DepartureTimeFilter(refDays, refMinutes)
        val filter: Sequence<Connection> = sequenceOf.filter(filterParams)
        for (con in filter.take(maxEntries)) {
            val layout: RemoteViews = RemoteViews(context.getPackageName(), R.layout.haf_widget_entry_conn)
            try {
                // Consecutive sections without a journey are shown only once
                var lastHadJourney: Boolean = true
                var journeysFirst: Boolean = true
                for (section in con.sections) {
                    // Only the first of several consecutive non-journey sections gets an icon.
                    if (!lastHadJourney && !section.hasJourney()) {
                        continue
                    }
                    lastHadJourney = section.hasJourney()
                    val jny: RemoteViews = RemoteViews(context.getPackageName(), R.layout.haf_widget_entry_conn_elem)
                    val productResourceProvider: ProductResourceProvider = ProductResourceProvider(context, section)
                    jny.setImageViewResource(R.id.widget_line_haf_icon, productResourceProvider.getDrawableResourceId())
                    if (section.hasJourney()) {
                        // Only the first journey section shows its name and, if non-empty, the
                        // departure platform for the row.
                        if (journeysFirst) {
                            jny.setTextViewText(R.id.widget_train_name, section.name)
                            journeysFirst = false
                            val platform: Platform? = section.departureStop.departurePlatform
                            val plf: String? = platform?.name
                            if (platform != null && plf != null && plf.isNotEmpty()) {
                                layout.setTextViewText(R.id.widget_gleis, StringUtils.formatPlatformLong(context, platform, R.string.haf_platform_format))
                            }
                        }
                    } else {
                        jny.setTextViewText(R.id.widget_train_name, "")
                    }
                    layout.addView(R.id.widget_conn_list, jny)
                }
                val conRt: TalnolorDataTypes.ProblemState? = con.problemState
                val conAlternative: TalnolorDataTypes.Alternatives? = con.alternativeState
                var text: String? = null
                var icon: Int = R.drawable.haf_ic_rt_info
                // Checks run in priority order: cancellation with alternative, then alternative
                // alone, then cancellation, then delay; the first match sets text and icon.
                if (conRt == TalnolorDataTypes.ProblemState.CANCEL && conAlternative == TalnolorDataTypes.Alternatives.HAS_ALTERNATIVE) {
                    text = context.getResources().getString(R.string.haf_has_rtinfo)
                    icon = R.drawable.haf_ic_rt_cancel
                } else if (conAlternative == TalnolorDataTypes.Alternatives.HAS_ALTERNATIVE) {
                    text = context.getResources().getString(R.string.haf_rt_hasalt)
                    icon = R.drawable.haf_ic_rt_cancel
                } else if (conRt == TalnolorDataTypes.ProblemState.CANCEL) {
                    text = context.getResources().getString(R.string.haf_rt_cancel)
                    icon = R.drawable.haf_ic_rt_cancel
                } else if (conRt == TalnolorDataTypes.ProblemState.TOOLATE) {
                    text = context.getResources().getString(R.string.haf_rt_delay)
                    icon = R.drawable.haf_ic_rt_warn
                }
                if (text != null) {
                    layout.setTextViewText(R.id.widget_rt_text, text)
                    layout.setImageViewResource(R.id.widget_rt_icon, icon)
                    layout.setViewVisibility(R.id.widget_rt_icon, View.VISIBLE)
                } else {
                    layout.setViewVisibility(R.id.widget_rt_icon, View.GONE)
                }
                // Int.MIN_VALUE marks that no delay is known.
                var rtDelay: Int = Int.MIN_VALUE
                val firstJourney: Int = ConnectionUtils.firstJourneySectionIndex(con)
                // The index check skips the delay for connections without a journey section.
                if (firstJourney < con.sections.size) {
                    val conDelay: Int = con.sections.get(firstJourney).departureStop.rtDepartureTime
                    if (conDelay >= 0) {
                        val conDiffDelay: Int = ConnectionUtils.timeDifference(conDelay, con.sections.get(firstJourney).departureStop.departureTime)
                        rtDelay = ByteArrayTools.calculateDelay(conDiffDelay)
                    }
                }
                if (rtDelay != Int.MIN_VALUE) {
                    // Non-negative delays get an explicit plus sign, e.g. "+0" or "+5".
                    layout.setTextViewText(R.id.widget_start_delay, if (rtDelay >= 0) "+" + rtDelay else rtDelay.toString())
                    val delayColor: Int = RealtimeFormatter(context).getDelayColor(con.sections.get(firstJourney).departureStop.departureDelayColor, rtDelay, "connection")
                    layout.setTextColor(R.id.widget_start_delay, delayColor)
                } else {
                    layout.setTextViewText(R.id.widget_start_delay, "")
                }
                // Row spans from the first section's departure to the last section's arrival.
                layout.setTextViewText(R.id.widget_start_time, formatTime(con.sections.get(0).departureStop.departureTime))
                layout.setTextViewText(R.id.widget_end_time, formatTime(con.sections.get(con.sections.size - 1).arrivalStop.arrivalTime))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            views.addView(R.id.widget_member_layout, layout)
        }
    }
}
