/*
 * A serializable notification search request with defaults for every field, so callers can set any
 * subset.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_NotificationSearch @JvmOverloads constructor(
  var jnyFltrL: List<HCIJourneyFilter> = emptyList(),
  var locFltrL: List<HCILocationFilter> = emptyList(),
  var rect: HCIGeoRect? = null,
  var date: String? = null,
  var event: String? = null,
  var period: Int = -1,
  var rcvRole: HCIUserRole = HCIUserRole.U,
  var rcvUId: String? = null,
  var time: String? = null,
  var uId: String? = null
) : HCIServiceRequest()
