/*
 * Widget provider that links widget lifecycle and system broadcasts to flags in the "prefer"
 * shared preferences (active, screen, nextsearch, lastonline) and to starting or stopping
 * WidgetScheduler. Widget refreshes run as one-time LegacyWidgetWorker jobs on WorkManager. Option
 * changes and online requests queue per-widget foreground jobs, while the extra action queues a
 * background job with no widget id. Companion helpers are static for Java callers.
 */
package app.core

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import de.talnolor.widget.services.LegacyWidgetWorker
import java.util.stream.Collectors
import java.util.stream.IntStream

open class TransitWidgetProvider : AppWidgetProvider() {

    /**
     * Any change to a widget's options, such as a resize, just queues a fresh foreground update
     * for that widget.
     */
    final override fun onAppWidgetOptionsChanged(context: Context, manager: AppWidgetManager, appWidgetId: Int,
                                           newOptions: Bundle) {
        enqueueWidgetUpdate(appWidgetId, context)
    }

    final override fun onDisabled(context: Context) {
        // Runs when the last widget is removed: the provider is marked inactive and the scheduler
        // stops.
        setActive(context, false)
    }

    final override fun onEnabled(context: Context) {
        // Runs when the first widget is added. setActive already starts the scheduler, so
        // WidgetScheduler.start runs twice here, and nextsearch is reset to 0.
        setActive(context, true)
        context.getSharedPreferences("prefer", Context.MODE_PRIVATE).edit().putBoolean("screen", true).apply()
        WidgetScheduler.start(context)
        val preferences = context.getSharedPreferences("prefer", Context.MODE_PRIVATE)
        preferences.edit().putLong("nextsearch", 0).apply()
    }

    final override fun onReceive(context: Context, intent: Intent) {
        // super runs first so AppWidgetProvider sends standard actions such as update, enable and
        // delete to the callbacks above. Standard actions not matched below still reach the
        // warning log at the end.
        super.onReceive(context, intent)
        // Low battery turns the provider inactive, and battery okay turns it back on.
        if (ACTION_BATTERY_LOW == intent.action) {
            setActive(context, false)
        } else if (ACTION_BATTERY_OK == intent.action) {
            setActive(context, true)
        } else if (Intent.ACTION_SCREEN_OFF == intent.action) {
            val preferences = context.getSharedPreferences("prefer", Context.MODE_PRIVATE)
            preferences.edit().putBoolean("screen", false).apply()
            WidgetScheduler.stop(context)
        } else if (Intent.ACTION_SCREEN_ON == intent.action) {
            val preferences = context.getSharedPreferences("prefer", Context.MODE_PRIVATE)
            preferences.edit().putBoolean("screen", true).apply()
            WidgetScheduler.start(context)
        } else if (ACTION_WIDGET_EXTRA == intent.action) {
            val inputData = Data.Builder().putBoolean("widget.foreground", false)
            val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(LegacyWidgetWorker::class.java).setInputData(inputData.build()).build()
            WorkManager.getInstance(context).enqueue(workRequest)
        } else if (AppWidgetManager.ACTION_APPWIDGET_DELETED == intent.action) {
            // When the id extra is missing, -1 goes to the factory as is. An updater is prepared
            // only if the factory returns one.
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
            val updater = WidgetUpdaterFactory.getUpdater(appWidgetId, context)
            if (updater != null) {
                updater.prepareLayout()
            }
        } else if (ACTION_WIDGET_ONLINE == intent.action) {
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
            // Needs a real id. It resets lastonline to 0, then queues that widget's update.
            if (appWidgetId != -1) {
                val preferences = context.getSharedPreferences("prefer", Context.MODE_PRIVATE)
                preferences.edit().putLong("lastonline", 0).apply()
                enqueueWidgetUpdate(appWidgetId, context)
            }
        } else {
            Log.w("WIDGET LOG", "no intent handling possible: " + intent.action)
        }
    }

    companion object {

        /**
         * Literal action strings for the system battery low and battery okay broadcasts.
         */
        private const val ACTION_BATTERY_LOW = "android.intent.action.BATTERY_LOW"
        private const val ACTION_BATTERY_OK = "android.intent.action.BATTERY_OKAY"

        const val ACTION_WIDGET_EXTRA = "widget.extra"
        const val ACTION_WIDGET_ONLINE = "widget.online"

        /**
         * The provider classes whose widget ids getAllWidgetIds gathers, in this order.
         */
        @JvmField
        val providerClasses = arrayOf(TransitWidgetProvider::class.java, WidgetProviderTwo::class.java, WidgetProviderThree::class.java)

        /**
         * Saves the active flag, then starts or stops the scheduler to match.
         */
        @JvmStatic
        fun setActive(context: Context, active: Boolean) {
            val preferences = context.getSharedPreferences("prefer", Context.MODE_PRIVATE)
            preferences.edit().putBoolean("active", active).apply()

            if (active) {
                WidgetScheduler.start(context)
            } else {
                WidgetScheduler.stop(context)
            }
        }

        @JvmStatic
        fun getAllWidgetIds(context: Context): IntArray {
            val manager = AppWidgetManager.getInstance(context)
            return providerClasses.map { providerClass -> manager.getAppWidgetIds(ComponentName(context, providerClass)) }
                    .flatMap { ids ->
                        IntStream.of(*ids).boxed().collect(Collectors.toList())
                    }.toIntArray()
        }

        @JvmStatic
        fun enqueueWidgetUpdate(appWidgetId: Int, context: Context) {
            val inputData = Data.Builder().putBoolean("widget.foreground", true).putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(LegacyWidgetWorker::class.java).setInputData(inputData.build()).build()
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}
