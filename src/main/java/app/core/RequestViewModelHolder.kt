package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

/** The views' state of the departures request screen, derived from the request in [requestData] by [host]. */
class RequestViewModelHolder(requestData: LiveData<DepartureRequestParams>, host: StationTableHost) {
    val locationText: LiveData<CharSequence?> = requestData.map { host.locationText(it) }
    val locationContentDescription: LiveData<CharSequence?> = requestData.map { host.locationDescription(it) }
    val timeText: LiveData<CharSequence?> = requestData.map { host.timeText(it) }
    @Suppress("UNCHECKED_CAST")
    val optionsDescription: LiveData<CharSequence?> = requestData.map(StationOptionFormatter(host) as (DepartureRequestParams) -> CharSequence?)
    val hasActiveOptions: LiveData<Boolean> = requestData.map { host.hasActiveOptions(it) }
    val optionsModified: LiveData<Boolean> get() = hasActiveOptions

    /** Set to move the focus to the station input or to the nearby button. */
    val locationFocused = MutableLiveData<Boolean>()
    val nearbyFocused = MutableLiveData<Boolean>()
}
