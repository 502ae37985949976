/*
 * Holds the fields of a subscription-update request as a serializable object built on
 * HCIServiceRequest; only subscrId and userId must be supplied, and every other field falls back
 * to an empty, null, false or NONE default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_SubscrUpdate @JvmOverloads constructor(
  var subscrId: Int,
  var userId: String,
  var channels: List<HCISubscrChannel> = emptyList(),
  var conSubscr: HCISubscrCon? = null,
  var intvlSubscr: HCISubscrIntvl? = null,
  var jnySubscr: HCISubscrJourney? = null,
  var rssSubscr: HCISubscrRSS? = null,
  var statSubscr: HCISubscrStatistics? = null,
  var tagL: List<String> = emptyList(),
  var baim: Boolean = false,
  var externalId: String? = null,
  var getDetails: Boolean = false,
  var language: String? = null,
  var nPass: Int? = null,
  var name: String? = null,
  var status: HCISubscrStatus = HCISubscrStatus.NONE,
) : HCIServiceRequest()
