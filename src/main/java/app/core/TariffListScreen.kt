package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.tariff.TariffList
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.getLocation
import de.talnolor.utils.putLocation

/**
 * Missing class, written from its callers (StationInfoObserver, LocationProductsAdapter; LineStatusAdapter calls it
 * TariffFragment): the information of a location, its name, messages, products with their lines and network maps,
 * with the buttons that take it into the planner. The location's details are asked from the server first.
 */
open class TariffListScreen : ScreenFragment() {
    @JvmField
    var location: Location? = null
    @JvmField
    var headerContainer: ViewGroup? = null
    @JvmField
    var infoContainer: ViewGroup? = null
    @JvmField
    var productsView: View? = null
    @JvmField
    var networkMapsView: View? = null
    @JvmField
    var mapViewModel: MapViewModel? = null
    @JvmField
    val tariffViewModel = TariffViewModel()
    lateinit var rootView: View
    lateinit var productsAdapter: LocationProductsAdapter
    lateinit var networkMapAdapter: NetworkMapAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.haf_screen_location_info, container, false)
        headerContainer = rootView.findViewById(R.id.location_info_header)
        infoContainer = rootView.findViewById(R.id.location_info_messages)
        productsView = rootView.findViewById(R.id.location_info_products)
        networkMapsView = rootView.findViewById(R.id.location_info_network_maps)
        productsAdapter = LocationProductsAdapter(requireContext(), TariffFragmentHost(this))
        rootView.findViewById<CustomListView>(R.id.location_info_products).setAdapter(productsAdapter)
        networkMapAdapter = NetworkMapAdapter(requireContext())
        rootView.findViewById<CustomListView>(R.id.location_info_network_maps).setAdapter(networkMapAdapter)
        val start = requireNotNull(requireArguments().getLocation(ARG_LOCATION))
        setTitle(start.name)
        val context = requireContext()
        val details = liveData<LocationItemViewModel> { emit(LocationItem(context, lookupLocation(start, context).getOrDefault(start))) }
        details.observe(viewLifecycleOwner) { rootView.findViewById<LocationView>(R.id.location_info_head).setViewModel(it, viewLifecycleOwner) }
        @Suppress("UNCHECKED_CAST")
        details.observe(viewLifecycleOwner, StationInfoObserver(this, 0) as Observer<LocationItemViewModel>)
        return rootView
    }

    /** Shows the messages of [location] that the layout part [layoutName] takes in [container]. */
    fun bindInfoView(container: ViewGroup?, layoutName: String, location: Location?) {
        (container as? CustomListView)?.setAdapter(ConnectionSectionAdapter(context, CacheManager.getInstance(requireContext()).getEntry(layoutName), location))
    }

    /** Shows the location on the screen's map. */
    fun bindMapViewModel(model: MapViewModel) {
        model.selectLocation(location, false)
    }

    /** Puts the location into the planner's request as start (100), target (200) or via (300), and shows the planner. */
    inner class LocationButtonListener(private val code: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            val request = ConnectionRequestStore.request
            when (code) {
                100 -> request.start = location
                200 -> request.targetLocation = location
                else -> request.viaLocations = arrayOf(location)
            }
            ChoiceDialogs.ChoiceDialogBuilder().apply { screenRequest = request }.openView(FragmentNavigation.of(this@TariffListScreen))
        }
    }

    /** The screen that a line's status opens from. */
    class TariffFragmentHost(@JvmField val fragment: ScreenFragment) : LineStatusAdapter.ExpandListener

    /** The location's tariffs. */
    class TariffViewModel {
        @JvmField
        val tariffData = MutableLiveData<Pair3<TariffList, Any?>>()
    }

    companion object {
        const val ARG_LOCATION = "de.talnolor.location.info.LOCATION"

        @JvmField
        val tariffListMode: MainConfig.TariffListMode = MainConfig.instance.getTariffListMode("DETAILS_TARIFF_LIST_MODE", MainConfig.TariffListMode.UNGROUPED)

        @JvmStatic
        fun newInstance(location: Location) = TariffListScreen().apply { arguments = Bundle().apply { putLocation(ARG_LOCATION, location) } }
    }
}
