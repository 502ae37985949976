/*
 * A WorkManager coroutine worker that refreshes transit widgets. It updates one widget if the
 * input holds an Int "appWidgetId", otherwise every ID from TransitWidgetProvider. It first runs
 * as a foreground job with a notification when WidgetUtils says so for the "widget.foreground"
 * flag. An update failure is only printed, and the worker still returns success, so WorkManager
 * does not retry it.
 */
package de.talnolor.widget.services

import android.appwidget.AppWidgetManager
import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.hasKeyWithValueOfType

import de.talnolor.utils.WidgetUtils

import app.core.ForegroundNotifications
import app.core.TransitWidgetProvider
import app.core.WidgetUpdater

class LegacyWidgetWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters)
{
    override suspend fun doWork(): Result {
        val updateInput = inputData

        // Because the key is checked for an Int value first, the INVALID_APPWIDGET_ID default is
        // only a fallback for getInt's signature.
        val widgetIds = if (updateInput.hasKeyWithValueOfType<Int>("appWidgetId")) {
            intArrayOf(updateInput.getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID))
        } else {
            TransitWidgetProvider.getAllWidgetIds(context)
        }

        if (WidgetUtils.isForegroundServiceNecessary(context, updateInput.getBoolean("widget.foreground", false), false)) {
            setForeground(
                ForegroundInfo(
                    ForegroundNotifications.getNotificationId(),
                    ForegroundNotifications.createNotification(context)
                )
            )
        }

        try {
            WidgetUpdater.updateWidgets(context, widgetIds)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Result.success()
    }
}
