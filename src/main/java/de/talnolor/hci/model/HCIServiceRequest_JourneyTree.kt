/*
 * Holds the parameters of a serializable request: himFltrL and jnyFltrL lists, an optional rect or
 * ring, flags and a pid, all with defaults.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads gives Java callers constructors that take only leading arguments, so omitted ones
 * keep defaults such as getChilds -1 and getHIM true.
 */
@Serializable
open class HCIServiceRequest_JourneyTree @JvmOverloads constructor(
	var himFltrL: List<HCIHimFilter> = emptyList(),
	var jnyFltrL: List<HCIJourneyFilter> = emptyList(),
	var rect: HCIGeoRect? = null,
	var ring: HCIGeoRing? = null,
	var getChilds: Int = -1,
	var getHIM: Boolean = true,
	var getParent: Boolean = false,
	var getStatus: Boolean = true,
	var pid: String? = null
) : HCIServiceRequest()
