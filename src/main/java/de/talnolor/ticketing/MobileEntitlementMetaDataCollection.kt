package de.talnolor.ticketing

import kotlinx.serialization.Serializable

/**
 * Holds a collection of mobile entitlement meta data
 */
@Serializable
internal data class MobileEntitlementMetaDataCollection(
    val metaData: List<MobileEntitlementMetaData>? = null
)
