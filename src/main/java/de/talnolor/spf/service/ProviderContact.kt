/*
 * Serializable contact details of a provider; each field is optional and null when its key is
 * absent.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class ProviderContact (
    val name: String? = null,
    val web: String? = null,
    val supportHotline: String? = null,
    val rmvHotline: String? = null,
)
