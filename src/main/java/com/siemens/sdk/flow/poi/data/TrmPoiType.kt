package com.siemens.sdk.flow.poi.data

import java.io.Serializable

/**
 * Kind of POI (point of interest); type - a classification for points of interest.
 */
data class TrmPoiType(
    val id: Int,
    val name: String,
    val description: String,
    val typeCode: String
) : Serializable {

    /**
     * typeCode holds one of these names as text. PoiAdapter compares it with the literal
     * "POI_EVENT", so renaming that constant breaks the match.
     */
    enum class TypeCode {
        POI_EVENT,
        POI_SHOP,
        POI_SIGHTSEEING
    }

}
