/*
 * Turns widget broadcasts into refresh requests for NearbyDeparturesWidgetService and keeps the
 * refresh alarms in step. System updates refresh all given widgets online and schedule alarms, and
 * deletion cancels those alarms. Custom actions name a single widget by an int extra and carry the
 * refresh mode. Scrolling and filtering first store the new position or filter in WidgetStorage,
 * so the refresh that follows draws with it.
 */
package de.talnolor.widget.services

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.core.FilterIntentFactory
import app.core.NearbyWidgetAlarms
import app.core.WidgetStorage
import de.talnolor.widget.utils.RefreshMode

/**
 * The nearby departures widget's provider: updates, alarms and the widget's buttons end in a
 * refresh by [NearbyDeparturesWidgetService]; the minute alarms come from [NearbyWidgetAlarms].
 */
class NearbyDeparturesWidgetReceiver : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        refresh(context, appWidgetIds, RefreshMode.ONLINE_REFRESH_ALL)
        NearbyWidgetAlarms.scheduleRefresh(context, appWidgetIds)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        NearbyWidgetAlarms.cancelRefresh(context, appWidgetIds)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The superclass passes system widget broadcasts to onUpdate and onDeleted. Those
        // broadcasts lack this custom id extra, so the check below ends them.
        super.onReceive(context, intent)
        val appWidgetId = intent.getIntExtra("widget.nearbystations.id", AppWidgetManager.INVALID_APPWIDGET_ID)
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return
        val ids = intArrayOf(appWidgetId)
        // A missing or unknown mode name falls back to ONLINE_REFRESH_ALL through
        // RefreshMode.fromValue.
        val mode = RefreshMode.fromValue(intent.getStringExtra("widget.nearbydepartures.refreshmode"))
        when (intent.action) {
            // the minute alarm: redraw, or sleep, and set the next alarm
            "widget.nearbydepartures.refresh" -> {
                refresh(context, ids, mode)
                NearbyWidgetAlarms.scheduleRefresh(context, ids)
            }
            // a tap on the header or the sleeping widget wakes it for another five minutes
            "widget.nearbydepartures.refresh.manual" -> {
                // The pending alarm is dropped before the refresh, and a new one is scheduled
                // after it.
                NearbyWidgetAlarms.cancelRefresh(context, ids)
                refresh(context, ids, mode)
                NearbyWidgetAlarms.scheduleRefresh(context, ids)
            }
            "widget.nearbydepartures.scrollprevious", "widget.nearbydepartures.scrollnext" -> {
                // The target index comes with the intent, so both scroll directions share one
                // branch; a missing index stores "0".
                WidgetStorage(context).preferences.put("widget.nearbydepartures.currentpos.$appWidgetId",
                    intent.getIntExtra("widget.nearbystations.nextidx", 0).toString())
                refresh(context, ids, mode)
            }
            FilterIntentFactory.ACTION_FILTER -> {
                val store = WidgetStorage(context)
                store.preferences.put("widget.nearbydepartures.filter$appWidgetId", intent.getIntExtra(FilterIntentFactory.EXTRA_FILTER, 0).toString())
                // A changed filter discards the stored list position before the refresh.
                store.preferences.remove("widget.nearbydepartures.currentpos.$appWidgetId")
                refresh(context, ids, mode)
            }
            // a departure row or the station opens the app's departures
            "widget.nearbydepartures.open.stationtable" -> context.startActivity(
                Intent("de.talnolor.android.ACTION_SHOW_STATIONBOARD").setClassName(context, "de.talnolor.main.TalnolorApp")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private fun refresh(context: Context, appWidgetIds: IntArray, mode: RefreshMode) {
        // The mode is passed by its enum name, the form RefreshMode.fromValue matches.
        NearbyDeparturesWidgetService.enqueueRefresh(context, Intent()
            .putExtra("widget.nearbystations.id", appWidgetIds)
            .putExtra("widget.nearbydepartures.refreshmode", mode.toString()))
    }
}
