package app.core

import de.talnolor.data.Location
import de.talnolor.data.request.location.TalnolorLocationRequestParams
import de.talnolor.utils.toRequestError
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One location search with [params] on [service], run on a thread of its own; its listeners hear the start and
 * then the result, the error or the cancellation (on that thread).
 */
class LocationRequest4(private val service: LocationRepository, private val params: TalnolorLocationRequestParams) {

    private val listeners = CopyOnWriteArrayList<LocationRequestListener>()

    @Volatile
    private var running = false

    @Volatile
    private var canceled = false

    /** Makes [listener] the only listener. */
    fun setListener(listener: LocationRequestListener?) {
        listeners.clear()
        addListener(listener)
    }

    fun addListener(listener: LocationRequestListener?) {
        listener?.let { listeners.add(it) }
    }

    fun removeListener(listener: LocationRequestListener?) {
        listeners.remove(listener)
    }

    fun start() {
        if (running) {
            listeners.forEach { it.onNoAction() }
            return
        }
        running = true
        canceled = false
        Thread { search() }.start()
    }

    /** Stops the search: its listeners hear the cancellation and no result. */
    fun cancel() {
        if (canceled) return
        canceled = true
        listeners.forEach { it.onCancel() }
    }

    private fun search() {
        listeners.forEach { it.onStarted() }
        val result: List<Location> = try {
            service.searchBlocking(params)
        } catch (e: Exception) {
            running = false
            if (!canceled) listeners.forEach { it.onError(e.toRequestError()) }
            return
        }
        running = false
        if (!canceled) listeners.forEach { it.onResult(result) }
    }
}

typealias LocationSearchRequest = LocationRequest4
