package app.core

import androidx.lifecycle.MutableLiveData
import de.talnolor.data.request.events.EventGroupConfiguration

/** The event groups of the app, shared by all screens: loaded once from event_groups.json, renewed from the server info. */
object EventGroupConfigHolder {
    @JvmStatic
    val eventGroupConfiguration = MutableLiveData<EventGroupConfiguration>()

    /** The same live value, under the name the server info processing uses. */
    @JvmStatic
    val eventGroups: MutableLiveData<EventGroupConfiguration> get() = eventGroupConfiguration
}
