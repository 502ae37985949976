/*
 * Gives the UI the stored locations, a loading flag and an error holder as LiveData. The list is
 * collected from the repository flow instead of being reloaded after each delete.
 */
package de.rendavia.mticket.fragment.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import de.rendavia.mticket.model.location.BaseLocation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LocationViewModel(
    private val locationRepository: LocationRepository,
) : ViewModel() {

    private val _error: MutableLiveData<Throwable> = MutableLiveData()
    val error: LiveData<Throwable> get() = _error

    private val legacyLoadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * The StateFlow keeps the last value set through isLoading, and observers receive it once they
     * start observing.
     */
    val loading: LiveData<Boolean> = legacyLoadingFlow.asLiveData()

    val baseLocations: LiveData<List<BaseLocation>> =
        locationRepository.loadBaseLocations().asLiveData()

    fun deleteLocation(location: BaseLocation) {
        viewModelScope.launch {
            // The delete runs in viewModelScope, so it is cancelled if the ViewModel is cleared
            // before it finishes.
            locationRepository.removeLocation(location)
        }
    }

    fun isLoading(value: Boolean) {
        legacyLoadingFlow.value = value
    }

}
