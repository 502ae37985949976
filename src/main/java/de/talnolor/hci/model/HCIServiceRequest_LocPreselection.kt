/*
 * Request data for location preselection: a required reference location and strategy, plus
 * optional GIS profiles, date and time, with the mode defaulting to ESTIMATE.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_LocPreselection @JvmOverloads constructor(
    var refLoc: HCILocation,
    var strategy: HCILocPreselectionStrategy,
    var gisProfL: List<HCIGisProfile> = emptyList(),
    var date: String? = null,
    var mode: HCILocPreselectionRoutingMode = HCILocPreselectionRoutingMode.ESTIMATE,
    var time: String? = null
) : HCIServiceRequest()
