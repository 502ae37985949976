/*
 * Holds a location repository and adds locations to it in a coroutine tied to the view model's
 * lifetime, so addLocations returns without waiting for the repository.
 */
package de.rendavia.mticket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.rendavia.mticket.fragment.location.LocationRepository
import de.rendavia.mticket.model.location.BaseLocation
import kotlinx.coroutines.launch

class BaseCartViewModel(private val locationRepository: LocationRepository) : ViewModel() {
    fun addLocations(list: List<BaseLocation>) {
        viewModelScope.launch { locationRepository.addLocations(list) }
    }
}
