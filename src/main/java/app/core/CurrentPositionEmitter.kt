/*
 * Emits the positioning's current point into a LiveData scope, handing a non-null point to the
 * header helper first; a missing positioning or point emits null.
 */
package app.core

import androidx.lifecycle.LiveDataScope
import de.talnolor.data.GeoPoint
import de.talnolor.positioning.GeoPositioning

class CurrentPositionEmitter(val scope: LiveDataScope<GeoPoint?>, val positioning: GeoPositioning?, val viewModel: LocationDetailsViewModel) {

    suspend fun emitPosition() {
        val point = positioning?.point
        if (point != null) {
            viewModel.stationBoardHelper.updateCurrentPosition(point)
        }
        scope.emit(point)
    }
}
