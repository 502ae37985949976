/*
 * Serializable subscription result carrying an RSS address; every field except status and subscrId
 * defaults to an empty list or null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCISubscrResultRSS @JvmOverloads constructor(
    var status: HCISubscrStatus,
    var subscrId: Int,
    var channels: List<HCISubscrChannel> = listOf(),
    var externalId: String? = null,
    var language: String? = null,
    var rssAddress: String? = null
)
