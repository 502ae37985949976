/*
 * Holds the parameters of a chat message search as a kotlinx-serializable subtype of
 * HCIServiceRequest, with journey and location filters, an optional area, date, time and receiver.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_ChatMessageSearch @JvmOverloads constructor(
    var jnyFltrL: List<HCIJourneyFilter> = listOf(),
    var locFltrL: List<HCILocationFilter> = listOf(),
    var rect: HCIGeoRect? = null,
    var date: String? = null,
    var period: Int = -1,
    var rcvRole: HCIUserRole = HCIUserRole.U,
    var rcvUId: String? = null,
    var time: String? = null,
    var uId: String? = null,
) : HCIServiceRequest()
