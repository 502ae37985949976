/*
 * When a walking instruction row is tapped, sends a tracking event and, if that section has
 * navigation points, stops following the position, zooms the map without animation to fit them,
 * signals a section event and sets the crosshair to the instruction's start point.
 */
package app.core

import android.view.View
import de.talnolor.map.viewmodel.postUnit
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.GeoUtils

class QuickWalkInstructionClickListener(
    private val owner: WalkDirectionsFlyout
) : CustomListView.OnItemClickListener {
    override fun onItemClick(position: Int, view: View?, parent: CustomListView?) {
        Webbug.trackEvent("mapflyout-quickwalk-instruction-selected")
        val sectionPoints = GeoUtils.getNavigationSectionPoints(
            this.owner.ivConSection,
            position,
            paddingBottom = this.owner.computeHeightRatio()
        )
        // A null result leaves the map untouched, though the tracking event has already been sent.
        if (sectionPoints != null) {
            val startPoint = GeoUtils.getStartPoint(owner.ivConSection, position)
            owner.followCurrentPositionHandler.stopFollowing()
            val builder = ZoomPositionBuilder()
                .setIsAnimated(false)
                .setBoundsValue(*sectionPoints)

            owner.mapViewModel.zoom(builder)
            owner.mapViewModel.sectionEvent.postUnit()
            owner.mapViewModel.setCrosshairPoint(startPoint)
        }
    }

}
