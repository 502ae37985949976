/*
 * Holds one subscription's details for kotlinx.serialization, requiring status, numeric id and
 * user id, while channels, tags and each optional sub-subscription kind default to empty lists,
 * null or false.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCISubscrDetails @JvmOverloads constructor(
    public var status: HCISubscrStatus,
    public var subscrId: Int,
    public var userId: String,
    public var channels: List<HCISubscrChannel> = emptyList(),
    public var conSubscr: HCISubscrCon? = null,
    public var eventHistory: HCISubscrEventHistory? = null,
    public var intvlSubscr: HCISubscrIntvl? = null,
    public var jnySubscr: HCISubscrJourney? = null,
    public var rssSubscr: HCISubscrRSS? = null,
    public var statSubscr: HCISubscrStatistics? = null,
    public var tagL: List<String> = emptyList(),
    public var baim: Boolean = false,
    public var externalId: String? = null,
    public var language: String? = null,
    public var nPass: Int? = null,
    public var name: String? = null,
)
