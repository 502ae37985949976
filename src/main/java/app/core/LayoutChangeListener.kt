package app.core

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel

/**
 * Keeps the map's top padding at the height of the container's views tagged as part of the
 * expanding map's header, while the controller's map is visible.
 */
class LayoutChangeListener(
    private val controller: ExpandingMapController,
    private val mapViewModel: MapViewModel
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (controller.visible) {
            mapViewModel.setMapPaddingTop(ExpandingMapController.getTaggedChildrenHeight(v))
        }
    }
}
