package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so this request can be built with no arguments.
 */
@Serializable
open class HCIServiceRequest_LocWalkSearch(
	/** List of additional search restrictions. */
	var jnyFltrL: List<HCIJourneyFilter> = emptyList()
) : HCIServiceRequest()
