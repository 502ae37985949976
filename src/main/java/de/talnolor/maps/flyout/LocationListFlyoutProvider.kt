/*
 * Supplies a sticky, non-draggable list flyout whose RecyclerView is fed by a LocationAdapter. The
 * rows come from one LiveData that merges the location groups of a MobilityMapDataSource with the
 * favorite locations. createView inflates the layout once and later hands back that same view,
 * taken off its old parent. onAdded runs when the flyout is attached. It starts observing the rows
 * and, while the lifecycle is at least STARTED, passes each current position to the adapter.
 */
package de.talnolor.maps.flyout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.TalnolorDataTypes.FlyoutType
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.positioning.currentPositionFlow
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.multiMapLiveData
import app.core.FavoriteLocationsProvider
import app.core.InitialHeightProvider
import app.core.ItemClickHandler
import app.core.LocationAdapter
import app.core.LocationListBuilder
import app.core.LocationListItem
import app.core.MapFooterView
import app.core.MobilityMapDataSource
import kotlinx.coroutines.launch

/**
 * Flyout listing the locations of the mobility map together with the favorite locations
 */
class LocationListFlyoutProvider(
    activity: FragmentActivity,
    private val mapViewModel: MapViewModel,
    mobilityMapLocationFlyoutProvider: MobilityMapDataSource,
    favoriteLocationsProvider: FavoriteLocationsProvider,
) : FlyoutProvider(activity) {
    private val adapter = LocationAdapter(activity, ItemClickHandler(this))

    private val locations: LiveData<List<LocationListItem>> = multiMapLiveData(
        mobilityMapLocationFlyoutProvider.locationGroups,
        favoriteLocationsProvider.locations,
        LocationListBuilder(this, activity),
    )

    private var cachedView: View? = null

    override fun createView(container: ViewGroup): View {
        val oldView = cachedView
        if (oldView != null) {
            // The cached view is reused only if stripFromParent returns one; otherwise a fresh
            // layout is inflated and becomes the new cache.
            val cachedView = ViewUtils.stripFromParent(oldView)
            if (cachedView != null) {
                return cachedView
            }
        }

        val view = LayoutInflater.from(context).inflate(
            R.layout.haf_map_list_fragment,
            container,
            false,
        )

        // The adapter belongs to the provider, so a freshly inflated view still shows the same
        // list.
        view.findViewById<RecyclerView>(R.id.list_map_station).adapter = adapter

        cachedView = view

        return view
    }

    override fun getFragment(): Fragment? {
        return null
    }

    override fun isSticky() = true

    override fun isDraggable(): Boolean {
        return false
    }

    override fun getFlyoutType(): FlyoutType {
        return FlyoutType.LIST
    }

    override fun getPeekView(): View? {
        return null
    }

    override fun getContentView(): View {
        return footerLazy.value
    }

    override fun getMaxExpandHeightConstraint(): Flyout.HeightState {
        return heightConstraint
    }

    private val footerLazy = lazy(MapFooterView(activity))

    private val initialHeight by lazy(InitialHeightProvider(this, activity))

    /**
     * This is set during construction, so reading initialHeight here resolves the lazy value then,
     * not on first use.
     */
    private val heightConstraint = Flyout.HeightState.MaxHeight(initialHeight)

    override fun onAdded(owner: LifecycleOwner) {
        super.onAdded(owner)

        // This provider is the owner, so the observer ends when onClosed sets the lifecycle to
        // DESTROYED. The error text is hidden only when the list has items.
        locations.observe(this) { locations ->
            cachedView?.findViewById<TextView>(R.id.text_error_message)?.isGone = !locations.isNullOrEmpty()
            adapter.submitList(locations)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                currentPositionFlow(context).collect {
                    adapter.geoPositioning = it
                    // The list itself is unchanged, so a full refresh redraws every row with the
                    // new position.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
