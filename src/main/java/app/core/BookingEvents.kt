package app.core

import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.postEvent

/**
 * App-wide events the screens observe: a subscription was updated from a push message (its sid),
 * a reload of the subscription lists is asked for ([refresh] posts true; an alert changed ([track]) or a
 * reminder removed ([trackRemoval]) asks for it too), and the booking screens' sign-in ended.
 */
object BookingEvents {
    @JvmField
    val subscriptionUpdated = MutableLiveData<Event<String>>()

    @JvmField
    val events = MutableLiveData<Event<Boolean>>()

    /** The sign-in finished (the booking screens swap the login for their content). */
    @JvmField
    val loginSuccessEvent = MutableLiveData<Event<Unit>>()

    /** The sign-in failed or was cancelled ([LoginFailureEvent]). */
    @JvmField
    val loginFailureEvent = MutableLiveData<Event<LoginFailureEvent>>()

    @JvmStatic
    fun refresh() {
        events.postEvent(true)
    }

    @JvmStatic
    fun track() {
        refresh()
    }

    @JvmStatic
    fun trackRemoval() {
        refresh()
    }
}
