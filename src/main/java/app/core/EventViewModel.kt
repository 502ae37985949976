/*
 * Loads the events of a chosen date in a ViewModel and exposes them, a loading flag and errors as
 * LiveData. setDate stores the date and runs loadEventsSafely through loader, which calls
 * loadEvents with the current selectedLocation value as the group. loadEvents asks the service for
 * events inside a rectangle spanning the whole world and keeps the first successful result.
 * combinedError merges error, loading and events, so an error only shows once loading has ended.
 */
package app.core

import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import de.talnolor.data.Event
import de.talnolor.data.MyCalendar
import de.talnolor.hci.model.HCICoord
import de.talnolor.hci.model.HCIGeoRect
import de.talnolor.hci.model.HCIServiceError
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest_EventLocGeoPos
import de.talnolor.hci.model.HCIServiceResult_EventLocGeoPos
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.setEvent
import de.talnolor.utils.toRequestError

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Suppress("PropertyName")
class EventViewModel : ViewModel() {
    private val loader = ControlledRunner<Unit>()

    val eventResult = MutableLiveData<EventsResult?>()
    val events = eventResult.map { it?.events }

    val eventTrigger = MutableLiveData<de.talnolor.utils.livedata.Event<Unit>>()

    val loading = MutableLiveData(true)
    private val _loading = mutableStateOf(false)
    val loadingState = _loading


    val error = MutableLiveData<EventsResponse?>()
    /**
     * While loading is true this yields null; afterwards a stored error wins, and a finished load
     * with null or empty events yields a RESPONSE_EMPTY error with an empty message.
     */
    val combinedError: LiveData<EventsResponse?> =
        multiMapLiveData(error, loading, events) { err: EventsResponse?, loading: Boolean?, events: List<Event>? ->
            if (loading == true) null
            else {
                err
                    ?: if (events.isNullOrEmpty()) EventsResponse(EventsResponse.ErrorCode.RESPONSE_EMPTY, "", null) else null
            }
        }
            .distinctUntilChanged()

    val date = MutableLiveData<MyCalendar>()


    private suspend fun loadEventsSafely(context: Context, date: MyCalendar) {
        loading.value = true
        try {
            // Clearing first means a failing loadEvents leaves eventResult null instead of showing
            // the previous date's events.
            eventResult.value = null
            eventResult.value = loadEvents(context, date, selectedLocation.value)
            eventTrigger.setEvent()
            error.value = null
        } catch (e: CancellationException) {
            // Rethrown so a cancelled load propagates and is not stored as an error.
            throw e
        } catch (e: Exception) {
            // Any other failure is kept as a request error, and eventResult stays null.
            error.value = e.toRequestError()
        } finally {
            // Runs even on failure; a cancelled load leaves loading to the load that replaced it.
            if (currentCoroutineContext().isActive) loading.value = false
        }
    }

    fun setDate(context: Context, date: MyCalendar) {
        // The date is set before the load starts, so it shows the requested date even while
        // loading.
        this.date.value = date
        viewModelScope.launch {
            loader.cancelPreviousThenRun {
                loadEventsSafely(context, date)
            }
        }
    }

    var event: Event? = null

    val selectedLocation = MutableLiveData<String?>(null)
    val selectedLocationLive = selectedLocation
}

/**
 * The events of a date (EventLocGeoPos over the whole world), with the group they are shown for;
 * null when the answer holds none.
 */
suspend fun loadEvents(
    context: Context,
    date: MyCalendar,
    group: String?
): EventsResult? {
    val locationHandler = TalnolorClientFactory.createLocationHandler(context)

    // Rectangle spanning the whole world, in micro-degrees
    val msgRect = HCIGeoRect(
        HCICoord(-180_000_000, -90_000_000),
        HCICoord(180_000_000, 90_000_000)
    )
    val hciDate = DateConverter.toHciDate(date)
    val eventRequest = HCIServiceRequest_EventLocGeoPos()
    eventRequest.rect = msgRect
    eventRequest.date = hciDate
    val request = locationHandler.createRequest(eventRequest, HCIServiceMethod.EVENT_LOC_GEO_POS)

    val optional = ConnectivityChecker(context).execute(request)
    // Only results whose err is OK count; the first of them that is an EventLocGeoPos result is
    // used, and if there is none the function returns null.
    val eventResult = optional
        .svcResL
        .filter { it.err == HCIServiceError.OK }
        .firstNotNullOfOrNull { it.res as? HCIServiceResult_EventLocGeoPos }
        ?: return null

    return EventLocResult(eventResult).apply {
        // Records the group passed in, which loads from setDate take from selectedLocation.
        location = group
    }
}
