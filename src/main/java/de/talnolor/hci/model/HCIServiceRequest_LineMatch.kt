/*
 * Serializable request model pairing journey filters with an optional input string and three flags
 * about main and sub lines, all false by default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_LineMatch @JvmOverloads constructor(
    var jnyFltrL: List<HCIJourneyFilter> = emptyList(),
    var addMainLines: Boolean = false,
    var addSubLines: Boolean = false,
    var input: String? = null,
    var onlyMainLines: Boolean = false
) : HCIServiceRequest()
