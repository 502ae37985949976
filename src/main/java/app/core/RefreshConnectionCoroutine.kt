/*
 * Reloads one connection through the search service and reports the outcome to listeners within
 * one notifier session. Listeners hear onStart first. A successful reload is followed by onResult,
 * onComplete and onFinish. A failed reload is followed by onError, and a cancellation by onCancel.
 */
package app.core

import de.talnolor.data.Connection
import de.talnolor.data.DataView
import de.talnolor.data.MyCalendar
import de.talnolor.utils.toRequestError
import java.util.concurrent.CancellationException

/**
 * Refreshes a single [connection] by reloading it via the search service.
 * Notifies the listeners about start, result, error or cancellation.
 */
internal suspend fun WrappingConnectionRequestService.refreshConnection(connection: Connection, distanceCalendar: MyCalendar, connectionResultView: DataView?) {
    val session = RequestNotifier.Session(this)
    try {
        notifyListeners(session) { onStart(requestId) }
        // Any reload still running from an earlier call is cancelled first, and the outcome comes
        // back as a Result.
        runner.cancelPreviousThenRun {
            searchService.reloadConnection(connection, distanceCalendar, connectionResultView)
        }.also { result ->
            result.getOrNull().let { resultConnection ->
                result.exceptionOrNull().let { exception ->
                    if (exception == null) {
                        notifyListeners(session) {
                            // Without an exception, the result is assumed to hold a non-null
                            // Connection.
                            resultConnection as Connection
                            // When a list state exists, it is replaced by a copy containing the
                            // reloaded connection. When it is null, it stays null and onResult
                            // receives null.
                            val newListState = listState?.withConnection(resultConnection)?.also {
                                listState = it
                            }
                            onResult(resultConnection, newListState)
                            onComplete(requestId)
                            onFinish()
                        }
                    } else {
                        notifyListeners(session) { onError(exception.toRequestError()) }
                    }
                }
            }
        }
    } catch (e: CancellationException) {
        // Coroutine cancellation surfaces as this JVM exception type, so a cancelled run reports
        // onCancel rather than onError.
        notifyListeners(session) { onCancel() }
    }
}
