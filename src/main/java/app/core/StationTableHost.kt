package app.core

import android.content.Context
import de.talnolor.android.R
import de.talnolor.data.history.asSmart
import de.talnolor.utils.StationTableOptionDescriptionProvider
import de.talnolor.utils.StringUtils

/** What the departures request screen shows of its request, as texts made with [context]. */
class StationTableHost(@JvmField val context: Context?) {

    /** The station's title, or null while no station is chosen. */
    fun locationText(params: DepartureRequestParams?): CharSequence? =
        params?.startLocation?.let { it.asSmart().title ?: it.name }

    fun locationDescription(params: DepartureRequestParams?): CharSequence? {
        val context = context ?: return null
        val station = locationText(params) ?: return context.getString(R.string.haf_hint_station)
        return context.getString(if (params?.isDeparture != false) R.string.haf_descr_departure_station else R.string.haf_descr_arrival_station, station)
    }

    /** The request's date and time, or "now" for a request without a date. */
    fun timeText(params: DepartureRequestParams?): CharSequence? {
        val context = context ?: return null
        val date = params?.requestDate ?: return context.getString(R.string.haf_date_now)
        return StringUtils.getNiceDate(context, date) + ", " + StringUtils.getNiceTime(context, date)
    }

    /** True if an option of the request differs from its default (the products left aside). */
    fun hasActiveOptions(params: DepartureRequestParams?): Boolean {
        val context = context ?: return false
        params ?: return false
        return StationTableOptionDescriptionProvider(context, params).apply { setAlwaysShowProducts(false) }.optionsDescription.isNotEmpty()
    }
}
