/*
 * Serializable wrapper for an optional metadata list; a missing list defaults to null.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class MobileEntitlementMetaDataCollection(
    val metaData: List<MobileEntitlementMetaData>? = null
)
