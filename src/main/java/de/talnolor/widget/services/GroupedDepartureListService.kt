/*
 * Builds the rows of a nearby departures widget's list. Each time the data changes, the factory
 * reads the widget's stored station board request from WidgetStorage and loads its table through
 * StationTableLoadJob, using the widget's cache file. It then groups the departures by line and
 * direction and keeps the result. getCount and getViewAt only read that kept list.
 */
package de.talnolor.widget.services

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.core.ConnectionWidgetUpdater
import app.core.RequestCache
import app.core.StationBoardRequest
import app.core.StationTableLoadJob
import app.core.StationTableResult
import app.core.WidgetStorage
import de.talnolor.utils.ByteArrayTools
import de.talnolor.widget.nearbydepartures.R
import kotlinx.coroutines.runBlocking

/**
 * The rows of a nearby departures widget: the departures of its current station, which
 * [NearbyDeparturesWidgetService] stored, one row per line and direction with its next times.
 */
class GroupedDepartureListService : RemoteViewsService() {

    /**
     * A missing appWidgetId extra gives 0, so the factory would read the stored keys of widget 0.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        Factory(applicationContext, intent.getIntExtra("appWidgetId", 0))

    class Factory(private val context: Context, private val appWidgetId: Int) : RemoteViewsFactory {
        // Holds the line name, the direction and at most three formatted times. The list is
        // replaced as a whole on each data change and stays empty until the first one.
        private var rows: List<Triple<String, String, List<String>>> = emptyList()

        override fun onCreate() {}

        override fun onDataSetChanged() {
            // With no stored request, request and table are null, the loop below runs zero times
            // and rows becomes empty.
            val stored = WidgetStorage(context).preferences["widget.nearbydepartures.stationtable.rp.$appWidgetId"]
            @Suppress("UNCHECKED_CAST")
            val request = stored?.let { StationBoardRequest(ByteArrayTools.stringToMap(it) as Map<String, String>) }
            val table: StationTableResult? = request?.let {
                // Any exception from the load becomes null, which also gives an empty list;
                // runBlocking holds this thread until the job ends.
                runCatching { runBlocking { StationTableLoadJob(context, it, RequestCache.Mode.LOAD, WidgetStorage.getCacheFilename(appWidgetId), null).invoke(this) } }.getOrNull()
            }
            // Insertion order keeps the groups in the order of their first departure. For example,
            // departures A to X, B to Y, A to X give a row A–X with two times, then B–Y.
            val groups = LinkedHashMap<Pair<String, String>, MutableList<String>>()
            for (i in 0 until (table?.size() ?: 0)) {
                val item = table!![i]
                groups.getOrPut(item.journey.product.name.orEmpty() to item.journey.destination.orEmpty()) { ArrayList() }
                    .add(ConnectionWidgetUpdater.formatTime(item.stop.departureTime))
            }
            rows = groups.map { (key, times) -> Triple(key.first, key.second, times.take(3)) }
        }

        override fun onDestroy() {}

        override fun getCount(): Int = rows.size

        override fun getViewAt(position: Int): RemoteViews {
            val (line, direction, times) = rows[position]
            return RemoteViews(context.packageName, R.layout.haf_widget_nearbydepartures_entry).apply {
                setTextViewText(R.id.widget_nearbydepartures_entry_line, line)
                setTextViewText(R.id.widget_nearbydepartures_entry_direction, direction)
                setTextViewText(R.id.widget_nearbydepartures_entry_times, times.joinToString(", "))
                // An empty fill-in intent means a tap adds no extras to the list's click template.
                setOnClickFillInIntent(R.id.widget_nearbydepartures_entry, Intent())
            }
        }

        override fun getLoadingView(): RemoteViews? = null

        override fun getViewTypeCount(): Int = 1

        override fun getItemId(position: Int): Long = position.toLong()

        override fun hasStableIds(): Boolean = false
    }
}
