package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar

/**
 * The tariff search form: the chosen start ([origin]), target ([destination]) and date, and the
 * tariff context the search is made in.
 */
class TariffSearchViewModel : ViewModel() {
    val origin = MutableLiveData<Location?>()
    val destination = MutableLiveData<Location?>()
    val date = MutableLiveData<MyCalendar?>()
    var tariffContext: String? = null

    /** The same values under the names the form gives them. */
    val startLocation: MutableLiveData<Location?> get() = origin
    val targetLocation: MutableLiveData<Location?> get() = destination
    val time: MutableLiveData<MyCalendar?> get() = date
}
