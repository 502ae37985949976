/*
 * Carries the result of a subscription search as a serializable type: a status, a user id, an
 * optional name and one list for each kind of subscription, each list empty by default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceResult_SubscrSearch @JvmOverloads constructor(
    public var result: HCISubscrResultStatus,
    public var userId: String,
    public var conSubscrL: List<HCISubscrResultCon> = emptyList(),
    public var idSubscrL: List<HCISubscrResultId> = emptyList(),
    public var intvlSubscrL: List<HCISubscrResultIntvl> = emptyList(),
    public var jnySubscrL: List<HCISubscrResultJourney> = emptyList(),
    public var rssSubscrL: List<HCISubscrResultRSS> = emptyList(),
    public var statSubscrL: List<HCISubscrResultStatistics> = emptyList(),
    public var tagL: List<String> = emptyList(),
    public var techMsgL: List<String> = emptyList(),
    public var name: String? = null
) : HCIServiceResult()
