/*
 * Serializable provider record whose three string fields all default to null when absent.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class MobileEntitlementProvider(
    val iconUrl: String? = null,
    val id: String? = null,
    val name: String? = null
)
