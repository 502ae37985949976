/*
 * Exposes the outcome of connection loads to observers as one-shot events, together with two busy
 * flags. request() runs a caller-supplied loader against the shared data source inside the shared
 * runner. It raises the chosen flag and publishes either the connection or the error. It then
 * clears the flag, whether the loader finished, threw or was cancelled.
 */
package app.core

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.data.Connection
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class ConnectionDetailsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Starts as null, so observers see no event until the first successful load.
     */
    private val connectionEvent = MutableLiveData<Event<Connection>?>(null)
    val connectionEventView = connectionEvent

    private val errorEvent = MutableLiveData<Event<Throwable>?>(null)
    val errorEventView = errorEvent

    private val loading = MutableLiveData(false)
    val loadingView = loading

    private val refreshing = MutableLiveData(false)
    val refreshingView = refreshing

    /**
     * The one source handed to every loader call.
     */
    private val dataSource = HciConnectionDataSource(application)

    private val runner = ControlledRunner<Unit>()

    /**
     * Pass loading or refreshing as data, so the same routine drives either indicator.
     */
    fun request(
        data: MutableLiveData<Boolean>,
        loader: suspend (ConnectionDataSource) -> Result<Connection>
    ) {
        viewModelScope.launch {
            runner.cancelPreviousThenRun {
                data.value = true
                try {
                    loader(dataSource).let { result ->
                        when (val e = result.exceptionOrNull()) {
                            // getOrThrow cannot throw here, because exceptionOrNull returned null
                            // on this branch.
                            null -> connectionEvent.setEvent(result.getOrThrow())
                            else -> errorEvent.setEvent(e)
                        }
                    }
                } finally {
                    // Runs in finally, so the flag is reset even when the loader throws or the
                    // coroutine is cancelled.
                    data.value = false
                }
            }
        }
    }
}
