package app.core

import androidx.lifecycle.Observer
import de.talnolor.utils.livedata.Event

/**
 * consumes the event for [scope] and forwards its content to [observer]
 */
class EventScopeObserver(private val scope: String, private val observer: Observer<Any>) : Observer<Event<*>?> {

    /**
     * Forwards only when consume returns non-null. A null event forwards nothing.
     */
    override fun onChanged(event: Event<*>?) {
        event
            ?.consume(scope)
            ?.let(observer::onChanged)
    }
}
