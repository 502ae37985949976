/*
 * Holds the inputs of a serializable service request, with lists defaulting to empty and other
 * fields to null, so callers can set any subset.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_MatchMe @JvmOverloads constructor(
	var jnyFltrL: List<HCIJourneyFilter> = emptyList(),
	var locEntry: HCILocation? = null,
	var locExit: HCILocation? = null,
	var tracePtL: List<HCITracePoint> = emptyList(),

	/** device ID */
	var devId: String? = null,
	var dir: String? = null,

	/** journey ID */
	var jid: String? = null,

	var search: String? = null
) : HCIServiceRequest()
