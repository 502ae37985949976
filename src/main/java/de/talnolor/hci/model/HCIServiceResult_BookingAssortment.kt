/*
 * Carries a booking result and technical message strings as one HCIServiceResult subtype.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_BookingAssortment @JvmOverloads constructor(
	var data : HCIBookingResult? = null,
	var techMsgL : List<String> = emptyList(),
) : HCIServiceResult()
