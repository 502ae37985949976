/*
 * Serializable request carrying a required location plus journey filters, which default to an
 * empty list.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_LocWalkDetails @JvmOverloads constructor(
    var loc: HCILocation,
    var jnyFltrL: List<HCIJourneyFilter> = emptyList()
) : HCIServiceRequest()
