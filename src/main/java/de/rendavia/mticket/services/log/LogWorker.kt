package de.rendavia.mticket.services.log

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import de.rendavia.mobileservice.log.dto.LogMessageDto
import de.rendavia.mobileservice.log.dto.LogMessageParamDto
import de.rendavia.mobileservice.log.dto.LogRequestDto
import de.rendavia.mticket.common.DeviceUtils
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.common.LogMessageRepository
import de.rendavia.mticket.common.NetworkTimeUtilsImpl
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.internal.TickeosLibraryInternal
import de.rendavia.mticket.model.log.LogMessage
import app.core.LogRequestHandler
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LogWorker(context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {

        @Inject
        internal lateinit var logMessageRepository: LogMessageRepository

        @Inject
        internal lateinit var logRequestHandler: LogRequestHandler

        @Inject
        internal lateinit var networkTimeUtils: NetworkTimeUtilsImpl

        /**
        * Deletes the given log messages
        */
        private suspend fun deleteLogMessages(logs: List<LogMessage>) {
                for (log in logs) {
                        // Deletion goes by message text and code rather than by an id.
                        logMessageRepository.deleteLogMessage(log.message, log.messageCode)
                }
        }

        /**
        * Sends the given log messages in bulk and reacts to its responses.
        * Returns Result.failure() in case of an error and Result.success() in
        * case of a good result.
        *
        * Side effects: Messages will be deleted from the local data base
        * either if the server responds 200 (OK), 4XX (BAD_REQUEST) or
        * if the bulk request fails with a non-503 error.
        */
        private suspend fun sendMessagesInBulk(messages: List<LogMessage>): Result {
                try {
                        val response = logRequestHandler.send(messages.toDto())
                        val httpCode = response.httpCode
                        when (httpCode) {
                                HttpURLConnection.HTTP_OK -> {
                                        deleteLogMessages(messages)
                                        return Result.success()
                                }
                                // 503 keeps the whole batch stored and skips the one-by-one
                                // fallback.
                                HttpURLConnection.HTTP_UNAVAILABLE -> return Result.failure()
                                // Everything else: Process the messages one by one.
                                else -> {
                                        return sendMessagesIndividually(messages)
                                }
                        }
                } catch (e: Throwable) {
                        LogCat.stackTrace(TAG, e)
                }
                // Reached only when the bulk send throws; each message then gets its own attempt.
                return sendMessagesIndividually(messages)
        }

        /**
        * Tries to send the given log messages. Returns Result.failure() in case of an
        * communication error and Result.success() in case all messages were processed.
        *
        * Side effects: Messages will be deleted from the local data base either if the
        * server responds 200 (OK), 4XX (BAD_REQUEST) or on local errors.
        */
        private suspend fun sendMessagesIndividually(messages: List<LogMessage>): Result {
                var success = true
                for (logMessage in messages) {
                        try {
                                // delete everything except 5XX (server error)
                                val response = logRequestHandler.send(listOf(logMessage).toDto())
                                // Only codes 500..599 keep the message for a later run; every
                                // other code, including 4xx and 3xx, removes it.
                                if (response.httpCode < 500
                                        || response.httpCode >= 600) {
                                        logMessageRepository.deleteLogMessage(
                                                logMessage.message,
                                                logMessage.messageCode)
                                }
                        } catch (e: Throwable) {
                                // A message whose send throws is deleted anyway, so it cannot
                                // block later runs; the run still reports failure.
                                logMessageRepository.deleteLogMessage(
                                        logMessage.message,
                                        logMessage.messageCode)
                                success = false
                        }
                }
                return if (success) Result.success() else Result.failure()
        }

        /**
        * Converts the log messages into a request DTO.
        */
        private fun List<LogMessage>.toDto(): LogRequestDto {
                // Keeps message order and copies each param as a key/value pair.
                val logMessage = arrayListOf<LogMessageDto>()
                for (log in this) {
                        val params = arrayListOf<LogMessageParamDto>()
                        for (param in log.params) {
                                params.add(LogMessageParamDto(param.key, param.value))
                        }
                        logMessage.add(
                                LogMessageDto(
                                        log.messageCode,
                                        log.message,
                                        params,
                                ),
                        )
                }
                return LogRequestDto(logMessage)
        }

        /**
        * Does work in the background. Does the following steps:
        *
        * - dispatches all log messages
        */
        override suspend fun doWork(): Result {
                LogCat.v(TAG, "doWork()")
                // Both calls must run before any injected lateinit field is read, or the first
                // access throws UninitializedPropertyAccessException.
                TickeosLibraryInternal.init(applicationContext)
                MainComponentLocator.getMainComponent(applicationContext).inject(this)

                if (!DeviceUtils.isConnectedToInternet(applicationContext)) {
                        // Messages stay stored when there is no connection and are sent on a later
                        // run.
                        return Result.failure()
                }
                // For example, 25 stored messages give batches of 10, 10 and 5; no stored messages
                // give no batches.
                val messages = logMessageRepository.getAll().chunked(10)
                if (messages.isEmpty()) {
                        return Result.success()
                }
                var success = true
                for (batch in messages) {
                        val result = sendMessagesInBulk(batch)
                        // One failed batch marks the whole run failed, but the remaining batches
                        // are still sent in this run.
                        if (result == Result.failure()) {
                                success = false
                        }
                }
                return if (success) Result.success() else Result.failure()
        }

        companion object {
                private const val TAG = "LogWorker"

                fun scheduleWork(context: Context, nextScheduledAfterSeconds: Long) {
                        // The class name is the unique work name, so only one periodic log upload
                        // is ever enqueued.
                        val workName = LogWorker::class.java.name
                        // Repeats every 2 hours; the first run waits nextScheduledAfterSeconds.
                        val message = PeriodicWorkRequest.Builder(LogWorker::class.java, 2, TimeUnit.HOURS)
                                .setInitialDelay(nextScheduledAfterSeconds, TimeUnit.SECONDS)
                                .build()
                        val workManager = WorkManager.getInstance(context)
                        workManager.enqueueUniquePeriodicWork(
                                workName,
                                ExistingPeriodicWorkPolicy.REPLACE,
                                message,
                        )
                }
        }
}
