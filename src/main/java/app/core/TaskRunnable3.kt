package app.core

import androidx.lifecycle.MutableLiveData
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.livedata.Event

/**
 * Runs one of several UI-thread tasks chosen by kind: 1 sends [value] as an [Event] through the
 * live data [target]; 2 shows [value], a list of actions, in the connection details screen [target].
 */
class TaskRunnable3(private val kind: Int, private val target: Any, private val value: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            1 -> (target as MutableLiveData<Event<Any?>>).value = Event(value)
            2 -> (target as ConnectionDetailsScreen).showPushActions(value as List<ConnectionDetailsScreen.LabeledAction>)
        }
    }
}
