package app.core

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import de.talnolor.widget.services.LegacyWidgetWorker
import java.util.concurrent.TimeUnit

/**
 * Keeps the departure widgets fresh while they are active and the screen is on: every widget is
 * updated in the background (LegacyWidgetWorker, no foreground) at WorkManager's shortest period.
 */
object WidgetScheduler {
    private const val WORK_NAME = "widget.update"

    @JvmStatic
    fun start(context: Context) {
        val request = PeriodicWorkRequest.Builder(LegacyWidgetWorker::class.java, 15, TimeUnit.MINUTES)
            .setInputData(Data.Builder().putBoolean("widget.foreground", false).build())
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    @JvmStatic
    fun stop(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
    }
}

/** The same widget in the launcher's other sizes. */
class WidgetProviderTwo : TransitWidgetProvider()

class WidgetProviderThree : TransitWidgetProvider()

/**
 * The updater of a configured widget: its request, stored by WidgetSettingsFragment under the
 * widget id in "widgetdata", decides between departures and connections; none for an
 * unconfigured widget.
 */
object WidgetUpdaterFactory {
    @JvmStatic
    fun getUpdater(appWidgetId: Int, context: Context): WidgetUpdater<*>? {
        val stored = PrefsStorage.getMap("widgetdata")[appWidgetId.toString()] ?: return null
        return when (val request = RequestOptions.deserialize(stored)) {
            is StationBoardRequest -> StationTableWidgetUpdater(context, appWidgetId, request)
            is AboParams -> ConnectionWidgetUpdater(context, appWidgetId, request)
            else -> null
        }
    }
}
