/*
 * Shows points of interest in a list or on a Google map, with a featured tab and a favorites tab,
 * and lets the user search by name, filter by category and sort by distance. The view model's
 * poiResult fills featuredPois, the full list that every filter starts from. Filters store their
 * result in currentList and pass it to updatePoiList, and the map draws currentList or, when that
 * is null, featuredPois. Category icons are fetched with Glide into categoriesIcons as results
 * arrive, and markers use an icon only once its bitmap has loaded. onCreateView must run before
 * onResume, because the observer, the menu and the tab callbacks all use the views it binds.
 */
package com.siemens.sdk.flow.poi.presentation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentPoiBinding
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.poi.data.TrmPoiCategory
import com.siemens.sdk.flow.poi.domain.PoiAdapter
import com.siemens.sdk.flow.poi.presentation.details.PoiDetailsActivity

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.CameraUpdateFactory
import com.bumptech.glide.request.target.SimpleTarget
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.bumptech.glide.RequestManager
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.model.RuntimeRemoteException

class PoiFragment : Fragment(), OnMapReadyCallback {
    private val viewModel: PoiViewModel by viewModels()

    /**
     * Result of the latest name, category, distance or favorites filter; null means unfiltered.
     * onMapReady draws this list in preference to featuredPois.
     */
    private var currentList: List<TrmPoi>? = null
    private var poiMenuProvider: MenuProvider? = null
    /**
     * True while tab 0 (featured) is selected, false on tab 1 (favorites). The poiResult observer
     * ignores results while this is false.
     */
    private var featuredTab = true
    /**
     * Full list from the latest poiResult, sorted by distance when userLocation was known. It
     * stays null until the first result, and several branches use that null to decide whether to
     * fetch.
     */
    private var featuredPois: List<TrmPoi>? = null
    /**
     * Categories whose icon request has already been started; setupMapView checks it by name so
     * each category is downloaded once.
     */
    private val loadedCategories = ArrayList<TrmPoiCategory>()
    /**
     * Filled asynchronously by the Glide targets in setupMapView. A category with no entry yet
     * gets the default marker.
     */
    private val categoriesIcons = mutableMapOf<TrmPoiCategory, Bitmap>()

    private lateinit var poiLayout: RelativeLayout
    private lateinit var poiShimmer: ShimmerFrameLayout
    private lateinit var poiRecyclerView: RecyclerView
    private lateinit var poiEmpty: TextView
    private lateinit var poiFavoriteEmpty: TextView
    private lateinit var poiSearchBar: ConstraintLayout
    private lateinit var poiSwipeRefresh: SwipeRefreshLayout
    private lateinit var poiSearchInput: TextInputEditText
    private lateinit var poiSearchQueryButton: Button
    private lateinit var poiSearchBarButton: FloatingActionButton
    private lateinit var poiMapsButton: FloatingActionButton
    private lateinit var poiMapsView: MapView
    private lateinit var poiTabLayout: TabLayout

    /**
     * Inflated once and reused for every marker, so getInfoWindow only rewrites its title text.
     */
    private lateinit var poiMarkerInfoWindow: ViewGroup

    private lateinit var adapter: PoiAdapter

    private lateinit var glide: RequestManager

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Set from the fused client's last location in onResume; it stays null if that task fails,
     * returns no fix, or location permission is missing.
     */
    private var userLocation: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Glide initialization
        this.glide = Glide.with(requireContext())

        // Initiate location client
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // Inject context in view model
        viewModel.init(requireContext(), requireActivity())

