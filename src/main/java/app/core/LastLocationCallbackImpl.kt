/*
 * When a last known position arrives, stores its point and refreshes distance and direction; null
 * changes nothing.
 */
package app.core

import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.ui.view.LocationView

class LastLocationCallbackImpl(val viewModel: LocationItemViewModel, val locationView: LocationView) : LocationService.LastLocationCallback { override fun set(result: GeoPositioning?) { result?.let { viewModel.setSelectedPoint(it.getPoint()); locationView.updateDistanceAndDirection() } } }
