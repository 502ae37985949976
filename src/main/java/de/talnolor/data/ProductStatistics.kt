/*
 * Holds journey statistics for a product, decoded with kotlinx.serialization from JSON that may
 * use either the property names or short alternative keys; counts missing from the input keep -1.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
class ProductStatistics(
    @JsonNames("jCnt")
    val totalJourneyCount : Int = -1,

    @JsonNames("jOnt")
    val ontimeJourneyCount: Int = -1,

    @JsonNames("jCncl")
    val cancelledJourneyCount: Int = -1,

    @JsonNames("pOnt")
    val onTimePercentage: Int = -1,

    val himText : String? = null,
    val rtText : String? = null,

    @JsonNames("himIcon")
    val himStyle : StyledProductIcon? = null,

    @JsonNames("rtIcon")
    val rtStyle : StyledProductIcon? = null
)