        // Permission to get location
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Permission is not granted
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE
                ),
                2
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are copied into lateinit fields so the listeners and lifecycle methods below can
        // reach them without keeping the binding.
        val poiBinding = FragmentPoiBinding.inflate(inflater, container, false)

        val view = poiBinding.root
        poiLayout = poiBinding.poiRl
        poiShimmer = poiBinding.shimmerLayout
        poiRecyclerView = poiBinding.poiListRv
        poiEmpty = poiBinding.poiEmptyTv
        poiFavoriteEmpty = poiBinding.poiFavoriteEmptyTv
        poiSearchBar = poiBinding.poiSearchBar
        poiSwipeRefresh = poiBinding.poiListSrl
        poiSearchBarButton = poiBinding.poiSearchBtn
        poiSearchInput = poiBinding.poiSearchInputEt
        poiSearchQueryButton = poiBinding.poiQueryBtn
        poiMapsButton = poiBinding.poiMapBtn
        poiMapsView = poiBinding.mapView
        poiTabLayout = poiBinding.poiTabTl

        // Info window view for Poi markers
        poiMarkerInfoWindow = requireActivity().layoutInflater.inflate(
            R.layout.poi_marker,
            null
        ) as ViewGroup

        // The shimmer placeholder runs until the poiResult observer or the tab listener stops it.
        startShimmer()

        // Maps initialization
        poiMapsView.onCreate(savedInstanceState)

        poiTabLayout.addOnTabSelectedListener(createTabSelectListener())
        // On the featured tab a pull clears the search text and currentList and fetches again. On
        // the favorites tab it rebuilds the list from the cached featuredPois, with no network
        // call.
        poiSwipeRefresh.setOnRefreshListener {
            if (featuredTab) {
                poiSearchInput.setText("")
                currentList = null
                viewModel.getAllPoi()
            } else {
                poiRecyclerView.visibility = View.GONE
                loadFavorites()
            }
        }
        poiSearchBarButton.setOnClickListener { toggleSearchBarVisibility() }
        poiSearchQueryButton.setOnClickListener { filterByName(poiSearchInput.text.toString()) }

        return view
    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap) {
        // Enable my location layer
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap.setMyLocationEnabled(true)
        }

        val mapDelegate = googleMap
        try {
            // Clearing first keeps markers from a previous call from piling up when the map is
            // redrawn.
            mapDelegate.clear()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // Placing markers
        var boundBuilder = LatLngBounds.Builder()

        // Each latlng is a "lat,lng" string. For "48.1,11.5" this gives lat 48.1 and lng 11.5. A
        // value such as "48.1" or one with text that is not a number yields a null part, and that
        // POI gets no marker and does not widen the bounds.
        for (poi in currentList ?: featuredPois ?: listOf<TrmPoi>()) {
            val lat = poi.latlng?.split(",")?.getOrNull(0)?.toDoubleOrNull()
            val lng = poi.latlng?.split(",")?.getOrNull(1)?.toDoubleOrNull()
            if (lat != null && lng != null) {
                val marker = MarkerOptions()
                val pos = LatLng(lat, lng)
                marker.position(pos)
                marker.title(poi.name)

                // Replacing default marker icon with corresponding category icon
                val category = loadedCategories.find { it.id == poi.poiCategory?.id }
                val bitmap = categoriesIcons[category]

                if (category != null && bitmap != null) {
                    marker.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                }

                googleMap.addMarker(marker)

                boundBuilder.include(pos)
            }
        }

        // Custom info window for markers
        val infoWindowAdapter = object : GoogleMap.InfoWindowAdapter {

            override fun getInfoContents(marker: Marker): View {
                TODO("Not yet implemented")
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun getInfoWindow(marker: Marker): View {
                // Removes default behavior
                poiMarkerInfoWindow.findViewById<TextView>(R.id.poi_name).text = marker.title

                return poiMarkerInfoWindow
            }

        }
        try {
            mapDelegate.setInfoWindowAdapter(infoWindowAdapter)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Opens the details of the poi whose info window was clicked
        try {
            // The clicked marker is mapped back to a POI by matching its title against names in
            // featuredPois, so two POIs with the same name resolve to the first one.
            mapDelegate.setOnInfoWindowClickListener(OnInfoWindowClickListener { marker ->
                val poi = featuredPois?.first { it.name == marker.title }
                if (poi != null) {
                    openPoiDetails(poi)
                }
            })
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Custom on click callback for markers
        try {
            // Returning true consumes the click, so the map's default handling is replaced by
            // showing the info window and animating to zoom 10 on the marker.
            mapDelegate.setOnMarkerClickListener(OnMarkerClickListener { marker ->
                try {
                    marker.showInfoWindow()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                val cameraPosition = CameraPosition.Builder()
                    .target(marker.position)
                    .zoom(10f)
                    .build()
                val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                try {
                    googleMap.animateCamera(cameraUpdate)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                true
            })
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        try {
            // If no marker was placed, the bounds builder has no points and build throws; the
            // outer catch only logs that, and the camera stays where it was. Otherwise the camera
            // fits all markers with 200 px of padding.
            val bounds = boundBuilder.build()
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, 200)
            try {
                mapDelegate.moveCamera(cu)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } catch (e: Exception) {
            Log.e("Camera zoom error", e.message, e)
        }
    }

    override fun onResume() {
        super.onResume()
        poiMapsView.onResume()

        // onResume runs on every return to the fragment, so earlier observers are removed first to
        // stop each result being handled more than once.
        viewModel.poiResult.removeObservers(this)
        // Handles results only on the featured tab, but the shimmer and refresh indicator are
        // stopped in both cases.
        viewModel.poiResult.observe(this) { pointsOfInterest: List<TrmPoi> ->
            if (featuredTab) {
                // An empty result shows the empty message and returns early, leaving featuredPois
                // and the map button as they were.
                if (pointsOfInterest.isEmpty()) {
                    poiRecyclerView.visibility = View.GONE
                    poiEmpty.visibility = View.VISIBLE
                    stopShimmer()
                    poiSwipeRefresh.isRefreshing = false
                    return@observe
                }
                val location = userLocation
                if (location != null) {
                    // Sorted ascending by identifyDistance from the user's location. Without a
                    // location the server order is kept.
                    val sortedPois =
                        pointsOfInterest.sortedBy { it.identifyDistance(location) }
                    featuredPois = sortedPois
                    adapter.submitList(sortedPois)
                } else {
                    featuredPois = pointsOfInterest
                    adapter.submitList(pointsOfInterest)
                }

                // The options menu is added after the first result, because onCreateMenu builds
                // its category submenu from featuredPois.
                if (poiMenuProvider == null) {
                    setMenuProvider()
                }
                poiRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                poiRecyclerView.adapter = adapter
                poiRecyclerView.visibility = View.VISIBLE

                // Starts icon downloads for any new categories and shows the map toggle button.
                setupMapView(pointsOfInterest)

                poiSearchBarButton.visibility = View.VISIBLE

                poiEmpty.visibility = View.GONE
                poiFavoriteEmpty.visibility = View.GONE
            }

            stopShimmer()
            poiSwipeRefresh.isRefreshing = false
        }

        // Three cases follow. With neither location permission, the list is fetched without a
        // location. With data already cached, the current tab is redrawn from featuredPois.
        // Otherwise the last location is requested before fetching.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The second argument is the location passed to the adapter. It is null here because
            // no location can be read without permission.
            adapter = PoiAdapter(
                requireContext(), null,
                { viewModel.favorites },
                fun TrmPoi.() = onFavoriteToggle(this),
                fun TrmPoi.() = openPoiDetails(this)
            )
            viewModel.getAllPoi()
        } else if (featuredPois != null) {
            if (!featuredTab) {
                poiRecyclerView.visibility = View.GONE
                loadFavorites()
            } else removeAllFilters()
        } else {
            // A location-free adapter is set before the async location call, so the lateinit field
            // is initialised even if something reads it before the callback runs.
            adapter = PoiAdapter(
                requireContext(), null,
                { viewModel.favorites },
                fun TrmPoi.() = onFavoriteToggle(this),
                fun TrmPoi.() = openPoiDetails(this)
            )
            // A failed task or a null last fix leaves userLocation null, and the list then keeps
            // server order. The fetch starts only after this callback, so the observer can sort by
            // the stored location.
            fusedLocationClient.lastLocation.addOnCompleteListener { task ->
                val location = if (task.isSuccessful) task.result else null
                userLocation = location
                adapter = PoiAdapter(
                    requireContext(), location,
                    { viewModel.favorites },
                    fun TrmPoi.() = onFavoriteToggle(this),
                    fun TrmPoi.() = openPoiDetails(this)
                )

                viewModel.getAllPoi()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        poiMapsView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        poiMapsView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        poiMapsView.onLowMemory()
    }

    /**
     * The menu is rebuilt whenever setMenuProvider is called, so its entries follow the current
     * map visibility and the categories in featuredPois.
     */
    private fun createMenuProvider() = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Default menu entries
            menu.add(requireContext().getString(R.string.trm_poi_see_all))

            // Add sorting by distance entry if map is not displayed
            if (!poiMapsView.isVisible)
                // The distance-sort entry is offered only in list mode. toggleMapView calls
                // setMenuProvider after changing visibility, so the entry appears and disappears
                // as the map is toggled.
                menu.add(requireContext().getString(R.string.trm_poi_sort_by_distance))

            // Extract categories from featuredPois
            var categories = mutableListOf<String>()
            for (poi in (featuredPois ?: listOf<TrmPoi>())) {
                // POIs with no category, or with a null main category name, add nothing. Names
                // keep the order in which they first appear and are added only once.
                val category = (poi.poiCategory ?: continue).mainCategoryName
                if (!categories.contains(category) && category != null)
                    categories.add(category)
            }
            // Add filter submenu and its categories
            val filterMenu = menu.addSubMenu(
                0, 1 * 256 * 1024, 0,
                R.string.trm_poi_filter_by_category
            )
            for (category in categories)
                filterMenu.add(Menu.FIRST * 256 * 1024, Menu.NONE, Menu.NONE, category)

            menuInflater.inflate(R.menu.menu_poi_filters, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Entries are told apart by title text. The submenu header returns false so it can
            // open, and only items of the category group are treated as category names.
            if (menuItem.toString() == requireContext().getString(R.string.trm_poi_filter_by_category)) return false
            if (menuItem.toString() == requireContext().getString(R.string.trm_poi_see_all)) {
                removeAllFilters()
            } else if (menuItem.toString() == requireContext().getString(R.string.trm_poi_sort_by_distance)) {
                sortByNearestDistance()
            } else if (menuItem.groupId == Menu.FIRST * 256 * 1024) {
                filterByCategory(menuItem.toString())
            } else return false
            // Any handled entry replaces the list, so the search text no longer describes what is
            // shown and is cleared.
            poiSearchInput.setText("")
            return true
        }
    }

    private fun createTabSelectListener() = object : TabLayout.OnTabSelectedListener {
        // Selecting a tab hides every list state, empties the adapter and leaves map mode before
        // showing the chosen tab's content.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            poiRecyclerView.visibility = View.GONE
            poiEmpty.visibility = View.GONE
            poiFavoriteEmpty.visibility = View.GONE
            startShimmer()

            val position = tab?.position ?: 0

            adapter.submitList(listOf())

            if (poiMapsView.isVisible) toggleMapView()

            if (position == 0) {
                featuredTab = true

                // If nothing has loaded yet, it fetches and returns early. The poiResult observer
                // then fills the list and stops the shimmer.
                if (featuredPois == null) {
                    viewModel.getAllPoi()
                    return
                } else {
                    removeAllFilters()
                    poiRecyclerView.scrollToPosition(0)
                    poiSearchBarButton.visibility = View.VISIBLE
                    poiMapsButton.visibility = View.VISIBLE
                    if (poiMenuProvider == null) {
                        setMenuProvider()
                    }
                    poiRecyclerView.visibility = View.VISIBLE
                }
            }

            // The favorites tab has no search or options menu, so both are removed. Returning to
            // tab 0 adds the menu again through setMenuProvider.
            if (position == 1) {
                featuredTab = false
                poiSearchBar.visibility = View.GONE
                poiSearchBarButton.visibility = View.GONE
                loadFavorites()

                if (poiMenuProvider != null) {
                    requireActivity().removeMenuProvider(poiMenuProvider!!)
                    poiMenuProvider = null
                }
            }

            stopShimmer()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    /**
     * Shows the full cached list again. The refresh indicator is posted so it runs after any
     * pending layout of the swipe layout, and updatePoiList's callback turns it off.
     */
    private fun removeAllFilters() {
        poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
        currentList = null
        updatePoiList(featuredPois)
    }

    private fun toggleSearchBarVisibility() {
        poiSearchBar.visibility = if (poiSearchBar.isVisible) View.GONE else View.VISIBLE
    }

    /**
     * The match is a case-insensitive substring, so "cafe" matches "Central Cafe". An empty query
     * matches every POI with a non-null name. A query with no hits shows the empty message and
     * leaves currentList unchanged.
     */
    private fun filterByName(query: String) {
        if (featuredPois != null) {
            poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
            val filtered = featuredPois?.filter { it.name?.contains(query, true) == true }
            if (!filtered.isNullOrEmpty()) {
                currentList = filtered
                updatePoiList(filtered)
            } else displayEmptyList()
        }
    }

    /**
     * Keeps only POIs whose main category name equals the selected submenu title exactly.
     */
    private fun filterByCategory(category: String) {
        if (featuredPois != null) {
            poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
            val filtered = featuredPois?.filter { it.poiCategory?.mainCategoryName == category }
            if (!filtered.isNullOrEmpty()) {
                currentList = filtered
                updatePoiList(filtered)
            } else displayEmptyList()
        }
    }

    private fun displayEmptyList() {
        poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = false }
        poiRecyclerView.visibility = View.GONE
        poiEmpty.visibility = View.VISIBLE
    }

    /**
     * Favorites are stored as id strings, so each POI's id is turned into a string before
     * matching. This filters the cached featuredPois and makes no new fetch.
     */
    private fun loadFavorites() {
        adapter.submitList(null)
        poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
        val favorites = viewModel.favorites
        if (!favorites.isNullOrEmpty() && !featuredPois.isNullOrEmpty()) {
            val filtered = featuredPois!!.filter { favorites.contains(it.id.toString()) }
            currentList = filtered
            updatePoiList(filtered)
        } else {
            poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = false }
            poiRecyclerView.visibility = View.GONE
            poiEmpty.visibility = View.GONE
            poiMapsButton.visibility = View.GONE
            poiFavoriteEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * The whole POI is passed as the "poi" extra, so PoiDetailsActivity needs nothing else to show
     * it.
     */
    private fun openPoiDetails(poi: TrmPoi) {
        val intent = Intent(requireContext(), PoiDetailsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("poi", poi)
        startActivity(intent)
    }

    private fun onFavoriteToggle(poi: TrmPoi) {
        viewModel.favoriteToggle(poi)
    }

    /**
     * Removes the previous provider first so entries are not added twice. Tying the new one to
     * viewLifecycleOwner and RESUMED shows it only while the view is resumed and removes it when
     * the view is destroyed.
     */
    private fun setMenuProvider() {
        val menuHost: MenuHost = requireActivity()

        // Unsubscribing from previous menu provider before setting a new one
        if (poiMenuProvider != null) menuHost.removeMenuProvider(poiMenuProvider!!)

        poiMenuProvider = createMenuProvider()
        menuHost.addMenuProvider(
            poiMenuProvider!!,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    @SuppressLint("CheckResult")
    private fun setupMapView(pointsOfInterest: List<TrmPoi>) {
        // Categories are deduplicated by name. Each new category is added to loadedCategories
        // before its async load, so later POIs of the same category skip the request.
        for (poi in pointsOfInterest) {
            var exit = false
            // Skip downloading icons already downloaded
            for (category in loadedCategories) {
                if (category.name == poi.poiCategory?.name) {
                    exit = true
                    break
                }
            }
            if (exit) continue

            if (poi.poiCategory != null) {
                loadedCategories.add(poi.poiCategory!!)
                val request = glide.asBitmap()
                    .load(
                        "https://images.example/profile_images/category_icon_400x400.jpg"
                    )
                    .circleCrop()
                // Glide is asked for a 50 by 50 bitmap, which is then rescaled to 50 dp in pixels.
                request.into(object : SimpleTarget<Bitmap>(50, 50) {
                        override fun onLoadFailed(drawable: Drawable?) {
                            super.onLoadFailed(drawable)
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // convert dp to px
                            val scale =
                                requireContext().resources.displayMetrics.density
                            // Converts 50 dp to pixels with rounding. At density 2.0 it is
                            // 50*2+0.5=100.5, so 100 px; at 1.5 it is 75.5, so 75 px.
                            val targetSize = (50 * scale + 0.5f).toInt()
                            val bitmap =
                                Bitmap.createScaledBitmap(
                                    resource,
                                    targetSize,
                                    targetSize,
                                    true
                                )
                            val category =
                                loadedCategories.first { it.id == poi.poiCategory!!.id }
                            // Markers pick up this icon only on the next onMapReady, so markers
                            // already on the map keep the default pin until the map is redrawn.
                            categoriesIcons[category] = bitmap
                        }
                    })
            }
        }

        poiMapsButton.visibility = View.VISIBLE
        poiMapsButton.setOnClickListener { toggleMapView() }
    }

    /**
     * getMapAsync is called before visibility flips, so markers are redrawn from the current list.
     * Map and list visibility are toggled in opposite directions from their current state.
     */
    private fun toggleMapView() {
        poiMapsView.getMapAsync(this)
        poiMapsView.visibility = if (poiMapsView.isVisible) View.GONE else View.VISIBLE
        poiSearchBar.visibility = View.GONE
        poiRecyclerView.visibility =
            if (poiRecyclerView.isVisible) View.GONE else View.VISIBLE
        // Pull-to-refresh works only in list mode. The button then shows the list icon while the
        // map is displayed and the map icon otherwise.
        poiSwipeRefresh.isEnabled = !poiMapsView.isVisible
        val mapDrawableId =
            if (poiMapsView.isVisible) R.drawable.ic_menu_view_list else R.drawable.baseline_map_24
        poiMapsButton.setImageDrawable(requireContext().getDrawable(mapDrawableId))
        // On the featured tab the search button is flipped and the menu rebuilt, so the
        // distance-sort entry follows the new map visibility.
        if (featuredTab) {
            poiSearchBarButton.visibility =
                if (!poiSearchBarButton.isVisible) View.VISIBLE else View.GONE
            setMenuProvider()
        }
    }

    /**
     * The callback passed to submitList stops the refresh indicator and scrolls to the top only
     * when the list is visible. In map mode, markers are redrawn instead of the list being shown.
     */
    private fun updatePoiList(filtered: List<TrmPoi>?) {
        adapter.submitList(filtered) {
            poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = false }
            if (poiRecyclerView.isVisible) poiRecyclerView.scrollToPosition(0)
        }
        poiRecyclerView.adapter = adapter
        if (poiMapsView.isVisible) poiMapsView.getMapAsync(this)
        else {
            poiRecyclerView.visibility = View.VISIBLE
            poiEmpty.visibility = View.GONE
        }
    }

    /**
     * Needs both a cached list and a known user location; otherwise only a toast is shown. POIs
     * without latlng are dropped, and the rest are ordered by ascending identifyDistance.
     */
    private fun sortByNearestDistance() {
        if (featuredPois != null && userLocation != null) {
            poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
            val sorted = featuredPois?.filter { poi -> poi.latlng != null }
                ?.sortedWith { poi1, poi2 ->
                    compareValues(
                        poi1.identifyDistance(userLocation!!),
                        poi2.identifyDistance(userLocation!!)
                    )
                }
            if (!sorted.isNullOrEmpty()) {
                currentList = sorted
                updatePoiList(sorted)
            } else displayEmptyList()
        } else Toast.makeText(
            requireContext(),
            R.string.trm_poi_filter_by_distance_not_available,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * The shimmer shows as a placeholder while data loads; stopShimmer hides it and stops it
     * again.
     */
    private fun startShimmer() {
        poiShimmer.visibility = View.VISIBLE
        poiShimmer.startShimmer()
    }

    private fun stopShimmer() {
        poiShimmer.visibility = View.GONE
        poiShimmer.stopShimmer()
    }
}
