/*
 * Internal serializable filter with one optional lang value, null when not given.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
internal data class MobileEntitlementMetaDataFilterOptions(
    val lang: String? = null
)
