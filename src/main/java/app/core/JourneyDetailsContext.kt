package app.core

import androidx.fragment.app.FragmentActivity
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar

/** The journey filters handed to journey details; [EMPTY] filters nothing. */
class JourneyFilterList(val filters: List<String>) {
    companion object {
        @JvmField
        val EMPTY = JourneyFilterList(emptyList())
    }
}

/**
 * What journey details opened from a list get: the day and mode of the list's search, the start
 * of the journey at the list's station, the row and its list (for paging) and the station.
 */
class JourneyDetailsContext {
    var selectedDate: MyCalendar? = null
    var offlineOnly = false
    var scheduledStart = -1
    var realtimeStart = -1
    var startDelay = Int.MIN_VALUE
    var destination: Location? = null
    var journeyFilter: JourneyFilterList = JourneyFilterList.EMPTY
    var pagingData: StationTableData? = null
    var pagingPosition = -1
    var lastLocation: Location? = null
    var stationTableResult: JourneyStops? = null
    var stationTableElement: StationListItem? = null

    fun withSelectedDate(date: MyCalendar?) = apply { selectedDate = date }

    fun withOfflineOnly(offline: Boolean) = apply { offlineOnly = offline }

    @JvmOverloads
    fun withDateOfStart(scheduled: Int, realtime: Int, delay: Int, destination: Location? = null) = apply {
        scheduledStart = scheduled
        realtimeStart = realtime
        startDelay = delay
        this.destination = destination
    }

    fun setJourneyFilter(filter: JourneyFilterList) {
        journeyFilter = filter
    }

    fun setPagingLocation(data: StationTableData, position: Int) {
        pagingData = data
        pagingPosition = position
    }
}

/** A new details context for a link from this screen. */
val ScreenFragment.detailsContext: JourneyDetailsContext
    get() = JourneyDetailsContext()

/**
 * The journey details a link opens: the row's journey from the row's stop
 * ([JourneyDetailsScreen]). [EXTRA_JOURNEY_ID] and [EXTRA_LOCATION] name the journey and the
 * station of the last link.
 */
object JourneyDetailsActivity {
    @JvmField
    var EXTRA_JOURNEY_ID: JourneyDetailsId? = null

    @JvmField
    var EXTRA_LOCATION: String? = null

    fun createScreen(details: JourneyDetailsContext): ScreenFragment? {
        val entry = details.stationTableElement?.entry ?: return null
        return JourneyDetailsScreen.newInstance(entry.journey, entry.stop)
    }
}

/** Opens the target [T] of a link (journey details) with [details] in this activity's navigation. */
inline fun <reified T : Any> FragmentActivity.linkTo(details: JourneyDetailsContext) {
    val screen = when (T::class) {
        JourneyDetailsActivity::class -> JourneyDetailsActivity.createScreen(details)
        else -> null
    } ?: return
    (this as? NavigationHost)?.getViewNavigation()?.showFragment(screen, 7)
}
