package app.core

import android.content.Context
import de.talnolor.map.viewmodel.MapViewModel

/** What the map screen asks about its map's context: its configuration's name and whether the live map is on. */
class MapContextHelper(private val context: Context, private val viewModel: MapViewModel) {
    val configName: String get() = viewModel.configName
    val isLiveMap: Boolean get() = viewModel.liveMapState.value?.showsLiveMap == true
}
