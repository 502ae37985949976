package app.core

import android.content.Context
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.home.view.HomeModuleNearbyDeparturesView
import de.talnolor.positioning.GeoPositioning
import de.talnolor.tracking.data.TrackingParam
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.ViewUtils

/** The header of a departures page: the station's row (LocationView), its distance from the selected point. */
class LocationHeaderViewModel(context: Context, location: Location) : LocationItemViewModel(context, location)

/**
 * The pages of the nearby departures module, one departures page ([LocationDeparturesPageFragment]) per station,
 * child fragments of the home screen [fragment]: the [locations] found near [position] that serve a product of
 * [productMask] (0: all), or the favourite stations while [productMask] is negative. Lock it while its locations
 * or pages change; the pager hears of new pages on the UI thread.
 */
class NearbyDeparturesPagerAdapter(fragment: HomeFragment?, @JvmField var productMask: Int, private val trackingParam: TrackingParam) :
    FragmentStateAdapter(fragment!!) {
    @JvmField var locations: List<Location> = emptyList()
    @JvmField var position: GeoPositioning? = null

    /** The pages shown. */
    val pages: MutableList<Fragment> = ArrayList()

    fun clearPages() {
        pages.clear()
        AppUtils.runOnUiThread { notifyDataSetChanged() }
    }

    fun refreshPages() {
        val shown = if (productMask < 0) {
            History.getStationHistory().items.filter { it.isFavorite }.map { it.data.location }
        } else {
            locations.filter { productMask == 0 || it.productMask and productMask != 0 }
        }
        pages.clear()
        shown.mapTo(pages) { LocationDeparturesPageFragment.Factory.newInstance(it, "homescreen-nearbydepartures-pressed", trackingParam) }
        AppUtils.runOnUiThread { notifyDataSetChanged() }
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]

    override fun getItemId(position: Int): Long = System.identityHashCode(pages[position]).toLong()

    override fun containsItem(itemId: Long): Boolean = pages.any { System.identityHashCode(it).toLong() == itemId }
}

/** Hands the stations found near the device to the nearby departures module, or the search's error. */
class NearbyLocationsListener(private val view: HomeModuleNearbyDeparturesView) : LocationRequestListener {
    override fun onLocationsFound(locs: List<Location>) {
        view.locations = locs
        AppUtils.runOnUiThread { if (!view.updateLocations(locs)) view.updateMessage() }
    }

    override fun onError(error: EventsResponse) {
        view.errorMessage = ErrorMessageFormatter.formatErrorForOutput(view.context, error).toString()
        AppUtils.runOnUiThread { view.updateMessage() }
    }
}

/**
 * Shows the nearby departures module's state: its progress while [loading], and with [showMessage] the message
 * ([messageEmpty]: none) in its error text.
 */
class NearbyDeparturesUiUpdate(
    private val view: HomeModuleNearbyDeparturesView,
    private val loading: Boolean,
    private val showMessage: Boolean,
    private val messageEmpty: Boolean,
    private val message: CharSequence,
) : Runnable {
    override fun run() {
        ViewUtils.setVisible(view.findViewById(R.id.home_module_progress), loading)
        if (showMessage) ViewUtils.setTextAndVisibility(view.errorText, if (messageEmpty) null else message)
    }
}

/**
 * Shows a departures page's filtered list: the list when [hasContent], else the [message] (the no-match hint) in
 * its error text. Runs on the UI thread.
 */
class FilterResultRunnable(private val fragment: LocationDeparturesPageFragment, private val hasContent: Boolean, private val message: String) : Runnable {
    override fun run() {
        val root = fragment.view ?: return
        val list = root.findViewById<ListView>(R.id.list_location_products)
        (list?.adapter as? DepartureListAdapter)?.notifyDataSetChanged()
        ViewUtils.setVisible(list, hasContent)
        ViewUtils.setTextAndVisibility(root.findViewById<TextView>(R.id.text_stationtable_error), message.ifEmpty { null })
    }
}

/**
 * Loads the departures of [request] (the journey planner's station board) into [fragment]'s list; its loading
 * view goes, an error shows in its error text.
 */
suspend fun loadDepartures(fragment: LocationDeparturesPageFragment, request: StationBoardRequest) {
    val result = OnlineStationTableRepository(fragment.requireContext()).loadStationTable(request)
    val root = fragment.view ?: return
    ViewUtils.setVisible(root.findViewById<View>(R.id.list_empty_loading), false)
    result.onSuccess { board ->
        val list = root.findViewById<ListView>(R.id.list_location_products)
        (list.adapter as DepartureListAdapter).setData((0 until board.size()).map { board.get(it) }, fragment.requireContext())
        ViewUtils.setVisible(root.findViewById<View>(R.id.layout_no_list), false)
        fragment.applyFilterResult((list.adapter as DepartureListAdapter).filterResult)
    }.onFailure { error ->
        ViewUtils.setTextAndVisibility(root.findViewById<TextView>(R.id.text_stationtable_error), ErrorMessageFormatter.formatErrorForOutput(fragment.requireContext(), error))
    }
}
