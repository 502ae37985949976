package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import de.talnolor.data.Journey
import de.talnolor.data.Location

/**
 * The journey of a journey push subscription and the stops chosen on it: the boarding stop
 * (departureIndex) and, after it, the alighting stop (arrivalIndex).
 */
class AboBoardingViewModel : ViewModel() {
    @JvmField
    val journey = MutableLiveData<Journey>()

    /** None chosen at first (null), so that the alighting button shows, disabled, from the start. */
    @JvmField
    val departureIndex = MutableLiveData<Int?>(null)

    @JvmField
    val arrivalIndex = MutableLiveData<Int?>(null)

    /** A boarding stop can be chosen on a journey with at least two stops. */
    @JvmField
    val canBoard: LiveData<Boolean> = journey.map { (it.stops?.size ?: 0) > 1 }

    /** The alighting stop is chosen after the boarding stop. */
    @JvmField
    val canAlight: LiveData<Boolean> = departureIndex.map { it != null }

    /** Every stop but the last, with its index. */
    fun boardingOptions(): List<Pair<Location, Int>> {
        val stops = journey.value?.stops ?: return emptyList()
        return (0 until stops.size - 1).map { Pair(stops[it].location, it) }
    }

    /** The stops after the boarding stop, with their indices. */
    fun alightingOptions(): List<Pair<Location, Int>> {
        val stops = journey.value?.stops ?: return emptyList()
        val first = (departureIndex.value ?: return emptyList()) + 1
        return (first until stops.size).map { Pair(stops[it].location, it) }
    }

    /** Choosing a new boarding stop drops an alighting stop that no longer lies after it. */
    fun selectBoarding(index: Int) {
        departureIndex.value = index
        if ((arrivalIndex.value ?: Int.MAX_VALUE) <= index) {
            arrivalIndex.value = null
        }
    }
}
