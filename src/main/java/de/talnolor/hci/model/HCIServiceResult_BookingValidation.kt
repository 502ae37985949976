package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Booking validation result
 *
 *
 */
@Serializable
class HCIServiceResult_BookingValidation @JvmOverloads constructor(
    /**
     * Data
     */
    var data: HCIBookingResult? = null,
    /**
     * Technical messages
     */
    var techMsgL: List<String> = emptyList()
) : HCIServiceResult()
