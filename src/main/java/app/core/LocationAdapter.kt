/*
 * Lists location item view models in LocationView cells, using LocationItemDiffCallback to diff
 * each submitted list. Each bind gives the item the current position point and the shared
 * lifecycle owner. A tap reports the cell's location through onClick, and every list change is
 * announced for accessibility.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.common.R
import de.talnolor.data.Location
import de.talnolor.positioning.GeoPositioning
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.AccessibilityUtils

class LocationAdapter(private val context: Context,private val onClick:(Location)->Unit) :
    ListAdapter<LocationItemViewModel, LocationAdapter.LocationViewHolder>(
        DIFF_CALLBACK
    ) {
    var geoPositioning: GeoPositioning? = null
    private var lifecycleOwner: LifecycleOwner? = null

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val vm: LocationItemViewModel = getItem(position)!!
        // geoPositioning is read at bind time, so a new value reaches only rows bound afterwards;
        // without it, the point is null.
        vm.setSelectedPoint(if (geoPositioning != null) geoPositioning!!.point else null)
        holder.locationView.setViewModel(vm, lifecycleOwner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {

        // The owner is taken from the parent's view tree each time a holder is created and is
        // shared by all rows bound later.
        lifecycleOwner = parent.findViewTreeLifecycleOwner();
        val lv =
            LayoutInflater.from(context).inflate(R.layout.haf_view_location, parent, false) as LocationView
        return LocationViewHolder(lv, onClick)
    }

    override fun onCurrentListChanged(
        previousList: List<LocationItemViewModel?>,
        currentList: List<LocationItemViewModel?>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        AccessibilityUtils.announceForAccessibility(context, R.string.haf_map_list_flyout_content_updated)
    }

    class LocationViewHolder(locationCell: LocationView, onClick: (Location)->Unit) :
        RecyclerView.ViewHolder(locationCell) {
        val locationView: LocationView

        init {
            locationView = locationCell
            locationCell.setOnClickListener { v ->
                val vm = locationView.viewModel!!
                onClick(vm.location)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = LocationItemDiffCallback()
    }
}
