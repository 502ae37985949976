/*
 * Carries the fields of one HCIServiceRequest subtype as a serializable, mutable holder. Only
 * userId must be supplied; every other property defaults to an empty list, false or null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Suppress("KDocMissingDocumentation")
@Serializable
public open class HCIServiceRequest_SubscrCreate @JvmOverloads constructor(
    public var userId: kotlin.String,
    public var channels: kotlin.collections.List<HCISubscrChannel> = listOf(),
    public var conSubscr: HCISubscrCon? = null,
    public var intvlSubscr: HCISubscrIntvl? = null,
    public var jnySubscr: HCISubscrJourney? = null,
    public var rssSubscr: HCISubscrRSS? = null,
    public var statSubscr: HCISubscrStatistics? = null,
    public var tagL: kotlin.collections.List<kotlin.String> = listOf(),
    public var baim: kotlin.Boolean = false,
    public var externalId: kotlin.String? = null,
    public var getDetails: kotlin.Boolean = false,
    public var language: kotlin.String? = null,
    public var nPass: kotlin.Int? = null,
    public var name: kotlin.String? = null,
) : HCIServiceRequest()
