/*
 * Serializable request holding the journey filters, an optional date and two flags with defaults.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads generates Java constructors without the trailing defaulted arguments, so only
 * jnyFltrL is required.
 */
@Serializable
open class HCIServiceRequest_JourneyGraph @JvmOverloads constructor(
    var jnyFltrL: List<HCIJourneyFilter>,
    var date: String? = null,
    var getPasslist: Boolean = false,
    var getProductStartEndInfo: Boolean = true,
) : HCIServiceRequest()
