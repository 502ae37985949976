package app.core

import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.livedata.Event

/**
 * Runs one of several UI-thread tasks chosen by kind: 1 sends [value] as an [Event] through the
 * live data [target]. (Kind 2, showing a connection details screen's actions, belongs to
 * ConnectionDetailsScreen, which is not in the build yet.)
 */
class TaskRunnable3(private val kind: Int, private val target: Any, private val value: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            1 -> (target as MutableLiveData<Event<Any?>>).value = Event(value)
        }
    }
}
