package app.core

import android.content.Context
import de.talnolor.ui.viewmodel.StationTableRequestParamsViewModel

/**
 * The time and options buttons of the departures request screen: the date/time picker (departure and arrival as
 * [departureEnabled] and [arrivalEnabled] allow) and the options screen, both on the request of the builder's
 * params source, written to its params target.
 */
class SearchOptionsHelper(builder: Builder) {

    class Builder(val context: Context) {
        var fragment: ScreenFragment? = null
        var paramsSource: RequestParamsFactory<DepartureRequestParams>? = null
        var paramsTarget: RequestParamsFactory<DepartureRequestParams>? = null
        var compact: Boolean = false
    }

    private val context = builder.context
    private val fragment = builder.fragment
    private val paramsSource = builder.paramsSource
    private val paramsTarget = builder.paramsTarget

    var departureEnabled = true
    var arrivalEnabled = true

    fun showDateTimePicker() {
        val request = paramsSource?.get() ?: return
        DateTimePickerDialog(context, DateTimeListener { calendar, departure ->
            paramsTarget?.modify {
                setRequestDate(calendar, false)
                this.departure = departure
            }
        }, request.requestDate, request.departure && departureEnabled).apply {
            departureVisible = departureEnabled
            arrivalVisible = arrivalEnabled
        }.show()
    }

    fun showOptions() {
        val fragment = fragment ?: return
        FragmentNavigation.of(fragment).navigateTo(
            StationTableFragment.newInstance(StationTableRequestParamsViewModel.Scope.CurrentGlobalRequest, null, null), 7
        )
    }

    /** Shows the request again on return to the screen, so that a "now" request shows the time anew. */
    fun onResume() {
        paramsSource?.let { it.value = it.value }
    }
}
