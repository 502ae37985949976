/*
 * Handles notification action broadcasts. Each intent first cancels the notification named by its
 * notification_id extra. For the pause-today action, it hands the subscription id to a WorkManager
 * job. PauseSubscriptionWorker runs that job outside the receiver, asks PushSubscriptionManager to
 * pause the subscription, and reports success only for PauseResult.Success.
 */
package de.talnolor.notification.service

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.core.PushAbo as PushIntentExtras
import app.core.PushSubscriptionManager

class PushNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // This is -1 when the extra is absent; cancel is still tried, and any exception is
        // swallowed so the action below still runs.
        val id = intent.getIntExtra("notification_id", -1)
        try {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                id
            )
        } catch (_: Exception) {
        }
        when (intent.action) {
            "de.talnolor.notification.NotificationAction.PAUSE_NOTIFICATION_TODAY" -> {
                val sid = intent.getStringExtra(PushIntentExtras.INTENT_EXTRA_SID)

                // The pause goes through WorkManager so onReceive returns quickly; a null sid is
                // passed on and rejected in the worker.
                val request = OneTimeWorkRequest.Builder(PauseSubscriptionWorker::class.java)
                    .setInputData(workDataOf(PushIntentExtras.INTENT_EXTRA_SID to sid))
                    .build()
                WorkManager.getInstance(context).enqueue(request)
            }
        }
    }

    class PauseSubscriptionWorker(private val context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {
        override suspend fun doWork(): Result {
            // A missing sid fails the work before any pause is attempted.
            val sid = inputData.getString(PushIntentExtras.INTENT_EXTRA_SID) ?: return Result.failure()
            val pushSubscriptionManager = PushSubscriptionManager(context)
            // Both flags are passed as true; any result other than Success ends as failure, which
            // WorkManager does not retry.
            val result = pushSubscriptionManager.pauseSubscription(sid, activate = true, autoWakeUp = true)
            return if (result is PushSubscriptionManager.PauseResult.Success) {
                Result.success()
            } else {
                Result.failure()
            }
        }
    }

}
