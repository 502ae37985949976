/*
 * Request pairing a reference location and strategy with routing preselections, plus optional date
 * and time.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Coordinate snapping defaults to on.
 */
@Serializable
class HCIServiceRequest_GisSearch @JvmOverloads constructor
(
	var refLoc: HCILocation,
	var strategy: HCILocPreselectionStrategy,
	var preselectionL: List<HCIRoutingPreselection>,
	var date: String? = null,
	var snapCoordinates: Boolean = true,
	var time: String? = null
) : HCIServiceRequest()
