package app.core

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.data.Location

class ViaLocationsViewModel(application: Application) : AndroidViewModel(application) {

    val mutableRequestParams = RequestParamsLiveData(ConnectionRequestStore.instance.getRequestParams())

    val requestParams: LiveData<RequestParams3> = mutableRequestParams

    /**
     * Counts only filled slots, so a list of only null slots gives false.
     */
    val hasViaLocations: LiveData<Boolean> = requestParams.map { params ->
        params.viaLocations.filterNotNull().isNotEmpty()
    }

    // True if at least one via location slot is empty
    val hasEmptyViaLocation: LiveData<Boolean> = requestParams.map { params ->
        params.viaLocations.contains(null)
    }

    fun removeViaLocation(index: Int) {
        val requestParams = mutableRequestParams.value ?: return

        requestParams.viaLocations.let {
            // A negative index removes the last non-null via location
            val indexToRemove = if (index >= 0) { index } else { it.indexOfLast { item -> item != null } }
            if (indexToRemove < 0) return
            // Location and duration are cleared at the same index, so the slot stays and both
            // lists keep their sizes and alignment.
            it[indexToRemove] = null
            requestParams.viaDurations[indexToRemove] = 0
        }
        requestParams.onViaLocationsChanged()
        postRequestParams(requestParams)
    }

    fun postRequestParams(requestParams: RequestParams3) {
        // postValue delivers later on the main thread; several posts before delivery keep only the
        // last.
        mutableRequestParams.postValue(requestParams)
    }
}

/** The request whose vias are edited: vias are added and removed in place, and the request is posted again. */
class RequestParamsLiveData(requestParams: RequestParams3) : MutableLiveData<RequestParams3>(requestParams) {

    /** Fills the first empty via slot with an empty location, so that it shows as an input. */
    fun addVia() {
        val requestParams = value ?: return
        val index = requestParams.vias.indexOfFirst { it == null }
        if (index < 0) return
        requestParams.viaLocations[index] = Location()
        postValue(requestParams)
    }

    /** Removes the last via that is set, with its stop-over time. */
    fun removeLastVia() {
        val requestParams = value ?: return
        val index = requestParams.viaLocations.indexOfLast { it != null }
        if (index < 0) return
        requestParams.viaLocations[index] = null
        requestParams.durations[index] = 0
        requestParams.onViaLocationsChanged()
        postValue(requestParams)
    }
}
