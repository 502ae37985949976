package de.talnolor.widget.services

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/** Placeholder worker that does nothing and always reports success. */
class WidgetWorkaround(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * Returns success at once, so this work never fails or retries.
     */
    override suspend fun doWork(): Result = Result.success()
}
