package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.common.R
import de.talnolor.data.Journey
import kotlinx.coroutines.launch

/**
 * The journey of the journey details screen. [loadStops] loads its stops (HCI JourneyDetails) and
 * replaces the journey by the loaded one; a failure leaves the journey and sets [errorLiveData].
 */
class JourneyDetailsViewModel(application: Application) : AndroidViewModel(application) {
    val journeyLiveData = MutableLiveData<Journey?>()

    /** The journey as last loaded from the journey planner. */
    val connectionsLiveData: LiveData<Journey?> = MutableLiveData()

    val errorLiveData = MutableLiveData<CharSequence?>()
    val loadingLiveData = MutableLiveData(false)

    /** Loads the journey again (the details list's pull to refresh). */
    fun refresh() = loadStops()

    fun loadStops() {
        val journey = journeyLiveData.value ?: return
        if (loadingLiveData.value == true) return
        loadingLiveData.value = true
        viewModelScope.launch {
            JourneyLoader(getApplication(), journey).load(false)
                .onSuccess { loaded ->
                    errorLiveData.value = null
                    journeyLiveData.value = loaded
                    (connectionsLiveData as MutableLiveData).value = loaded
                }
                .onFailure {
                    errorLiveData.value = getApplication<Application>().getString(R.string.haf_error_journey_details)
                }
            loadingLiveData.value = false
        }
    }
}
