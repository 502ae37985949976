/*
 * Base class for home screen widget updaters. update first pushes a loading state, then wires two
 * click targets and lets the subclass fill the views through applyViews, and finally pushes the
 * finished state. Subclasses supply the layout, the source id and the content. updateWidgets runs
 * update for each id that the factory resolves. nextDepartureMillis turns the next departure after
 * now into a timestamp one minute past it.
 */
package app.core

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import de.talnolor.android.R
import de.talnolor.data.MyCalendar
import de.talnolor.main.TalnolorApp
import java.util.Calendar

abstract class WidgetUpdater<RP : RequestOptions>(
    val context: Context,
    val appWidgetId: Int,
    val requestParams: RP,
) {

    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
    /**
     * Holds the time passed to the latest update call.
     */
    var updateTime: Long = 0
    var refreshPending: Boolean = false

    suspend fun update(currentTime: Long): Boolean {
        updateTime = currentTime
        val views = RemoteViews(context.packageName, layoutId())
        // The first push shows only the progress indicator while applyViews, which may suspend, is
        // still pending.
        views.setViewVisibility(R.id.widget_top_update, View.INVISIBLE)
        views.setViewVisibility(R.id.widget_top_refresh, View.GONE)
        views.setViewVisibility(R.id.widget_top_progress, View.VISIBLE)
        appWidgetManager.updateAppWidget(appWidgetId, views)
        // These extras carry the source id and the serialized request params into the app when it
        // is opened.
        val externalData = bundleOf(
            "de.talnolor.android.source" to sourceId(),
            "de.talnolor.android.requestdata" to requestParams.serialize2(0),
            "de.talnolor.android.time" to true,
            "de.talnolor.android.search" to true,
        )

        val remoteIntent = Intent(Intent.ACTION_MAIN)
            .setClass(context, TalnolorApp::class.java)
            .putExtras(externalData)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

        // appWidgetId is the request code, so each widget gets its own PendingIntent. Extras are
        // not part of PendingIntent matching, so FLAG_CANCEL_CURRENT makes sure the new extras
        // replace older ones.
        val pendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId, remoteIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        views.setOnClickPendingIntent(R.id.widget_member_layout, pendingIntent)

        // Tapping the top bar sends a widget.online broadcast, carrying this widget's id, to
        // TransitWidgetProvider.
        val broadcastIntent = Intent("widget.online")
            .setClass(context, TransitWidgetProvider::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

        val broadcastPendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            broadcastIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        views.setOnClickPendingIntent(R.id.widget_top_layout, broadcastPendingIntent)

        // If this throws, the second updateAppWidget is never reached and the widget keeps showing
        // progress.
        applyViews(views)

        views.setViewVisibility(R.id.widget_top_progress, View.GONE)
        views.setViewVisibility(R.id.widget_top_update, View.VISIBLE)
        views.setViewVisibility(R.id.widget_top_refresh, View.VISIBLE)
        views.setViewVisibility(R.id.widget_top_location, View.VISIBLE)

        // The second push shows the finished state, and true is returned only after both pushes.
        appWidgetManager.updateAppWidget(appWidgetId, views)
        return true
    }

    @LayoutRes
    abstract fun layoutId(): Int

    abstract suspend fun applyViews(remoteViews: RemoteViews)

    abstract fun prepareLayout()

    abstract fun sourceId(): Int

    companion object {
        /** Updates each configured widget of [appWidgetIds] now; unconfigured ones are skipped. */
        @JvmStatic
        suspend fun updateWidgets(context: Context, appWidgetIds: IntArray) {
            val now = System.currentTimeMillis()
            for (appWidgetId in appWidgetIds) {
                // A null updater skips that widget, and every widget in the batch shares one
                // timestamp.
                WidgetUpdaterFactory.getUpdater(appWidgetId, context)?.update(now)
            }
        }

        fun nextDepartureMillis(departures: ChildMessageHolder): Long {
            val departureStop: Int
            // Anything that is not a ConnectionListState must be JourneyStops, or the cast throws.
            if (departures is ConnectionListState) {
                departureStop =
                    departures.getConnection(departures.indexOfFirstAfter(MyCalendar()))
                        .departureStop.departureTime
            } else {
                departureStop =
                    (departures as JourneyStops).get(departures.indexOfFirstAfterEntries(MyCalendar()))
                        .stop.departureTime
            }
            val calendar = MyCalendar()
            // departureTime is read as hours times 100 plus minutes, so 1435 gives 14:35.
            calendar.set(Calendar.HOUR_OF_DAY, departureStop / 100)
            calendar.set(Calendar.MINUTE, departureStop % 100)
            // One minute past the departure with seconds cleared, so 14:35 becomes 14:36:00.
            calendar.addMinutes(1)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // A time already past moves to the next day, so a 00:10 departure checked at 23:55
            // yields tomorrow 00:11.
            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                calendar.addDays(1)
            }
            return calendar.getTimeInMillis()
        }
    }
}
