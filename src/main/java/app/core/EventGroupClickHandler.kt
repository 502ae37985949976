/*
 * Collapses the expanded state before forwarding the selected group, which may be null, to the
 * supplied callback.
 */
package app.core

import androidx.compose.runtime.MutableState
import de.talnolor.data.request.events.EventGroup

class EventGroupClickHandler(val onGroupSelected: (EventGroup?) -> Unit, val expandedState: MutableState<Boolean>) : (EventGroup?) -> Unit {
    override operator fun invoke(group: EventGroup?) {
        expandedState.value = false
        onGroupSelected(group)
    }
}
