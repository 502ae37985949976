package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Java callers get overloads that drop trailing defaulted arguments; among the flags only
 * getEntrypoints starts true, and maxLoc starts at 500.
 */
@Serializable
open class HCIServiceRequest_LocSearch @JvmOverloads constructor(
    var locFltrL: List<HCILocationFilter> = emptyList(),
    var getAttributes: Boolean = false, // Default value is false
    var getEntrypoints: Boolean = true, // Default value is true
    var getInfotexts: Boolean = false, // Default value is false
    var getPOIs: Boolean = false, // Default value is false
    var getProducts: Boolean = false, // Default value is false
    var getStops: Boolean = false, // Default value is false
    var maxLoc: Int = 500, // Default value is 500
    var query: String? = null,
    var scrollCtx: String? = null,
    var scrollSize: Int? = null
) : HCIServiceRequest()
