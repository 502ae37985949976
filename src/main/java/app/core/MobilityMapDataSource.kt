/*
 * Supplies mobility map markers by reloading data whenever the view model's zoom level, data view,
 * quick selection or visible geo rectangle changes. The current location list is exposed to the
 * base provider as a single group. Each reload starts a loader on a new thread after interrupting
 * the previous loader, and results come back through a callback built with this source. Attaching
 * is allowed only when the configuration enables mobility.
 */
package app.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.LocationParams
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData

class MobilityMapDataSource(
    private val mapViewModel: MapViewModel,
    private val config: MapConfiguration,
) : LiveMapDataProvider<List<LocationParams>, MapData>() {

    /**
     * Writable feed for location lists; locations and locationGroups are read-only views of it.
     */
    internal val locationsSource: MutableLiveData<List<LocationParams>> = MutableLiveData()
    private val locations: LiveData<List<LocationParams>> = locationsSource
    /**
     * Each emitted list becomes one group, so the base provider treats the whole list as a single
     * item.
     */
    val locationGroups: LiveData<List<List<LocationParams>>> =
        locations.map { listOf(it) }
    private val mobilityEnabled = config.mobilityMapConfiguration?.enabled ?: false
    private var activeLoader: MobilityDataLoader? = null

    /**
     * Returns without reloading while there is no mobility configuration, quick selection or zoom
     * level yet.
     */
    private fun reloadMobilityData(context: Context) {
        val mobilityConfiguration = config.mobilityMapConfiguration ?: return
        val quickSelection = mapViewModel.quickSelectionCopy.value ?: return
        val zoomLevel = mapViewModel.zoomLevelCopy.value ?: return
        activeLoader?.interrupt()
        val loader = MobilityDataLoader(
            context,
            MobilityDataCallback(this),
            mobilityConfiguration,
            quickSelection,
            mapViewModel.geoRectStateAlt.value,
            zoomLevel
        ).apply {
            dataView = mapViewModel.dataView.value
        }

        if (loader.canLoad()) {
            Thread(loader).start()
        }

        // Kept even when canLoad is false, so the next reload or a detach interrupts this loader.
        activeLoader = loader
    }

    override fun attach(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        onItemsAdded: (Set<MapData>) -> Unit,
        onItemsRemoved: (Set<MapData>) -> Unit,
    ) {
        super.attach(context, lifecycleOwner, onItemsAdded, onItemsRemoved)
        mapViewModel.zoomLevelCopy.observe(lifecycleOwner) {
            reloadMobilityData(context)
        }
        mapViewModel.dataView.observe(lifecycleOwner) {
            reloadMobilityData(context)
        }
        mapViewModel.quickSelectionCopy.observe(lifecycleOwner) {
            reloadMobilityData(context)
        }
        mapViewModel.geoRectStateAlt.observe(lifecycleOwner) {
            reloadMobilityData(context)
        }
    }

    override fun detach() {
        super.detach()
        activeLoader?.interrupt()
    }

    override fun isAttachable(): Boolean = mobilityEnabled

    override fun List<LocationParams>.keyOf(): Any =
        this to map { it.location.mapMarkerContentStyleTemplateId }

    override fun getSource(): LiveData<List<List<LocationParams>>> = locationGroups

    override suspend fun fetchItem(
        items: List<LocationParams>,
        context: Context,
    ): MapData = MapData(locations = items)
}
