package de.talnolor.utils.logger

import android.app.Activity

import androidx.lifecycle.LiveData

import kotlinx.coroutines.CoroutineScope

/**
 * Contract for logging HTTP requests and their responses; one instance is shared app-wide through
 * init.
 */
abstract class RequestLogger {
    /**
     * Get a list of requests currently logged
     */
    abstract val requestsList: LiveData<Array<String>>

    /**
     * Add a new entry to the request logger
     */
    abstract suspend fun logRequest(
        requestTime: Long,
        requestId: String,
        url: String,
        requestBody: String,
        httpMethod: String,
        headers: Map<String, List<String>>
    )

    /**
     * Add a response to the request logger
     */
    abstract suspend fun logResponse(
        requestId: String,
        data: ByteArray,
        headers: Map<String, List<String>>
    )

    /**
     * Reload the list of requests
     */
    abstract fun refreshLogsList()

    /**
     * Get a RequestLogEntry by its requestId
     */
    abstract fun getRequest(requestId: String): RequestLogEntry?

    /**
     * Open a RequestLogEntry
     */
    abstract fun open(activity: Activity, entry: RequestLogEntry)

    /**
     * Share a list of RequestLogEntries
     */
    abstract fun share(
        scope: CoroutineScope,
        activity: Activity,
        headerText: String,
        entries: Array<RequestLogEntry>,
        compact: Boolean
    )

    /**
     * Whether the request logger is enabled
     */
    abstract fun isEnabled(): Boolean

    companion object {
        /**
         * Exposed as a static member for Java callers; reading it before init throws, as it is
         * lateinit.
         */
        @JvmStatic
        lateinit var instance: RequestLogger
            private set

        @JvmStatic
        fun init(logger: RequestLogger) {
            // Only one init is allowed, so the instance can never be replaced once set.
            if (::instance.isInitialized) throw IllegalStateException("Already initialized")

            instance = logger
        }
    }
}
