package de.rendavia.mticket.fragment.trip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** One stored trip with its tickets, loaded once. */
class TripFragmentViewModel(
    private val connectTripWithTicketMetaUseCase: ConnectTripWithTicketMetaUseCase,
    private val tripDatabaseId: Long,
) : ViewModel() {

    private val _trip = MutableStateFlow<TripWithTickets?>(null)

    /** Null until loaded, and when no trip has this id. */
    val trip: StateFlow<TripWithTickets?> = _trip

    init {
        viewModelScope.launch {
            _trip.value = connectTripWithTicketMetaUseCase.invoke(tripDatabaseId)
        }
    }
}
